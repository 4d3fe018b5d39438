/*
 * Runs a Ticker countdown toward a target and draws its progress on the viewLine view of the
 * gameview_touch layout. startWith stores the target and calls startTracking, which pauses any
 * earlier ticker and starts a new one at the speed set by setListener. Each tick updates
 * remaining, sets a DialogMetrics level from it, redraws the line and reports a state and the
 * current value to the TouchListener. applyState maps the game's phase flags onto these calls,
 * while pause, resume, restart and hide act on the current ticker and line.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.DialogMetrics;
import com.solvetro.game.GameSessionFactory;
import com.lib.view.draw.ViewLine;
import com.lib.view.views.BaseView;
import com.lib.with.util.FlagHelper;
import com.lib.with.util.Ticker;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class TouchBarView {
    private TouchBarView() {
    }

    public static TouchBar create(Context context, ViewGroup objects) {
        return new TouchBar(context, objects);
    }

    public static class TouchBar extends BaseView {
        private TouchListener listener;
        private ViewLine touchLine;
        private Ticker.Task animator;
        /**
         * The speed is 0 until setListener sets it to 0.1, so setListener has to come before
         * startWith for the ticker to use 0.1.
         */
        private double speed;
        private int target;
        /**
         * Recomputed on every tick and read by getRemaining; it is 0 before the first tick.
         */
        private int remaining;
        private GameSessionFactory.GameSession session;

        private TouchBar(Context context, ViewGroup objects) {
            super(context, objects, R.layout.gameview_touch);
            touchLine = view.findViewById(R.id.viewLine);
        }

        private void notifyTouch(int state, double progress) {
            TouchListener listener = this.listener;
            if( listener != null ) {
                listener.onTouch(state, progress);
            }
        }

        public interface TouchListener {
            void onTouch(int state, double progress);
        }

        private TouchBar startTracking() {
            // Pausing first stops the previous ticker before the field is overwritten, so an old
            // ticker does not keep driving the same line.
            pause();

            animator = Ticker.start(target, speed).listen(new Ticker.Task.Listener() {
                @Override
                public void onTick(int total, double current, double percent, boolean isFinished) {
                    // Holds what remains, truncated: target 20 with current 13.6 gives 6. It is
                    // set before updateLine, so the level reflects this tick.
                    remaining = (int) (target - current);
                    updateLine(percent);
                    // State 0 marks the finished tick and 1 every earlier one; the value reported
                    // is current, not percent.
                    notifyTouch(isFinished ? 0 : 1, current);
                }
            });

            return this;
        }

        // The level follows the stored remaining count; the line follows the given percent
        private void updateLine(double percent) {
            int w = touchLine.getWidth();
            int h = touchLine.getHeight();

            // The level rises by one for every two units left: 2 or less gives 0, 7 gives 3, and
            // anything above 16 gives 8.
            if( this.remaining <= 2 ) {
                DialogMetrics.get(context).setLevel(0);
            } else if( this.remaining <= 4 ) {
                DialogMetrics.get(context).setLevel(1);
            } else if( this.remaining <= 6 ) {
                DialogMetrics.get(context).setLevel(2);
            } else if( this.remaining <= 8 ) {
                DialogMetrics.get(context).setLevel(3);
            } else if( this.remaining <= 10 ) {
                DialogMetrics.get(context).setLevel(4);
            } else if( this.remaining <= 12 ) {
                DialogMetrics.get(context).setLevel(5);
            } else if( this.remaining <= 14 ) {
                DialogMetrics.get(context).setLevel(6);
            } else if( this.remaining <= 16 ) {
                DialogMetrics.get(context).setLevel(7);
            } else {
                DialogMetrics.get(context).setLevel(8);
            }

            ViewLine.Line line = new ViewLine.Line(-7261952, h);

            int halfHeight = h / 2;
            // The left edge is the percent position moved back by half the height and never below
            // halfHeight: w=400, percent 2 and h=20 give 8-10=-2, which is clamped to 10.
            int left = (int)(w * percent / 100.0) - halfHeight;
            if( left < halfHeight ) {
                left = halfHeight;
            }

            line.setTop(halfHeight);
            line.setLeft(left);
            line.setBottom(halfHeight);
            line.setRight(halfHeight);

            ArrayList<ViewLine.Line> lines = new ArrayList<>();
            lines.add(line);

            touchLine.setLines(lines).redraw();
        }

        public TouchBar setListener(TouchListener listener) {
            this.listener = listener;
            // The speed is fixed here rather than passed in, so each ticker started afterwards
            // uses 0.1.
            this.speed = 0.1;
            return this;
        }

        public TouchBar pause() {
            // Pause, resume and restart do nothing to the ticker until startWith has created one.
            if( animator != null ) {
                animator.pause();
            }
            return this;
        }

        public void hide() {
            touchLine.setVisibility(View.INVISIBLE);
        }

        public TouchBar resume() {
            if( animator != null ) {
                animator.resume();
            }

            return this;
        }

        public TouchBar restart() {
            // The line is made visible again here, undoing hide, even when no ticker exists yet.
            touchLine.setVisibility(View.VISIBLE);
            if( animator != null ) {
                animator.restart();
            }
            return this;
        }

        /**
         * Each phase code is matched by equality, so one state triggers one action. Pause, 8 and 9
         * stop the ticker.
         */
        public void applyState(int phase, int result, GameSessionFactory.GameSession session) {
            this.session = session;

            if( FlagHelper.of(phase).has(1) ) {
                onIdle();
            }

            if( FlagHelper.of(phase).has(2) ) {
                // Phase 2 starts a new ticker toward the session's stair step count and replaces
                // any ticker already running.
                startWith(session.getStairSteps());
            }

            if( FlagHelper.of(phase).has(3) ) {
                restart();
            }

            if( FlagHelper.of(phase).has(5) ) {
                onIdle();
            }

            if( FlagHelper.of(phase).has(7) ) {
                pause();
            }

            if( FlagHelper.of(phase).has(8, 9) ) {
                pause();
            }
        }

        /**
         * Empty, so phases 1 and 5 leave the ticker and line as they are.
         */
        public void onIdle() {

        }

        public TouchBar startWith(int target) {
            this.target = target;
            startTracking();
            return this;
        }

        /**
         * Returns the value from the last tick, so it stays unchanged while the ticker is paused.
         */
        public int getRemaining() {
            return remaining;
        }
    }
}
