/*
 * Builds the main screen's top header from the mainview_google layout and wires its buttons. The
 * player name and icon start or retry a Google Play sign-in, the IQ label and score open a
 * leaderboard, and the Gold label and count open the gold shop. The settings button logs the tap
 * and opens the menu dialog with the slot given to setFrame. refreshItems reloads best score,
 * gold, player name and icon visibility. The sign-in and shop callbacks call it so the header
 * shows the new state.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.SessionHelper;
import com.comm.fire.FireEvents;
import com.comm.game.GoldStore;
import com.comm.game.GooglePlayManager;
import com.comm.game.ItemManager;
import com.comm.game.StageManager;
import com.comm.init.FontProvider;
import com.lib.frag.parent.FragmentSupport;
import com.lib.view.views.GroupView;
import com.lib.with.vtil.ToastMaker;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.wifi.home.free.R;

public class GameHeaderFactory
{
	/** ## ## MAIN HEADER ## ## */

	public static GameHeader create(Context context, ViewGroup root) {return new GameHeader(context, root);}

	private GameHeaderFactory() {}

	//==============================================================================================
	public static class GameHeader extends GroupView
	{
		private OnGameHeaderListener listener;
		private FragmentSupport.Slot frame;

		/**
		 * The settings button passes this slot to the menu, so if it has not been set yet the menu
		 * receives null; MainView.bindFrame sets it.
		 */
		public void setFrame(FragmentSupport.Slot frame) {this.frame = frame;}

		/** INTERFACE */
		public interface OnGameHeaderListener {void onSelected(int code);}
		public GameHeader setListener(OnGameHeaderListener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** UI */
		public ViewBinder.BoundView iconItem = ViewBinder.bind(ctx, group, R.id.groIcon).asButton()
			.setOnClick(new ViewBinder.BoundView.ClickListener() {
				@Override public void onClick() {onGameTap();}
			});
		public ViewBinder.BoundView nameItem = ViewBinder.bind(ctx, group, R.id.groName).asButton()
			.setOnClick(new ViewBinder.BoundView.ClickListener() {
				@Override public void onClick() {onGameTap();}
			});
		public ViewBinder.BoundView score1Item, score2Item;
		public ViewBinder.BoundView game1Item, game2Item;
		public ViewBinder.BoundView settingItem;

		//==========================================================================================
		/** INIT */
		private GameHeader(Context context, ViewGroup root)
		{
			super(context, root, R.layout.mainview_google);

			settingItem = ViewBinder.bind(ctx, group, R.id.groSetting).asButton()
				.setOnClick(new ViewBinder.BoundView.ClickListener() {
					@Override public void onClick()
					{
						FireEvents.get(ctx).logSettingTap();
						MenuFactory.create(ctx).showMenu(frame).show();
					}
				});

			// The long press only reports the current test mode in a toast; it never changes it.
			if (SessionHelper.DEBUG)
			{
				settingItem.setOnLongClick(new ViewBinder.BoundView.LongClickListener()
					{
						@Override public boolean onLongClick()
						{
							if (ItemManager.getPrefs(ctx).isTestMode())
							{
								ToastMaker.make(ctx, "TestMode ON!").show();
							}
							else ToastMaker.make(ctx, "TestMode OFF!").show();

							return true;
						}
					});
			}

			// Each label shares its handler with the score field below it, so the IQ pair opens
			// the leaderboard and the Gold pair opens the shop.
			game1Item = ViewBinder.bind(ctx, group, R.id.groGame1).setLabel("IQ").asButton()
				.setOnClick(new ViewBinder.BoundView.ClickListener() {
					@Override public void onClick() {showLeaderboard();}
				});

			game2Item = ViewBinder.bind(ctx, group, R.id.groGame2).setLabel("Gold").asButton()
				.setOnClick(new ViewBinder.BoundView.ClickListener() {
					@Override public void onClick() {openGoldShop();}
				});

			score1Item = ViewBinder.bind(ctx, group, R.id.groScore1).asButton()
				.setOnClick(new ViewBinder.BoundView.ClickListener() {
					@Override public void onClick() {showLeaderboard();}
				});

			score2Item = ViewBinder.bind(ctx, group, R.id.groScore2).asButton()
				.setOnClick(new ViewBinder.BoundView.ClickListener() {
					@Override public void onClick() {openGoldShop();}
				});

			//글꼴적용
			FontProvider.getFontApplier(ctx).applyLuckiestAll(nameItem).applyLuckiestAll(score1Item).applyLuckiestAll(score2Item)
				.applyLuckiestAll(game1Item).applyLuckiestAll(game2Item);
		}

		/**
		 * Statuses 1 and 3 retry the connection and status 2 starts a sign-in that refreshes the
		 * header whatever the result. Any other status does nothing. The status is read again for
		 * each test rather than once.
		 */
		private void onGameTap()
		{
			if ((GooglePlayManager.getGame(ctx).getSignInStatus() == 1)
			|| (GooglePlayManager.getGame(ctx).getSignInStatus() == 3))
			{
				GooglePlayManager.getGame(ctx).retryConnect();
			}
			else if (GooglePlayManager.getGame(ctx).getSignInStatus() == 2)
			{
				GooglePlayManager.getGame(ctx).signIn(new GooglePlayManager.GooglePlayGame.GooglePlayCallback()
				{
					@Override public void onResult(int status)
					{
						refreshItems();
					}
				});
			}

		} //onGameTap()

		/**
		 * Only code 2, which GoldShop sends after a successful charge, refreshes the header so the
		 * new gold count shows; close, cancel and any other code are ignored.
		 */
		private void openGoldShop()
		{
			GoldShopFactory.create(ctx).setListener(new GoldShopFactory.GoldShop.OnGoldSelectedListener()
				{
					@Override public void onSelected(int what)
					{
						if (what == 2)
						{
							refreshItems();
						}
					}
				}).showItems().show();

		} //openGoldShop()

		private void showLeaderboard()
		{
			// Uses the same index 3 that refreshItems passes to getBestScore.
			GooglePlayManager.getGame(ctx).openLeaderboard(3,
				new GooglePlayManager.GooglePlayGame.GooglePlayCallback()
			{
				@Override public void onResult(int status)
				{
					// Any status other than 2, the value refreshItems treats as signed in, shows
					// the login toast.
					if (status != 2)
					{
						GooglePlayManager.getGame(ctx).showLoginToast();
					}
				}
			});

		} //showLeaderboard()

		/**
		 * Called after sign-in, after a gold charge and from MainView.refresh, and it reads every
		 * value fresh from the stores on each call.
		 */
		public void refreshItems()
		{
			score1Item.setLabel(StageManager.getPrefs(ctx).getBestScore(3));
			score2Item.setLabel(GoldStore.getPrefs(ctx).getGold());
			nameItem.setLabel(GooglePlayManager.getGame(ctx).getPlayerName());

			// The icon shows only while signed in (status 2).
			if (GooglePlayManager.getGame(ctx).getSignInStatus() == 2)
			{
				iconItem.show();
			}
			else iconItem.hide();

		} //refreshItems()

	} //GameHeader

} //GameHeaderFactory
