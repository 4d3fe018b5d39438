/*
 * Builds the score header of the game screen. It holds the best, score and gold labels, a rank
 * bar, a settings button, the mission start layer and the end-of-mission dialog. bind stores the
 * session and reloads the labels, then acts by phase: phase 1 restyles the labels and shows the
 * start layer, phase 5 restyles them, and phase 8 opens the end dialog. The settings list toggles
 * music or sound or restarts the game. Every end-dialog choice leads to the result layer, whose
 * type 2 restarts. Building the panel also initialises the sound player and starts the music.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.SessionHelper;
import com.comm.game.GoldStore;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.comm.init.FontProvider;
import com.comm.layer.ListDialogs;
import com.solvetro.alpha.TextTyping;
import com.solvetro.alpha.TypingStage;
import com.solvetro.game.GameSessionFactory;
import com.brivodor.sound.SoundPlayer;
import com.lib.view.views.LayoutPanel;
import com.lib.with.util.Notifier;
import com.lib.with.util.ValueCheck;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class ResultPanelFactory {
    private ResultPanelFactory() {}

    public static ResultPanel create(Context context, ViewGroup parent) {
        return new ResultPanel(context, parent);
    }

    public static class ResultPanel extends LayoutPanel {
        public interface ResultListener {
            void onAction(int menu);
        }
        private ResultListener listener;
        private TextTyping textTyping;
        private ViewBinder.BoundView topPanel;
        private ViewBinder.BoundView settingPanel;
        private ViewBinder.BoundView bestPanel;
        private ViewBinder.BoundView scorePanel;
        private ViewBinder.BoundView goldPanel;
        private ScoreBarView.ScoreBar rankPanel;
        private MissionStartLayer.Builder startLayer;
        private DialogPanelFactory.DialogPanel endDialog;
        private GameSessionFactory.GameSession game;

        private ResultPanel(Context context, ViewGroup parent) {
            super(context, parent, R.layout.gameview_alpha);

            textTyping = container.findViewById(R.id.textTyping);

            topPanel = ViewBinder.bindGroup(context, container, R.id.groTop);
            settingPanel = ViewBinder.bind(context, container, R.id.groSetting)
                    .withClickEffect()
                    .setOnClick(new ViewBinder.BoundView.ClickListener() {
                        @Override
                        public void onClick() {
                            // The owner is sent 0 before the list opens and 1 on each type 5 pick,
                            // which GamePanel uses to hide and then restart its touch bar.
                            dispatch(0);

                            ArrayList<ListDialogs.ListItem> list = new ArrayList<ListDialogs.ListItem>();
                            list.add(new ListDialogs.ListItem("Music").setHint(
                                    SoundPlayer.get(context).getMusicLabel()));
                            list.add(new ListDialogs.ListItem("Sound").setHint(
                                    SoundPlayer.get(context).getSoundLabel()));
                            list.add(new ListDialogs.ListItem("Restart").setHint("Go"));

                            ListDialogs.create(context, true, 2)
                                    .setListener(new ListDialogs.ListDialog.ListItemListener() {
                                        @Override
                                        public void onResult(int type, int msg) {
                                            // For type 5, msg is the picked index in list order: 0
                                            // is Music, 1 is Sound and 2 is Restart. Type 9 ends
                                            // the game with a clear, but only in debug sessions.
                                            if ( type == 5) {
                                                SoundPlayer.get(context).playSound(0);

                                                dispatch(1);

                                                if ( msg == 0)
                                                    SoundPlayer.get(context).toggleMusic();
                                                else if ( msg == 1) {
                                                    SoundPlayer.get(context).toggleSound();
                                                } else if ( msg == 2) {
                                                    // Restart uses the session stored by bind, so bind
                                                    // must have run before settings are used.
                                                    game.restart();
                                                }
                                            }
                                            else if ( type == 9) {
                                                if ( SessionHelper.isDebug ) {
                                                    game.endWith(TypingStage.EndClear);
                                                }
                                            }
                                        }
                                    })
                                    .showSimple("Settings", null, list)
                                    .show();
                        }
                    });

            bestPanel = ViewBinder.bind(context, container, R.id.groBestScore);
            scorePanel = ViewBinder.bind(context, container, R.id.groScore);
            goldPanel = ViewBinder.bind(context, container, R.id.groGoldIng);

            startLayer = MissionStartLayer.create(context)
                    .setListener(new MissionStartLayer.Builder.OnStartListener() {
                        @Override
                        public void onResult(int msg) {
                            // Start-layer result 1 closes the session and clears and refreshes the
                            // notifier. Any other result plays a sound and emits Start.
                            if ( msg == 1) {
                                game.close();
                                Notifier.get(context).clear().refresh();
                            } else {
                                SoundPlayer.get(context).playSound(0);
                                game.emit(TypingStage.Start);
                            }
                        }
                    });
            // The rank bar is set up with the stored maximum level and no listener.
            rankPanel = ScoreBarView.create(context, container)
                    .setScoreListener(
                            StageManager.getPrefs(context).getMaxLevel(), null);
            endDialog = DialogPanelFactory.create(context)
                    .setListener(new DialogPanelFactory.DialogPanel.DialogListener() {
                        @Override
                        public void onChoice(int choice) {
                            // Every choice, including 3 from a cancel, shows the result layer for
                            // the current session.
                            ResultLayer.create(context)
                                    .setListener(new ResultLayer.ResultBuilder.OnResultListener() {
                                        @Override
                                        public void onResult(int type) {
                                            if ( type == 2) {
                                                SoundPlayer.get(context).playSound(0);
                                                game.restart();
                                            }
                                        }
                                    })
                                    .show(game);
                        }
                    });

            FontProvider.getFontApplier(context)
                    .applyLuckiestAll(bestPanel)
                    .applyLuckiestAll(scorePanel)
                    .applyLuckiestAll(goldPanel)
            ;

            // Music starts as soon as the panel is built, before any bind.
            SoundPlayer.get(context)
                    .init()
                    .prepare()
                    .playMusic();
        }

        private void dispatch(int menu) {
            if ( listener != null )
                listener.onAction(menu);
        }

        public ResultPanel setListener(ResultListener listener) {
            this.listener = listener;

            return this;
        }

        public void bind(int phase, int result, GameSessionFactory.GameSession game) {
            this.game = game;

            refreshLabels();

            // Phases 2, 3, 7 and 9 have empty branches, so they only reload the labels.
            if ( ValueCheck.of(phase).is(1) ) {
                updateScores();

                startLayer.show();
            }

            if(ValueCheck.of(phase).is(2)){
            }

            if(ValueCheck.of(phase).is(3)){
            }

            if(ValueCheck.of(phase).is(5)){
                updateScores();
            }

            if(ValueCheck.of(phase).is(7)){
            }

            if(ValueCheck.of(phase).is(8)){
                String message;

                // True for every result except 2, so only 2 gives "Mission failed!".
                if ( result == 1 || result != 2)
                    message = "Mission complete!";
                else {
                    message = "Mission failed!";
                }

                // isAdEnabled becomes open's isPremium argument, so the ad request is logged and
                // the ad shown only when it is true.
                endDialog.setTitle(message)
                        .open(SessionHelper.get(context).isAdEnabled());
            }

            if(ValueCheck.of(phase).is(9)){
            }
        }

        public void updateScores() {
            // update score
            topPanel.setStyle(ItemManager.getPrefs(context).getTopStyle());
            // One score style is applied to both the text and the label of all three score views.
            int scoreStyle = ItemManager.getPrefs(context).getScoreStyle();
            scorePanel.setTextStyle(scoreStyle).setLabelStyle(scoreStyle);
            bestPanel.setTextStyle(scoreStyle).setLabelStyle(scoreStyle);
            goldPanel.setTextStyle(scoreStyle).setLabelStyle(scoreStyle);
        }

        public void refreshLabels() {
            // Values are read from prefs on each call, so the labels and the rank bar follow the
            // stored best, score and pending gold rather than the session.
            bestPanel.setText(StageManager.getPrefs(context).getCurrentBest()).setLabel("Best");
            scorePanel.setText(StageManager.getPrefs(context).getCurrentScore()).setLabel("Score");
            goldPanel.setText(GoldStore.getPrefs(context).getPendingGold()).setLabel("Gold");

            rankPanel.updateScoreLine(StageManager.getPrefs(context).getCurrentScore());
        }

        public TextTyping getTextTyping() {
            return textTyping;
        }
    }
}
