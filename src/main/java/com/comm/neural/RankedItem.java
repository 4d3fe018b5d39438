/*
 * Wraps each ReviewItem from ReviewItemFactory with a score that setInput recomputes from zero for
 * every new input.
 */
package com.comm.neural;

import java.util.ArrayList;

/**
 * A review item scored against an input: one point for each of its keywords found in the input.
 */
public class RankedItem extends ReviewItem {
    private double score = 0;

    private RankedItem(ReviewItem item) {
        // Joins the keywords back with commas because the parent constructor splits them again.
        super(item.key, item.type, item.title, String.join(",", item.words));
    }

    /**
     * One unscored item per review item of ReviewItemFactory.
     */
    public static ArrayList<RankedItem> createItems() {
        ArrayList<RankedItem> list = new ArrayList<>();
        for (ReviewItem item : ReviewItemFactory.obtain(null).getItems()) {
            list.add(new RankedItem(item));
        }
        return list;
    }

    public void setInput(String input) {
        score = 0;
        for (String word : words) {
            // Each keyword counts once, by substring match: keywords "a" and "bc" against the
            // input "abca" score 2.
            if (!word.isEmpty() && input.contains(word)) score++;
        }
    }

    public double getScore() {
        return score;
    }
}
