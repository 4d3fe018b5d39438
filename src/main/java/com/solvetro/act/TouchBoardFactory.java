/*
 * Touch layer for the board. render copies each session cell into a ViewTouchCross with a
 * position, size, slot value and type. The cross listener installed by setListener turns each
 * gesture into a BoardState through the session and hands it to the CellTouchListener. onGameEvent
 * stores the session and re-renders with the busy flag cleared or set by phase. Both render and
 * the touch callback read the stored session, so one must be set before the first gesture arrives.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.data.BoardFactory;
import com.solvetro.data.GridCell;
import com.solvetro.game.GameSessionFactory;
import com.lib.view.draw.ViewTouchCross;
import com.lib.view.views.BaseView;
import com.lib.with.util.EventMask;
import com.lib.with.vtil.ScreenUtil;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class TouchBoardFactory {
    private TouchBoardFactory() {
    }

    public static TouchBoardView create(Context context, ViewGroup parent) {
        return new TouchBoardView(context, parent);
    }

    public static class TouchBoardView extends BaseView {

        /**
         * Sizes in dp, converted to pixels once in the constructor.
         */
        private static final int CELL_SIZE = 95;
        private static final int CELL_GAP = 65;
        private static final int TOUCH_RADIUS = 20;
        private ViewTouchCross view_touch;
        private GameSessionFactory.GameSession game;
        private CellTouchListener listener;
        private int cellWidth;
        private int cellHeight;
        private int touchRadius;

        private TouchBoardView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.gameview_touch);
            view_touch = rootView.findViewById(R.id.viewTouch);
            cellWidth = ScreenUtil.get(this.context).dpToPx(CELL_SIZE);
            // cellHeight is derived from CELL_GAP, not from CELL_SIZE.
            cellHeight = ScreenUtil.get(this.context).dpToPx(CELL_GAP);
            touchRadius = ScreenUtil.get(this.context).dpToPx(TOUCH_RADIUS);
        }

        /**
         * With no listener set, the event is dropped.
         */
        private void dispatchTouch(int action, BoardFactory.BoardState state) {
            if (listener != null) {
                listener.onCellTouched(action, state);
            }
        }

        /**
         * Installs the cross listener as well, so no gesture is reported before this call. The
         * callback reads game, which must already be set by onGameEvent or render.
         */
        public TouchBoardView setListener(CellTouchListener l) {
            this.listener = l;
            view_touch.setOnCrossListener(touchRadius, new ViewTouchCross.OnCrossListener() {
                @Override
                public void onCross(int action, ArrayList<ViewTouchCross.Point> points) {
                    dispatchTouch(action, game.createSummary(action, points));
                }
            });
            return this;
        }

        /**
         * Phase 2 renders with busy cleared, and the has(8, 9) case renders with busy set. render
         * draws the session that setBusy returns.
         */
        public void onGameEvent(int phase, int result, GameSessionFactory.GameSession session) {
            game = session;
            if (EventMask.of(phase).has(1))
                clearView();
            if (EventMask.of(phase).has(2))
                render(session.setBusy(false));
            if (EventMask.of(phase).has(5))
                clearView();
            if (EventMask.of(phase).has(8, 9)) {
                render(session.setBusy(true));
            }
        }

        public void clearView() {

        }

        /**
         * Clears the touch view and re-adds every session cell. Positions are spaced two
         * cellWidths apart with a one-cellWidth offset on both axes; column 2, row 1 gives x = 5 *
         * cellWidth and y = 3 * cellWidth.
         */
        public void render(GameSessionFactory.GameSession session) {
            game = session;
            view_touch.clear();
            ArrayList<GridCell> cls = session.getCells();
            for (int i = 0; i < cls.size(); ++i) {
                int x = cls.get(i).getColumn() * cellWidth * 2 + cellWidth;
                int y = cls.get(i).getRow() * cellWidth * 2 + cellWidth;
                int slot = cls.get(i).getSlot();
                // A lock overrides a special item: locked cells get -1, and with a special item the
                // other cells get 0.
                if (session.isLocked(i)) {
                    slot = -1;
                } else if (session.isSpecialItem()) {
                    slot = 0;
                }
                view_touch.addCell(i, slot, cls.get(i).getRow(), cls.get(i).getColumn(), x, y, cellHeight, cellWidth, cls.get(i).resolveTypeId());
            }
            // The busy and special-item flags are passed only after all cells are added.
            view_touch.setState(session.isBusy(), session.isSpecialItem());
        }

        public interface CellTouchListener {
            void onCellTouched(int action, BoardFactory.BoardState state);
        }
    }

}
