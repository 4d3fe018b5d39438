/*
 * Builds the main game screen from six sub-panels and routes events between them. bind sends each
 * phase and result update, together with the session, to every sub-panel. Listeners set in the
 * constructor handle input. A touch on the touch bar starts a round. The touch board reports drag,
 * release and tap actions that update the session. The result and shop panels hide or restart the
 * touch bar. Several handlers replace the stored game with the session returned by loadCells or
 * recordRange, so later handlers see the new value.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;

import com.comm.game.StageManager;
import com.solvetro.alpha.TextTyping;
import com.solvetro.data.BoardFactory;
import com.solvetro.data.GridCell;
import com.solvetro.game.GameSessionFactory;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.PanelView;
import com.mcu.game.wifi.home.free.R;

public class GamePanelFactory {
    private GamePanelFactory() {}

    public static GamePanel create(Context context, View view) {
        return new GamePanel(context, view);
    }

    public static class GamePanel extends PanelView {
        private GameBodyView.GameBody topPanel;

        public interface PanelListener {
            void onSelect(int menu);
        }
        private PanelListener listener;
        private BoardViewFactory.BoardView boardView;
        private TouchBoardFactory.TouchBoardView touchBoard;
        private TouchBarView.TouchBar timerPanel;
        private ResultPanelFactory.ResultPanel scorePanel;
        private ShopPanelFactory.ShopPanel menuPanel;
        private GameSessionFactory.GameSession game;

        private void dispatchEvent(int menu) {
            if ( listener != null )
                listener.onSelect(menu);
        }

        public void bind(int phase,int result, GameSessionFactory.GameSession game) {
            // Storing the session here is what gives the touch handlers a game to act on. Before
            // the first bind or updateGame, the field is null.
            this.game = game;

            scorePanel.bind(phase, result, game);
            timerPanel.applyState(phase, result, game);
            topPanel.bind(phase, result, game);
            boardView.onUpdate(phase, result, game);
            touchBoard.onGameEvent(phase, result, game);
            menuPanel.update(phase, result, game);
        }

        public void updateGame(GameSessionFactory.GameSession game) {
            this.game = game;

            // Unlike bind, only the touch board is redrawn here.
            touchBoard.render(game);
        }

        public void refresh() {
            boardView.refreshHints();
        }

        public void showResult(int itemId, boolean finished) {
            topPanel.updateSlot(itemId, finished);
            boardView.setRevealed(finished);

            menuPanel.refreshItems();
        }

        public void setScore(int score) {
            // The score is shown as plain decimal text, after which the result panel reloads its
            // labels from stored prefs.
            topPanel.getStairGroup().setText( "" + score);

            scorePanel.refreshLabels();
        }

        public void hideOverlay() {
            topPanel.showSum();
        }

        public void setTitle(String string) {
            topPanel.showToast(string);
        }

        /**
         * The listeners below refer to timerPanel, boardView and scorePanel, which are assigned
         * later in this constructor. That works only while no sub-panel calls its listener during
         * creation.
         */
        private GamePanel(Context context, View view) {
            super(context, view, R.layout.gameview);

            setMode(1);

            topPanel = GameBodyView.create(context, container);
            scorePanel = ResultPanelFactory.create(context, container)
                    .setListener(new ResultPanelFactory.ResultPanel.ResultListener() {

                        @Override
                        public void onAction(int menu) {
                            // The result panel sends 0 when its settings button is pressed and 1
                            // when a settings item is picked, so the touch bar is hidden while
                            // settings are open and restarted afterwards.
                            if ( menu == 0 ) {
                                timerPanel.hide();
                            }
                            else if ( menu == 1 ) {
                                timerPanel.restart();
                            }
                        }
                    });

            timerPanel = TouchBarView.create(context, container)
                    .setListener(new TouchBarView.TouchBar.TouchListener() {
                        @Override
                        public void onTouch(int touch, double param) {
                            // Only touch code 0 starts a round. Other codes are ignored.
                            if ( touch == 0) {
                                // Cells are loaded and a sound is played only when the current
                                // game is 0. On an early chapter, item 1 is also used and hints
                                // are refreshed. The constructor disables touch on the bar for any
                                // other current game.
                                if ( StageManager.getPrefs(context).getCurrentGame() == 0) {
                                    SoundPlayer.get(context).playSound(3);

                                    game = game.loadCells();

                                    if ( game.isEarlyChapter()) {
                                        game.useItem(1);
                                        refresh();
                                    }
                                }

                                // In every game, the bar restarts with the session's stair steps
                                // and the board is restored from that session.
                                timerPanel.startWith(game.getStairSteps());
                                boardView.restore(game);
                            }
                        }
                    });
            if ( StageManager.getPrefs(context).getCurrentGame() != 0) {
                timerPanel.disableTouch();
            }

            boardView = BoardViewFactory.create(context, container)
                    .setListener(new BoardViewFactory.BoardView.ScoreListener() {
                        @Override
                        public void onScore(int score) {
                            scorePanel.refreshLabels();
                        }
                    });

            touchBoard = TouchBoardFactory.create(context, container)
                    .setListener(new TouchBoardFactory.TouchBoardView.CellTouchListener() {
                        @Override
                        public void onCellTouched(int action, BoardFactory.BoardState state) {
                            // Action 0 is a drag update: it shows the line count, flashes the
                            // combo cell and ticks. Action 1 is a release. Action 2 is a tap on a
                            // cell.
                            if ( action == 0) {
                                topPanel.getSumGroup().setText( state.getLines() + "");

                                boardView.flashCell(state.getCombo());

                                SoundPlayer.get(context).playTick(1);
                            } else if ( action == 1) {
                                // Only a release with a valid layout records a range and restarts
                                // the timer. The sum text is cleared after every release.
                                if ( state.checkLayout()) {
                                    SoundPlayer.get(context).setVolume(0.2).playSound(5);

                                    // recordRange returns the new session. The timer's remaining
                                    // count is read at the moment of the release.
                                    game = game.recordRange(state.getLevelBonus(),
                                            timerPanel.getRemaining());
                                    timerPanel.startWith(game.getStairSteps());
                                    boardView.bindGame(game, state);

                                    topPanel.getSumGroup().playEffect();
                                }

                                topPanel.getSumGroup().setText("");
                            } else if ( action == 2) {
                                // The combo value is used as an index into the session's cells. A
                                // cell whose slot is -1 ends the tap with no sound or change.
                                GridCell cell = game.getCells().get(state.getCombo());
                                if ( cell.getSlot() == -1)
                                    return;

                                SoundPlayer.get(context).playSound(5);

                                boardView.flashCell(state.getCombo());
                                game.applyStageResult(state);
                                boardView.bindGame(game, state);
                                // The session is resumed only after the stage result has been
                                // applied and the board rebound.
                                game.resume();
                            }
                        }
                    });
            // The shop panel uses the same codes as the result panel: 0 hides the touch bar and 1
            // restarts it.
            menuPanel = ShopPanelFactory.create(context, container)
                    .setListener(new ShopPanelFactory.ShopPanel.OnItemUseListener() {
                        @Override
                        public void onUse(int menu) {
                            if ( menu == 0) {
                                timerPanel.hide();
                            } else if ( menu == 1) {
                                timerPanel.restart();
                            }
                        }
                    });
        }

        public GamePanel setListener(PanelListener listener) {
            this.listener = listener;

            return this;
        }

        public TextTyping getTextTyping() {
            return scorePanel.getTextTyping();
        }
    }
}
