/*
 * Settings menu dialog with three rows: Review, App and No Ads. Button taps are dispatched by row
 * position. Left buttons open the store review or the more-apps page, and right buttons start
 * CompAct, open a share link or show an interstitial in the stored frame. Close and cancel go to
 * the listener.
 */
package com.base.main;

import android.content.Context;

import com.base.cont.SessionHelper;
import com.comm.adview.AdInterstitial;
import com.comm.fire.FireEvents;
import com.comm.layer.ListDialogs;
import com.brivodor.comp.CompAct;
import com.brivodor.sound.SoundAct;
import com.lib.frag.parent.FragmentSupport;
import com.lib.with.util.AppState;
import com.lib.with.util.Notifier;
import com.lib.with.util.PriceLabels;
import com.lib.with.util.StoreLinks;
import com.lib.with.vtil.ToastMaker;

import java.util.ArrayList;

public class MenuFactory
{
	/** ## ## SETTING MENU ## ## */

	public static Menu create(Context context) {return new Menu(context);}

	private MenuFactory() {}

	//==============================================================================================
	public static class Menu
	{
		private OnMenuSelectedListener listener;
		private Context context;
		private ListDialogs.ListDialog layer;
		/**
		 * Set only by showMenu and null until then; the No Ads row passes it to showInFrame.
		 */
		private FragmentSupport.Slot frame;

		/** INTERFACE */
		public interface OnMenuSelectedListener {void onSelected(int code);}
		public Menu setListener(OnMenuSelectedListener listener) {this.listener = listener; return this;}
		private void notifyListener(int code) {if (listener != null) {listener.onSelected(code);}}

		//==========================================================================================
		/** INIT */
		private Menu(Context context) {this.context = context; makeLayer();}

		private void makeLayer()
		{
			layer = ListDialogs.create(context, true, 1).setListener(new ListDialogs.ListDialog.ListItemListener()
			{
				@Override public void onResult(int what, int position)
				{
					// CLOSE and CANCEL go to the listener, ITEM_BTN_2 to the left button actions
					// and ITEM_BTN_3 to the right button actions. Other IDs are ignored.
					if ((what == CLOSE)
					|| (what == CANCEL))
					{
						notifyListener(what);
					}
					else if (what == ITEM_BTN_2)
					{
						handleLeftButtonAction(position);
					}
					else if (what == ITEM_BTN_3)
					{
						handleRightButtonAction(position);
					}
				}
			});

		} //makeLayer()

		/**
		 * Row 0 opens the store review page and logs the tap. In debug builds row 1 starts
		 * SoundAct and logs nothing. Otherwise it shows a toast while AppState reports preparing,
		 * else opens the more-apps page, and logs the tap either way. Row 2 has no left action.
		 */
		private void handleLeftButtonAction(int position)
		{
			if (position == 0) {StoreLinks.get(context).review().open();
			FireEvents.get(context).logReviewTap();}
			else if (position == 1)
			{
				if (SessionHelper.DEBUG)
				{
					Notifier.start(context, SoundAct.class).run();
				}
				else
					{
						if (AppState.get(context).isPreparing())
						{
							ToastMaker.make(context, "추천 앱을 준비중입니다. 감사합니다.").show();
						}
						else StoreLinks.get(context).moreApps().open();

						FireEvents.get(context).logMoreAppsTap();
					}
			}

		} //handleLeftButtonAction()

		/**
		 * Row 0 starts CompAct and row 1 opens a share link, and both are logged. Row 2 shows an
		 * interstitial in the frame stored by showMenu and is not logged.
		 */
		private void handleRightButtonAction(int position)
		{
			if (position == 0) {Notifier.start(context, CompAct.class).run();
			FireEvents.get(context).logCompTap();}
			else if (position == 1) {StoreLinks.get(context).share(null).open();
			FireEvents.get(context).logShareTap();}
			else if (position == 2) {AdInterstitial.get(context).showInFrame(frame, null);}

		}

		/**
		 * Stores the frame that handleRightButtonAction uses for position 2, then fills the Review,
		 * App and No Ads rows.
		 */
		public Menu showMenu(FragmentSupport.Slot frame)
		{
			this.frame =frame;
			// Row order must match the positions the two button handlers check.
			ArrayList<ListDialogs.ListItem> itemList = new ArrayList<>();
			itemList.add(new ListDialogs.ListItem("Review").setSubtitle("Good").setHint("Bad"));
			itemList.add(new ListDialogs.ListItem("App").setSubtitle("Apps").setHint("Share"));
			itemList.add(new ListDialogs.ListItem("No Ads").setHint(PriceLabels.get(context).build(2990,3)));
			layer.showSimple("Menu", null, itemList);

			return this;
		}

		/**
		 * Kept separate from showMenu; the header chains them as showMenu(frame).show().
		 */
		public Menu show() {layer.show(); return this;}

	} //Menu

} //MenuFactory
