/*
 * Shows the start dialog for the stage currently stored in StageManager preferences. A stage that
 * GameState.find resolves gets a numbered mission dialog built from that mission's name, icon and
 * description. Stages 11 and 1111 instead get Time Attack and Block Attack dialogs labelled with
 * the current difficulty. The button pressed is passed back through the Builder's OnStartListener,
 * and dismiss closes the dialog that show created, so show has to run first.
 */
package com.solvetro.act;

import android.content.Context;

import com.comm.game.DifficultyStore;
import com.comm.game.StageManager;
import com.comm.layer.ChoiceDialogFactory;
import com.solvetro.game.GameState;
import com.lib.with.util.StringUtil;
import com.mcu.game.wifi.home.free.R;

public class MissionStartLayer {
    private MissionStartLayer() {
    }

    // 진입점
    public static Builder create(Context context) {
        return new Builder(context);
    }

    /**
     * Holds the context, the listener and the dialog made by the latest show call.
     */
    public static class Builder {

        public interface OnStartListener {
            void onResult(int button);
        }

        private Context context;
        private OnStartListener listener;

        private ChoiceDialogFactory.ChoiceDialog dialog;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener field is read once into a local, and the call is skipped when none is set.
         */
        private void notifyListener(int button) {

            OnStartListener listener = this.listener;
            if (listener != null) {
                listener.onResult(button);
            }
        }

        public Builder setListener(OnStartListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder show() {
            // The stored stage number is looked up as a mission; null means it is not a numbered
            // mission, and the special modes below are tried instead.
            GameState mission = GameState.find(StageManager.getPrefs(context).getCurrentStage());

            if( mission != null ) {
                // The title carries the mission number, so mission 3 gives "Mission 3", with
                // "Start" as the button text.
                ChoiceDialogFactory.ChoiceData data = new ChoiceDialogFactory.ChoiceData("Mission " + mission.getNumber(), "Start")
                        .setFirstText(mission.getDisplayName(context))
                        .setFirstIcon(mission.getIconRes())
                        .setSecondText(mission.getDescription(context));

                // Every branch builds the dialog with the same factory arguments; only the data
                // differs.
                dialog = ChoiceDialogFactory.createChoiceDialog(context, false, 1).setData(data);
            } else {
                ChoiceDialogFactory.ChoiceData data;

                // Stages 11 and 1111 share one layout and differ only in title, icon and
                // description string; the first text is the difficulty name followed by " Mode".
                if (StageManager.getPrefs(context).getCurrentStage() == 11) {
                    data = new ChoiceDialogFactory.ChoiceData("Time Attack", "Start")
                            .setFirstText(DifficultyStore.getPrefs(context).getCurrentDifficultyName() + " Mode")
                            .setFirstIcon(R.drawable.mission_img11)
                            .setSecondText(StringUtil.get(context, R.string.make_block));

                    dialog = ChoiceDialogFactory.createChoiceDialog(context, false, 1).setData(data);
                } else if (StageManager.getPrefs(context).getCurrentStage() == 1111) {
                    data = new ChoiceDialogFactory.ChoiceData("Block Attack", "Start")
                            .setFirstText(DifficultyStore.getPrefs(context).getCurrentDifficultyName() + " Mode")
                            .setFirstIcon(R.drawable.mission_img10)
                            .setSecondText(StringUtil.get(context, R.string.number_block));

                    dialog = ChoiceDialogFactory.createChoiceDialog(context, false, 1).setData(data);
                }


            }


            // The listener is attached after the branches, so whichever dialog was built forwards
            // its button through notifyListener.
            dialog.setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener() {
                        @Override
                        public void onResult(int button) {
                            notifyListener(button);
                        }
                    });
            dialog.show();

            return this;
        }

        /**
         * This relies on show having assigned dialog, since it is set nowhere else.
         */
        public Builder dismiss() {
            dialog.dismiss();
            return this;
        }
    }
}
