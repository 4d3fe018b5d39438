/*
 * Timer callback that advances the turn after the reveal, but only when the shared state has no
 * end index.
 */
package com.solvetro.act;

import com.lib.with.util.Delay;

class BoardRevealCheck implements Delay.Timer.Callback {

    final BoardRevealTask task;

    BoardRevealCheck(BoardRevealTask task) {
        this.task = task;
    }

    @Override
    public void onTime() {
        if (task.state.getEndIndex() < 0) {
            task.boardView.advanceTurn(task.state);
        }
    }
}
