/*
 * Holds the game's body fragment and the controller that drives it. startGame binds a controller
 * to the body fragment's panel the first time it runs. pauseGame, resumeGame and stopGame forward
 * to the controller's session and do nothing before that. Pause and resume also pause or resume
 * all sounds. onInit starts a Google Play Games sign-in.
 */
package com.solvetro.act;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.game.GooglePlayManager;
import com.solvetro.game.GameControllerFactory;
import com.brivodor.sound.SoundPlayer;
import com.lib.frag.parent.BaseFragment;
import com.lib.frag.parent.FragmentContainer;
import com.mcu.game.wifi.home.free.R;

public class GameFragment extends FragmentContainer {
    private GameBodyFragment bodyFragment;
    private GameFinishListener finishListener;
    private GameControllerFactory.GameController gameController;

    public interface GameFinishListener {
        void onFinish();
    }

    public GameFragment(Context context) {
        super(context);
    }

    @Override
    public void onInit(Bundle state) {
        GooglePlayManager.getGame(context).signIn(null);
    }

    public void pauseGame() {
        if ( gameController != null ) {
            gameController.getSession().pause();

            SoundPlayer.get(context).pauseAll();
        }
    }

    public void resumeGame() {
        if ( gameController != null ) {
            gameController.getSession().resume();

            SoundPlayer.get(context).resumeAll();
        }
    }

    public void setFinishListener(GameFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public BaseFragment createBodyFragment() {
        bodyFragment = GameBodyFragment.newInstance(context);
        // The registered fragment is returned so the activity can attach it to its body frame.
        return register(bodyFragment);
    }

    public void stopGame() {
        if ( gameController != null )
            gameController.getSession().close();
    }

    public void startGame() {
        // This requires createBodyFragment to have run and the body view to have been created,
        // because gamePanel is assigned only in onCreateBody.
        if ( gameController == null )
            gameController = GameControllerFactory.create(context).bindScreen(bodyFragment.gamePanel);
    }

    public static class GameBodyFragment extends BaseFragment {
        public static GameBodyFragment newInstance(Context context) {
            GameBodyFragment bodyFragment = new GameBodyFragment();
            // The fragment is built with its no-argument constructor, so the context is set on the
            // field here before onCreateBody uses it.
            bodyFragment.parentContext = context;

            return bodyFragment;
        }

        public GamePanelFactory.GamePanel gamePanel;

        @Override
        public View onCreateBody(LayoutInflater layoutInflater, ViewGroup container) {
            View view = inflateLayout(R.layout.lay_linear);

            gamePanel =  GamePanelFactory.create(parentContext, view);

            return view;
        }
    }
}
