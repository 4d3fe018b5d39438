/*
 * Timer callback that runs the reveal step of a round. It syncs the session cells with the state,
 * redraws every cell and fires the level-1 attack. It then counts up each bonus cell and schedules
 * a BoardRevealCheck shortly before the longest count-up ends.
 */
package com.solvetro.act;

import com.comm.anim.AnimationHelper;
import com.solvetro.data.BoardFactory;
import com.solvetro.data.GridCell;
import com.lib.with.util.Delay;

import java.util.ArrayList;

class BoardRevealTask implements Delay.Timer.Callback {
    final BoardViewFactory.BoardView boardView;
    final BoardFactory.BoardState state;
    final double delay;
    final double baseDelay;

    BoardRevealTask(BoardViewFactory.BoardView boardView, BoardFactory.BoardState state, double delay, double baseDelay) {
        this.boardView = boardView;
        this.state = state;
        this.delay = delay;
        this.baseDelay = baseDelay;
    }

    @Override
    public void onTime() {
        boardView.game.refreshCells(state);
        boardView.refreshCells();
        boardView.applyAttack(state, delay);
        ArrayList<GridCell> cls = boardView.game.getCells();
        double longest = 0;
        for (int i = 0; i < cls.size(); i++) {
            if (cls.get(i).getBonus() > 0) {
                boardView.updateCell(cls.get(i), i);
                // Each bonus point adds 0.05 s to the count-up. With baseDelay 0.2, a bonus of 10
                // runs 0.2 + 0.5 = 0.7 s.
                double time = baseDelay + cls.get(i).getBonus() * 0.05;
                if (longest < time) longest = time;
                AnimationHelper.get(boardView.context).countUp(boardView.cells.get(i), time, cls.get(i).getBonus(), null);
            }
        }
        // The check fires 0.2 s before the longest count-up ends: 0.5 s for the 0.7 s example.
        // With no bonus cells, longest stays 0 and the wait passed is -0.2.
        Delay.after(longest - 0.2).start(new BoardRevealCheck(this));
    }
}
