/*
 * Matches free text against every stored word and against the RankedItem set, and picks the
 * best-scoring candidates of each. obtainSession builds a RankSession whose constructor does all
 * the work in a fixed order. Each word gains a point per split part found in the input, and each
 * item receives the input. Words are then sorted and their leading tie kept, ties are broken by
 * prefix boosts from the input's tokens, and finally the items are sorted the same way. topWord
 * and topItem then return the first survivor or null.
 */
package com.comm.neural;

import android.content.Context;

import com.base.cont.ContentRepository;
import com.base.data.WordData.WordItem;
import com.lib.with.ctil.WordSplitter;
import com.lib.with.util.CompareUtil;
import com.lib.with.util.TextUtil;
import com.lib.with.util.Tokenizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WordRanker {

    /**
     * Kept after the first obtainSession call; it carries no state, and each call still creates a
     * new session.
     */
    private static WordRanker instance;

    private WordRanker() {}

    private RankSession createSession(Context context, String input) {
        return new RankSession(context, input);
    }

    public static RankSession obtainSession(Context context, String input) {
        if (instance == null)
            instance = new WordRanker();
        return instance.createSession(context, input);
    }


    public static class RankSession {
        private ArrayList<RankedItem> items;
        private ArrayList<WordItem> words;
        /**
         * Leading groups of equal score after sorting; topItems is filled by rankItems, topWords
         * by rankWords and then narrowed by refineWords, and topItem and topWord read them.
         */
        private ArrayList<RankedItem> topItems;
        private ArrayList<WordItem> topWords;
        private String input;

        private RankSession(Context context, String input) {
            this.input = input;
            words = ContentRepository.get(context).getWordTable().getAll();
            items = RankedItem.createItems();
            for (int i = 0; i < words.size(); i++) {
                scoreWord(i, words.get(i));
            }
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setInput(input);
            }
            // refineWords works on the topWords list that rankWords has just built, and rankItems
            // runs only after setInput has reached every item.
            rankWords();
            refineWords();
            rankItems();
        }

        /**
         * Keeps the first item after sorting plus each following item with exactly the same score,
         * stopping at the first score below 1; if the first item scores below 1, topItems stays
         * empty and topItem returns null.
         */
        private void rankItems() {
            topItems = new ArrayList<>();
            Collections.sort(items, new Comparator<RankedItem> () {
                @Override
				public int compare(RankedItem o1, RankedItem o2) {
                    return CompareUtil.compare(o1.getScore(), o2.getScore()).toInt();
                }
            });
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getScore() < 1)
                    break;
                else if ((i == 0) || (items.get(i - 1).getScore() == items.get(i).getScore()))
                    topItems.add(items.get(i));
                else
                    break;
            }
        }

        /**
         * Unlike rankItems there is no lower bound here, so a single leading word scoring 0
         * survives as topWord; refineWords applies the bound only when more than one word ties. An
         * empty word table leaves topWords empty.
         */
        private void rankWords() {
            Collections.sort(words, new Comparator<WordItem>() {
                @Override
				public int compare(WordItem o1, WordItem o2) {
                    return CompareUtil.compare(o1.getScore(), o2.getScore()).toInt();
                }
            });
            topWords = new ArrayList<>();
            for (int i = 0; i < words.size(); i++) {
                if ((i == 0) || (words.get(i - 1).getScore() == words.get(i).getScore()))
                    topWords.add(words.get(i));
                else
                    break;
            }
        }

        /**
         * Breaks ties by adding 0.1 for each split part that exactly equals a shortened form of an
         * input token. For a token "abcd" the texts tried are "abcd", "abc" and "ab", stopping
         * early once any two neighbouring words differ. Single characters are never tried, and
         * boosts add up across tokens and passes.
         */
        private void refineWords() {
            if (topWords.size() > 1) {
                ArrayList<String> tokens = Tokenizer.of(input).split(" ");
                for (int i = 0; i < tokens.size(); i++) {
                    String text = tokens.get(i);
                    // Shorten the token until the tied words get different scores
                    while (text.length() > 1) {
                        for (int j = 0; j < topWords.size(); j++) {
                            boostWord(j, text, topWords.get(j));
                        }
                        // Neighbours are compared in the order rankWords left, since topWords is
                        // not re-sorted until all tokens are done.
                        boolean some_ranked = false;
                        for (int k = 0; k < topWords.size(); k++)
                            if ((k + 1 < topWords.size()) && (topWords.get(k).getScore() != topWords.get(k + 1).getScore())) {
                                some_ranked = true;
                                break;
                            }
                        if (some_ranked)
                            break;
                        text = text.substring(0, text.length() - 1);
                    }
                }
                Collections.sort(topWords, new Comparator<WordItem> () {
                    @Override
					public int compare(WordItem o1, WordItem o2) {
                        return CompareUtil.compare(o1.getScore(), o2.getScore()).toInt();
                    }
                });
                // The tie group is taken again as in rankItems, so a word needs a total of at
                // least 1 to survive and topWords may end up empty.
                ArrayList<WordItem> top = new ArrayList<>();
                for (int i = 0; i < topWords.size(); i++) {
                    if (topWords.get(i).getScore() < 1)
                        break;
                    else if ((i == 0) || (topWords.get(i - 1).getScore() == topWords.get(i).getScore()))
                        top.add(topWords.get(i));
                    else
                        break;
                }
                topWords = top;
            }
        }

        /**
         * The loop ends at the first empty split part, whereas scoreWord skips empty parts and
         * keeps going.
         */
        private void boostWord(int seq, String prefix, WordItem item) {
            ArrayList<String> splitted = WordSplitter.of(item.getText()).getWords();
            for (int i = 0; (i < splitted.size()) && TextUtil.isNotEmpty(splitted.get(i)); i++)
                if (prefix.equals(splitted.get(i)))
                    item.setScore(item.getScore() + 0.1);
            topWords.set(seq, item);
        }

        /**
         * Adds 1 for each non-empty split part found anywhere in the input; if a word splits into
         * "ab" and "cd" and the input contains both, its score rises by 2 from whatever it held
         * before.
         */
        private void scoreWord(int seq, WordItem item) {
            ArrayList<String> splitted = WordSplitter.of(item.getText()).getWords();
            for (int i = 0; i < splitted.size(); i++) {
                if (TextUtil.isNotEmpty(splitted.get(i)) && (input.contains(splitted.get(i))))
                    item.setScore(item.getScore() + 1);
            }
            words.set(seq, item);
        }

        public WordItem topWord() {
            if (topWords.size() > 0)
                return topWords.get(0);
            return null;
        }

        public RankedItem topItem() {
            if (topItems.size() > 0)
                return topItems.get(0);
            return null;
        }

        public String getInput() {
            return input;
        }
    }

}
