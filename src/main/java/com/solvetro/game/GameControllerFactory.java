/*
 * Builds the controller that links a game panel to a game session through typing stages.
 * bindScreen must run before any stage arrives, because setStage writes the phase into session
 * without a null check. bindScreen stores the panel and hands its text typing to the base
 * controller. It then creates an initialized session whose events are fed back through
 * setStageAndPlay, and plays Create. Each later setStage call logs the stage and records its code
 * as the session phase. When startIf allows it, setStage also pushes a result code to the session
 * and the panel.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.GamePanelFactory.GamePanel;
import com.solvetro.alpha.StageController;
import com.solvetro.alpha.TypingStage;
import com.solvetro.game.GameSessionFactory.GameSession;
import com.solvetro.game.GameSessionFactory.GameSession.SessionListener;
import com.lib.with.util.LogUtil;

public class GameControllerFactory {
    private GameControllerFactory() {

    }

    public static GameController create(Context ctx) {
        return new GameController(ctx);
    }

    public static class GameController extends StageController {
        private GameSession session;
        private GamePanel screen;

        private GameController(Context ctx) {
            super(ctx);
        }

        /**
         * A null session falls back to the bound one. The result is stored on the session before
         * the panel binds it, so the panel reads the new value. With no panel bound, only the
         * session changes.
         */
        private void dispatch(int phase, int result, GameSession session) {
            if (session == null) {
                session = this.session;
            }

            session.setResult(result);
            if (screen != null) {
                screen.bind(phase, result, session);
            }
        }

        @Override
        public void onReady() {

        }

        @Override
        public void onDone() {

        }

        @Override
        public void setStage(TypingStage state, boolean isComplete, int loopCount, boolean isReady) {
            super.setStage(state, isComplete, loopCount, isReady);
            // The phase is written even when startIf later declines the stage.
            session.setPhase(state.getCode());
            LogUtil.logEvent("onEvent", state.getLabel(), isComplete, loopCount, isReady);
            // Each branch dispatches only when startIf returns true. EndClear sends result 1,
            // EndNoWay 2, EndTime 3, and every other stage sends 0.
            if (state == TypingStage.Create) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            } else if (state == TypingStage.Start) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            } else if (state == TypingStage.Resume) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            } else if (state == TypingStage.Ing) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            } else if (state == TypingStage.Pause) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            } else if (state == TypingStage.EndClear) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 1, session);
                }
            } else if (state == TypingStage.EndNoWay) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 2, session);
                }
            } else if (state == TypingStage.EndTime) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 3, session);
                }
            } else if (state == TypingStage.Close) {
                if (startIf(isComplete, state)) {
                    dispatch(state.getCode(), 0, null);
                }
            }
        }

        public GameController bindScreen(GamePanel panel) {
            screen = panel;
            setTyping(screen.getTextTyping());

            // Each bind creates and initializes a new session. Its listener forwards every stage
            // to setStageAndPlay and ignores the int argument.
            session = GameSessionFactory.create(context)
                    .attach(screen, new SessionListener() {
                        @Override
                        public void onEvent(TypingStage stage, int arg) {
                            setStageAndPlay(stage);
                        }
                    })
                    .initialize();

            setStageAndPlay(TypingStage.Create);
            return this;
        }

        public GameSession getSession() {
            return session;
        }
    }
}
