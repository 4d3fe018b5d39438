/*
 * Records per-move scores and turns them into IqRating bands. getTracker returns a new
 * ScoreTracker on each call, and reset must run before any scoring, since it builds both lists.
 * recordScore rates one score on its own. currentRating averages all recorded scores and passes
 * the average to computeRating, which adds an extra based on how far the average sits below the
 * band limit.
 */
package com.solvetro.game;

import android.content.Context;

import com.lib.with.util.LogUtil;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class ScoreManager {
    private static ScoreManager instance;

    private ScoreManager() {

    }

    private ScoreTracker createTracker(Context ctx) {
        return new ScoreTracker(ctx);
    }

    public static ScoreTracker getTracker(Context ctx) {
        if (instance == null) {
            instance = new ScoreManager();
        }
        return instance.createTracker(ctx);
    }

    public class ScoreTracker {
        private Context context;
        private ArrayList<Integer> scores;
        private ArrayList<IqRating> ratings;

        private ScoreTracker(Context ctx) {
            context = ctx;
        }

        // First rating whose limit is above the score, else the last one.
        private IqRating findRating(int s) {
            // Example: score 5 passes limits 2 and 4 but not 6, so it rates Excellent. Score 0
            // rates Unbelievable.
            int i = 0;
            for (; i < ratings.size(); i++) {
                if (s >= ratings.get(i).getLimit()) {
                    continue;
                }
                return ratings.get(i);
            }
            return ratings.get(i - 1);
        }

        public IqRating recordScore(int s) {
            // A negative score is stored and rated as 0.
            if (s < 0) {
                s = 0;
            }
            scores.add(s);
            return findRating(s);
        }

        public ScoreTracker reset() {
            ratings = IqRating.listAll();
            scores = new ArrayList<Integer>();
            return this;
        }

        /**
         * Runs averages from 0.0 to 29.9 in steps of 0.1 on a separate tracker, logging each total
         * IQ.
         */
        public void logSample() {
            ScoreTracker tracker = ScoreManager.getTracker(context);
            for (int i = 0; i < 300; i++) {
                double avg = i;
                IqRating rating = tracker.reset().computeRating(avg, 10D);
                LogUtil.logValues(
                        "avg: ", avg / 10,
                        "IQ: ", rating.getTotal()
                );
            }
        }

        public IqRating currentRating() {
            double sum = 0d;
            for (int i = 0; i < scores.size(); i++) {
                sum += scores.get(i);
            }
            // With no scores, the average is 0/0, which is NaN. That casts to 0, so the result is
            // Unbelievable with extra 0.
            return computeRating(sum, scores.size());
        }

        public IqRating computeRating(double total, double count) {
            double avg = total / count;
            IqRating rating = findRating((int) avg);
            IqRating unbelievable = IqRating.Unbelievable;

            int extra;
            if (rating == unbelievable) {
                double bound = unbelievable.getLimit();
                // Example: average 1 gives (2 - 1) * 149 / 2 = 74, so the total is 224. Average 0
                // gives 149.
                extra = (int) ((bound - avg) * 149 / bound);
            } else {
                int max = 10;
                double diff = rating.getLimit() - avg;
                // Example: Great has limit 8, so average 7.2 gives 0.8 * 5 = 4 and a total of 124.
                // Bands spaced 2 apart give at most 10. For Poor the gap is large, so average 20
                // gives 49900, which falls back to 0.
                extra = (int) (diff * 5);
                if (extra > max) {
                    extra = 0;
                }
            }
            rating.withExtra(extra);
            return rating;
        }

        /**
         * 150 or more picks the third star drawable, 120 to 149 the second, and anything lower the
         * first.
         */
        public int starDrawable(int iq) {
            if (iq >= 150) {
                return R.drawable.star_reward3;
            } else if (iq >= 120) {
                return R.drawable.star_reward2;
            } else {
                return R.drawable.star_reward1;
            }
        }
    }
}
