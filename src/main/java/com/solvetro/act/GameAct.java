/*
 * Hosts the game screen. onCreate applies the dialog style, attaches the GameFragment's body
 * fragment and loads the ad view. Pause and resume are forwarded to the fragment, and a page
 * refresh starts the game. Back opens a confirmation dialog, and only result 2 stops the game,
 * logs the quit, clears the notifier and finishes the activity.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;

import com.base.cont.DialogMetrics;
import com.comm.adview.AdViewLoader;
import com.comm.fire.EventLogger;
import com.comm.layer.ChoiceDialogFactory;
import com.lib.frag.parent.FragmentHostActivity;
import com.lib.with.util.Notifier;
import com.lib.with.util.StringUtil;
import com.lib.with.util.ValueCheck;
import com.mcu.game.wifi.home.free.R;

public class GameAct extends FragmentHostActivity {
    private static int counter = 1;

    private GameFragment fragment;

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void initPermissionsAndServices() {
        fragment.setFinishListener(new GameFragment.GameFinishListener() {
            @Override
            public void onFinish() {
            }
        });

        EventLogger.get(context).logGameStart();
    }

    @Override
    public void onPageReady(int index) {

    }

    @Override
    public void onPageRefresh() {
        // startGame builds a controller only once, so repeated refreshes keep the running game.
        fragment.startGame();
    }

    @Override
    public void onBackPressed() {
        ChoiceDialogFactory.createChoiceDialog(context, true, 0).setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener() {
            @Override
            public void onResult(int result) {
                // Any other dialog result leaves the game running and the activity open.
                if ( ValueCheck.of(result).is(2)) {
                    fragment.stopGame();
                    EventLogger.get(context).logGameQuit();
                    Notifier.get(context).clear();
                    finishAct();
                }
            }
        }).setSimpleData("Are You Sure?",
                StringUtil.getString(context, R.string.game_stop_desc),
                "Quit").show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lay_act_body_adview);

        fragmentHelper.applyStyle(context, R.id.layAct, DialogMetrics.get(context).getStyle());

        // The fragment is created here, and onPause, onResume and initPermissionsAndServices all
        // use it.
        fragment = new GameFragment(context);
        fragmentHelper.attach(R.id.frameBody, fragment.createBodyFragment());

        AdViewLoader.get(context).load(fragmentHelper);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // pauseGame and resumeGame do nothing until onPageRefresh has started the game.
        fragment.pauseGame();
    }

    @Override
    protected void onResume() {
        super.onResume();

        fragment.resumeGame();
    }
}
