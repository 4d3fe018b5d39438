/*
 * Shows the end-of-game result for the current stage and records its rewards. show looks the stage
 * up with GameState.find. A mission gets a bonus-gold choice dialog through showBonus. Any other
 * stage gets a reward dialog through showCongrats, with IQ, score and gold lines. Both paths write
 * to the gold, stage and bonus stores while building their dialogs. A press of the advancing
 * button goes to the OnResultListener, other presses close the top Notifier entry, and dismiss
 * closes whichever dialog was created.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.anim.CoinAnimator;
import com.comm.fire.EventLogger;
import com.comm.game.BonusStore;
import com.comm.game.DifficultyStore;
import com.comm.game.GoldStore;
import com.comm.game.StageManager;
import com.comm.layer.ChoiceDialogFactory;
import com.comm.layer.RewardDialogFactory;
import com.solvetro.game.GameSessionFactory;
import com.solvetro.game.GameState;
import com.lib.with.util.Notifier;
import com.mcu.game.wifi.home.free.R;

public class ResultLayer {
    private ResultLayer() {
    }

    // 진입점
    public static ResultBuilder create(Context context) {
        return new ResultBuilder(context);
    }

    public static class ResultBuilder {

        public interface OnResultListener {
            void onResult(int button);
        }

        private Context context;
        private OnResultListener listener;

        /**
         * Each show call sets only one of these, depending on the stage, which is why dismiss
         * checks both for null.
         */
        private ChoiceDialogFactory.ChoiceDialog choiceDialog;
        private RewardDialogFactory.RewardView rewardView;

        private ResultBuilder(Context context) {
            this.context = context;
        }

        // An amount of 0 means the gold is derived from the stage type and level
        private void playCoinAnimation(int amount) {
            if( amount == 0 ) {
                int currentGold = 0;
                if (StageManager.getPrefs(context).getCurrentStage() == 11) {
                    currentGold = GoldStore.getPrefs(context).addGoldWithRate(3000, StageManager.getPrefs(context).getCurrentScore());
                } else if(StageManager.getPrefs(context).getCurrentStage() == 1111) {
                    currentGold = GoldStore.getPrefs(context).addGoldWithRate(5000, StageManager.getPrefs(context).getCurrentScore());
                }
                CoinAnimator.get(context).play(choiceDialog.bodyView, currentGold, null);
            } else {
                CoinAnimator.get(context).play(choiceDialog.bodyView, GoldStore.getPrefs(context).addGold(amount), null);
            }
        }

        /**
         * The listener field is read once into a local, and the call is skipped when none is set.
         */
        private void notifyListener(int button) {

            OnResultListener listener = this.listener;
            if (listener != null) {
                listener.onResult(button);
            }
        }

        private void showCongrats(GameSessionFactory.GameSession session) {


            String buttonText;
            // Because of short-circuiting, advanceDifficulty is only called for a cleared session,
            // and a true result turns the button into Retry; an uncleared session gets Retry
            // without touching the difficulty.
            if (!session.isCleared() || DifficultyStore.getPrefs(context).advanceDifficulty()) {
                buttonText = "Retry";
            } else {
                buttonText = "Next";
            }

            RewardDialogFactory.RewardInfo info = new RewardDialogFactory.RewardInfo("Congrats!!!", buttonText);

            // The rating total serves as the IQ value; it is stored with setScore(3, iq) and shown
            // on the first body line.
            int iq = session.getRating().getTotal();


            StageManager.getPrefs(context).setScore(3, iq);


            // Pending gold is collected and the bonus added before the dialog is filled, so the
            // gold line shows getPendingGold as it stands after these calls.
            GoldStore.getPrefs(context).collectPendingGold();

            BonusStore.getPrefs(context).addBonus();

            info.setStarIcon(session.getRatingDrawable(iq));
            info.setBody1Text("IQ:").setBody1Sub("" + iq);
            info.setBody2Text("Score:").setBody2Sub(StageManager.getPrefs(context).getCurrentScoreText());
            info.setBody3Text("Gold:").setBody3Sub("+" + GoldStore.getPrefs(context).getPendingGold()).setBody3Icon(R.drawable.gold_small);

            // Each best-score update returns whether it set a new best, and only then does its
            // line get the new_score icon.
            if(StageManager.getPrefs(context).updateBestScoreMode3()) {
                info.setBody1Icon(R.drawable.new_score);
            }

            if(StageManager.getPrefs(context).updateBestForCurrentGame()) {
                info.setBody2Icon(R.drawable.new_score);
            }
            rewardView = RewardDialogFactory.create(context, false)
                    .setListener(new RewardDialogFactory.RewardView.RewardActionListener() {
                        @Override
                        public void onAction(int action) {
                            // Action 2 is forwarded to the listener; any other action closes the
                            // top Notifier entry instead.
                            if( action == 2) {
                                notifyListener(action);
                            } else {
                                Notifier.get(context).getTop().close();
                            }
                        }
                    })
                    .bind(info, true)
                    .show();
        }

        private void showBonus(GameState mission) {

            // The final mission shows Close instead of Next, and its button then only closes the
            // dialog.
            boolean isEnd = GameState.isFinalStage(mission.getNumber());
            String closeOrNext = isEnd ? "Close" : "Next";
            // A mission pays 30 gold the first time and 1 gold once it is marked rewarded.
            // markRewarded runs at the end of this method, so a second result for the same mission
            // pays 1.
            int gold = 30;

            if(mission.isRewarded(context)) {
                gold = 1;
            }
            GoldStore.getPrefs(context).addGold(gold);
            String goldText = "+" + gold;

            ChoiceDialogFactory.ChoiceData data = new ChoiceDialogFactory.ChoiceData("Congrats!!!", closeOrNext)
                    .setFirstText("Bonus Gold")
                    .setFirstIcon(R.drawable.gold_small)
                    .setSecondText(goldText);


            choiceDialog = ChoiceDialogFactory.createChoiceDialog(context, false, 2)
                    .setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener() {
                        @Override
                        public void onResult(int button) {
                            // An event is logged for every button press. On Next for a non-final
                            // mission, the stored stage moves to the next number (mission 4
                            // becomes 5) before the listener is told, so a listener that reads the
                            // stage gets the new one.
                            EventLogger.get(context).sendEvent();
                            if(button == 2 && !isEnd) {

                                StageManager.getPrefs(context).setStage(2, mission.getNumber() + 1);

                                notifyListener(button);

                            } else {
                                Notifier.get(context).getTop().close();
                            }
                        }
                    })
                    .setData(data)
                    .show();

            // These run right after the dialog is shown, not when a button is pressed.
            StageManager.getPrefs(context).updateBestForCurrentGame();
            mission.markRewarded(context);
        }

        public ResultBuilder setListener(OnResultListener listener) {
            this.listener = listener;
            return this;
        }

        public ResultBuilder show(GameSessionFactory.GameSession session) {

            // Missions take the bonus path, and every other stage, including the special modes,
            // takes the congrats path with the given session.
            GameState mission = GameState.find(StageManager.getPrefs(context).getCurrentStage());

            if( mission != null ) {
                showBonus(mission);
            } else {
                showCongrats(session);
            }

            return this;
        }

        public ResultBuilder dismiss() {
            // Both dialogs are null-checked because a given show call creates only one of them.
            if( choiceDialog != null ) {
                choiceDialog.dismiss();
            }

            if( rewardView != null ) {
                rewardView.dismiss();
            }

            return this;
        }
    }
}
