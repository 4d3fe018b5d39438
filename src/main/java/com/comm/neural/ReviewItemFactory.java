/*
 * Supplies a fixed set of review categories and brings the stored feedback rows in line with them.
 * Callers get a new InputReviewItems from obtain. Its buildItems lists twelve keyed entries, each
 * pairing a key constant with a "Review" type, a title and a comma-separated word list. refresh
 * walks the feedback table and sets each row's value from the matching entry, or clears it. It
 * then logs every row the table reports as pending.
 */
package com.comm.neural;

import android.content.Context;

import com.base.cont.ContentRepository;
import com.base.data.FeedbackData.FeedbackItem;
import com.comm.fire.FireManager;
import com.lib.with.util.LogUtil;

import java.util.ArrayList;

public class ReviewItemFactory {

    /**
     * Created lazily by obtain and kept afterwards; it holds no state, and each obtain call still
     * builds a new InputReviewItems.
     */
    private static ReviewItemFactory instance;
    /**
     * Keys for the entries built below; refresh matches feedback rows to entries by these strings.
     */
    public static final String KEY_WORD_DIC_NOT = "IN_WordDic_not";
    public static final String KEY_WORD_DIC_NOUN = "IN_WordDic_noun";
    public static final String KEY_CHAR_EASY = "IN_Char_easy";
    public static final String KEY_END_DUEM = "IN_End_duem";
    public static final String KEY_END_HAN = "IN_End_han";
    public static final String KEY_ADVIEW = "IN_Adview";
    public static final String KEY_GAME_WIN = "IN_Game_win";
    public static final String KEY_WORD_DIC_NAME = "IN_WordDic_name";
    public static final String KEY_GAME_FRIEND = "IN_Game_friend";
    public static final String KEY_GAME_CHAR = "IN_Game_char";
    public static final String KEY_WORD_DIC_KOREA = "IN_WordDic_Korea";
    public static final String KEY_VOTE = "IN_Vote";

    private ReviewItemFactory() {}

    private InputReviewItems create(Context context) {
        return new InputReviewItems(context);
    }

    public static InputReviewItems obtain(Context context) {
        if (instance == null)
            instance = new ReviewItemFactory();
        return instance.create(context);
    }


    public static class InputReviewItems extends ReviewBase {

        private InputReviewItems(Context context) {
            super(context);
        }

        /**
         * Appends the entries in a fixed order to the items list inherited from ReviewBase and
         * returns that same list; the last argument of each entry packs several words separated by
         * commas, for example ten in the first entry.
         */
        @Override
        public ArrayList<ReviewItem> buildItems() {
            items.add(new ReviewItem(KEY_WORD_DIC_NOT, "Review", "사전에 없는 단어", "사전,단어,없나,등록,왜없어,안돼요,아니,없죠,못하나요,없어요"));
            items.add(new ReviewItem(KEY_WORD_DIC_NOUN, "Review", "명사만 가능", "명사"));
            items.add(new ReviewItem(KEY_CHAR_EASY, "Review", "난이도", "어려,쉬워,단어,못해,쉬우다"));
            items.add(new ReviewItem(KEY_END_DUEM, "Review", "두음법치", "두음,법칙"));
            items.add(new ReviewItem(KEY_END_HAN, "Review", "한방단어", "한방,단어"));
            items.add(new ReviewItem(KEY_ADVIEW, "Review", "광고 많이 발생", "광고"));
            items.add(new ReviewItem(KEY_GAME_WIN, "Review", "게임 승리", "이겨"));
            items.add(new ReviewItem(KEY_WORD_DIC_NAME, "Review", "사전에 사람 이름", "사람,이름"));
            items.add(new ReviewItem(KEY_GAME_FRIEND, "Review", "게임 친구와 함께", "친구"));
            items.add(new ReviewItem(KEY_GAME_CHAR, "Review", "게임 캐릭터", "캐릭터"));
            items.add(new ReviewItem(KEY_WORD_DIC_KOREA, "Review", "표국대 사전", "표국대"));
            items.add(new ReviewItem(KEY_VOTE, "Review", "투표", "투표"));
			return items;
        }

        /**
         * When complete is true, FireManager is reset before any row is touched. A row whose key
         * has no entry gets an empty value rather than keeping its old one, so the first loop
         * rewrites every row.
         */
        public void refresh(boolean complete) {
            if (complete)
                FireManager.get(context).reset();
            ArrayList<FeedbackItem> rows = ContentRepository.get(context).getFeedbackTable().getAll();
            for (int i = 0; i < rows.size(); i++) {
                // obtain is called once per row, so each lookup runs on a newly created
                // InputReviewItems.
                ReviewItem item = ReviewItemFactory.obtain(context).findItem(rows.get(i).getKey());
                if (item != null) {
                    ContentRepository.get(context).getFeedbackTable().updateValue(rows.get(i).getId(), item.getValue());
                } else {
                    ContentRepository.get(context).getFeedbackTable().updateValue(rows.get(i).getId(), "");
				}
            }
            // Pending rows are read only after the update pass over all rows has finished.
            ArrayList<FeedbackItem> pendings = ContentRepository.get(context).getFeedbackTable().getPendingItems();
            for (int i = 0; i < pendings.size(); i++) {
                LogUtil.logReviewItem(pendings.get(i).getType(), pendings.get(i).getKey(),
                        pendings.get(i).getTitle(), pendings.get(i).getWords(), pendings.get(i).getWords(), pendings.get(i).getDate());
			}
        }
    }
}
