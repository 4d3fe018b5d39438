/*
 * Draws a score marker on the viewLineScore line view of the gameview_alpha layout.
 * setScoreListener stores the maximum score and a listener. updateScoreLine turns a score into a
 * percentage of that maximum and redraws a single highlight-coloured segment at that position.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.comm.game.ItemManager;
import com.lib.view.draw.ViewLine;
import com.lib.view.views.BaseView;
import com.lib.with.util.ScoreCalculator;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class ScoreBarView {

    private ScoreBarView() {
    }

    public static ScoreBar create( Context context, ViewGroup objects ) {
        return new ScoreBar(context, objects);
    }


    public static class ScoreBar extends BaseView {
        private ScoreListener listener;
        private ViewLine scoreLine;
        /**
         * Base for the percentage; it stays 0 until setScoreListener runs.
         */
        private int maxScore;

        private ScoreBar( Context context, ViewGroup objects ) {
            super(context, objects, R.layout.gameview_alpha);
            scoreLine = view.findViewById(R.id.viewLineScore);
        }

        /**
         * The listener field is read once into a local, and the call is skipped when none is set.
         */
        private void notifyScore(int state, double progress) {
            ScoreListener listener = this.listener;
            if( listener != null ) {
                listener.onScore(state, progress);
            }
        }

        public interface ScoreListener {
            void onScore(int state, double progress);
        }

        public ScoreBar setScoreListener(int maxScore, ScoreListener listener) {
            this.maxScore = maxScore;
            this.listener = listener;
            return this;
        }

        public void updateScoreLine(int score) {
            // The view's current width and height are read on each call, so the marker follows the
            // size scoreLine has at that moment; with a width of 0 the centre is 0.
            int w = scoreLine.getWidth();
            int h = scoreLine.getHeight();

            // The colour comes from the item preferences on each call, so a changed highlight
            // shows on the next update.
            int lineColor = ItemManager.getPrefs(context).getHighlightColor();
            double progress = ScoreCalculator.instance().percent(maxScore, score);
            ViewLine.Line line = new ViewLine.Line(lineColor, h);

            // Progress is treated as a percentage, and the marker is centred by shifting half the
            // height. Example: w=400, progress 25, h=20 gives left 90 and right 110, at half height.
            int halfHeight = h / 2;
            int center = (int)(w * progress / 100.0);
            line.setTop(halfHeight);
            line.setLeft(center - halfHeight);
            line.setBottom(halfHeight);
            line.setRight(center + halfHeight);

            ArrayList<ViewLine.Line> lines = new ArrayList<>();
            lines.add(line);

            scoreLine.setLines(lines).redraw();
        }
    }
}
