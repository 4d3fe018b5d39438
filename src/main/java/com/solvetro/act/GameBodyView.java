/*
 * Builds the in-game body panel from the gameview_touch layout and keeps its labelled groups in
 * step with the game session. The constructor binds six groups and gives four of them one font.
 * bind then updates the level label and may reset the body height and background through
 * refreshBody. updateSlot, showSum and showToast each fill one group and start a short animation
 * on it, and the getters hand the notice, level and sum groups to callers.
 */
package com.solvetro.act;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.comm.anim.AnimationHelper;
import com.comm.anim.TextAnimator;
import com.comm.anim.ViewAnimator;
import com.comm.game.ItemManager;
import com.comm.init.FontProvider;
import com.solvetro.game.GameSessionFactory;
import com.lib.view.views.BaseView;
import com.lib.with.util.FlagHelper;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

public class GameBodyView {
    private GameBodyView() {
    }

    /**
     * The only way to get a GameBody, since its constructor is private; context and objects are
     * passed on to BaseView together with the gameview_touch layout.
     */
    public static GameBody create(Context context, ViewGroup objects) {
        return new GameBody(context, objects);
    }


    /**
     * Holds the bound groups of one inflated layout; session is replaced on every bind call.
     */
    public static class GameBody extends BaseView {
        private GameBodyListener listener;
        private GameSessionFactory.GameSession session;

        private ViewBinder.BoundView bodyGroup;
        private ViewBinder.BoundView backBodyGroup;
        private ViewBinder.BoundView sumGroup;
        private ViewBinder.BoundView notiGroup;
        private ViewBinder.BoundView stairGroup;
        private ViewBinder.BoundView toastGroup;

        private GameBody(Context context, ViewGroup objects) {
            super(context, objects, R.layout.gameview_touch);

            // The body and back-body are bound as single views and the rest as groups; the toast
            // group is set INVISIBLE here, before any showToast call.
            bodyGroup = ViewBinder.bindView(this.context, view, R.id.groBody);
            backBodyGroup = ViewBinder.bindView(this.context, view, R.id.groBackBody);
            sumGroup = ViewBinder.bindGroup(this.context, view, R.id.groSum).asGroup();
            stairGroup = ViewBinder.bindGroup(this.context, view, R.id.groStair);
            notiGroup = ViewBinder.bindGroup(this.context, view, R.id.groNoti).asGroup();
            toastGroup = ViewBinder.bindGroup(this.context, view, R.id.groToast).setVisibility(View.INVISIBLE).asGroup();

            // The same font goes to the four text-bearing groups, not to the body or back-body
            // views.
            FontProvider.getFontApplier(this.context)
                    .applyLuckiestAll(sumGroup)
                    .applyLuckiestAll(notiGroup)
                    .applyLuckiestAll(stairGroup)
                    .applyLuckiestAll(toastGroup);
        }

        /**
         * Does nothing when no listener has been set, so callers need not check for one.
         */
        private void notifyListener( int button ) {
            if( listener != null ) {
                listener.onSelect(button);
            }
        }

        public interface GameBodyListener {
            void onSelect(int button);
        }

        public GameBody setListener(GameBodyListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The level label is refreshed on every bind. Phases 1 and 5 each refresh the body.
         */
        public void bind( int phase, int result, GameSessionFactory.GameSession session) {
            this.session = session;
            // The stair number becomes text by string concatenation, so stair 7 shows 7 after the
            // "lv: " label.
            stairGroup.setLabel("lv: ").setText(session.getStairNumber() + "");

            if( FlagHelper.of(phase).has(1) ) {
                refreshBody();
            }

            if( FlagHelper.of(phase).has(5) ) {
                refreshBody();
            }

        }

        /**
         * Body height is read from the item preferences on each call, so a changed stored height
         * shows on the next refresh; the back-body background is reset at the same time.
         */
        public void refreshBody() {

            bodyGroup.setHeight(ItemManager.getPrefs(context).getBodyHeight());
            backBodyGroup.setBackground(R.drawable.game_back_body);
        }

        /**
         * When empty is true, the current notice only flashes and keeps its text and image;
         * otherwise progress is turned into an item through ItemManager and the notice shows that
         * item's name and picture.
         */
        public void updateSlot(int progress, boolean empty ) {

            if( empty ) {
                ViewAnimator.get(context).flash(notiGroup, 0.1, null);
            } else {

                ItemManager.ItemInfo itemInfo = ItemManager.getPrefs(context).createItem(progress);

                notiGroup.setText(itemInfo.getName());
                // Three item ids get their own drawable; any other id gets the empty drawable, so
                // the previous picture is cleared.
                if(itemInfo.getId() == ItemManager.ITEM_DYNAMITE) {
                    notiGroup.setImageRes(R.drawable.dynamite);

                } else if( itemInfo.getId() == ItemManager.ITEM_MISSILE ) {
                    notiGroup.setImageRes(R.drawable.missile);

                } else if( itemInfo.getId() == ItemManager.ITEM_NUCLEAR ) {
                    notiGroup.setImageRes(R.drawable.nuclear);
                } else {
                    notiGroup.setImageRes(R.drawable.empty);
                }
                ViewAnimator.get(context).fadeIn(notiGroup, 0.1, null);
            }
        }

        public void showSum() {

            // The sum text is emptied on each call, leaving only the "Sum: " label, before the
            // group fades in; the end callback does nothing.
            sumGroup.setLabel("Sum: ").setText("");

            AnimationHelper.get(context).fadeIn(sumGroup, 0.2, new AnimationHelper.Runner.AnimationEndListener() {
                @Override
                public void onAnimationEnd(int reason) {
                }
            });
        }

        public void showToast(String message) {
            // The message is set before the scale animation starts, so the toast animates with the
            // new text; the end listener is empty, so nothing here hides the toast again.
            toastGroup.setText(message);

            TextAnimator.get(context).scaleIn(toastGroup, 0.3, 0.4, new TextAnimator.Runner.AnimationListener() {
                @Override
                public void onAnimationEnd(int reason) {

                }
            });
        }

        /**
         * The getters expose the bound groups so callers can change or animate them directly.
         */
        public ViewBinder.BoundView getNotiGroup() {
            return notiGroup;
        }

        public ViewBinder.BoundView getStairGroup() {
            return stairGroup;
        }

        public ViewBinder.BoundView getSumGroup() {
            return sumGroup;
        }
    }
}
