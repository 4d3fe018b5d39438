/*
 * Shows a list of missions and starts the chosen one as game type 2. The builder creates its list
 * dialog in the constructor. load() reads the missions with GameState.loadAll, turns each one into
 * a row with its name and hint, and passes the rows to showSimple. show() then displays the
 * dialog. load() must run before show() and before any pick, because the row listener indexes the
 * missions list that load() fills.
 */
package com.base.main;

import android.content.Context;

import com.comm.fire.FireManager;
import com.comm.game.StageManager;
import com.comm.layer.ListDialogs;
import com.solvetro.act.GameAct;
import com.solvetro.game.GameState;
import com.lib.with.util.Notifier;

import java.util.ArrayList;

public class MissionDialog {

    private MissionDialog() { }
    public static MissionDialogBuilder create(Context context) { return new MissionDialogBuilder(context); }

    public static class MissionDialogBuilder {
        private Context context;
        private ArrayList<GameState> missions;
        private ListDialogs.ListDialog dialog;
        private MissionListener listener;

        private MissionDialogBuilder(Context context) {
            this.context = context;
            this.dialog = ListDialogs.create(context, true, 5).setListener(
                new ListDialogs.ListDialog.ListItemListener() {
                    @Override
                    public void onResult(int result, int index) {
                        // CLOSE and CANCEL only go to the listener. Every other result starts the
                        // mission at index, which needs load() to have run first.
                        if (result == CLOSE || result == CANCEL) {
                            notifyListener(result);
                        } else {
                            // The row index selects the mission. Its getId(), not the index, is
                            // stored as the stage.
                            startMission(2, missions.get(index).getId());
                        }
                    } });
        }

        public interface MissionListener {
            void onSelect(int result);
        }

        private void notifyListener(int result) {
            if(listener != null) {
                listener.onSelect(result);
            }
        }

        /**
         * Writes the mode, the current game and the stage for type, then sends message 1 to
         * GameAct.
         */
        private void startMission(int type, int mission) {
            FireManager.getInstance(context).setMode(type);
            StageManager.getPrefs(context).setCurrentGame(type);
            StageManager.getPrefs(context).setStage(type, mission);
            Notifier.of(context, GameAct.class).send(1);
        }

        public MissionDialogBuilder setListener(MissionListener listener) {
            this.listener = listener;
            return this;
        }

        public MissionDialogBuilder load() {
            missions = GameState.loadAll();
            ArrayList<ListDialogs.ListItem> missionsList = new ArrayList<ListDialogs.ListItem>();
            for(int i = 0; i < missions.size(); i++) {
                missionsList.add(new ListDialogs.ListItem(missions.get(i).getName(context))
                        .setHint(missions.get(i).getHint()));
            }
            dialog.showSimple("Mission", null, missionsList);
            return this;
        }

        public MissionDialogBuilder show() {
            dialog.show();
            return this;
        }
    }
}
