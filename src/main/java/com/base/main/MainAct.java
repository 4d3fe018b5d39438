/*
 * Main activity that hosts MainFrag's body in a frame above an ad view. initData requests the
 * Wi-Fi, location, boot and service permissions and reloads content. It also starts the session,
 * client connection and service, and tries a silent Google Play sign-in. Granting permission leads
 * to the agreement dialog, accepting that leads to the Wi-Fi notice, and refusing either closes
 * the activity. Sign-in results, returning from Wi-Fi settings and page refreshes all end in
 * mainFrag.refresh.
 */
package com.base.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.base.cont.ContentRepository;
import com.base.cont.SessionHelper;
import com.base.data.ContentModel;
import com.comm.adview.AdViewLoader;
import com.comm.fire.FireClient;
import com.comm.fire.ServiceStarter;
import com.comm.game.GooglePlayManager;
import com.comm.game.PrefsManager;
import com.comm.layer.ChoiceDialogFactory;
import com.comm.receiver.ReceiverAlarm;
import com.lib.frag.parent.FragmentHostActivity;
import com.lib.with.util.ActivityLauncher;
import com.lib.with.util.LogUtil;
import com.lib.with.util.NetworkUtil;
import com.lib.with.util.PermissionRequester;
import com.lib.with.util.StringUtil;
import com.lib.with.vtil.ToastMaker;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;

public class MainAct extends FragmentHostActivity
{
	/** ## 메인화면 ## */

	private final String agreeKey;
	private MainFrag mainFrag;
	/**
	 * Request code for the Wi-Fi settings screen; onPageReady refreshes the main fragment when it
	 * reports this code.
	 */
	public static final int PAGE_REFRESH = 1;

	//==============================================================================================
	/** DIALOG */
	private void showAgreement()
	{
		// Shown only until the user accepts. Acceptance is stored under isAgree, the same flag
		// initData checks to go straight to the Wi-Fi notice.
		if (!PrefsManager.getStore(ctx).getBoolean("isAgree", false))
		{
			ChoiceDialogFactory.createChoiceDialog(ctx, false, 0)
				.setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener()
				{
					@Override public void onResult(int response)
					{
						// Response 2 is acceptance; any other response closes the activity.
						if (response == 2)
						{
							PrefsManager.getStore(ctx).putBoolean("isAgree", true); showWifiNotice();
						}
						else finish();

					} //onResult()

				}).setSimpleData("동의", StringUtil.getString(ctx, R.string.agree), "동의함").show();
		}

	} //showAgreement()

	private void showWifiNotice()
	{
		// The notice appears only when there is no connection while Wi-Fi is switched on. Any
		// response opens Wi-Fi settings with request code PAGE_REFRESH.
		if (!NetworkUtil.getInstance(ctx).isConnected() && NetworkUtil.getInstance(ctx).isWifiEnabled())
		{
			ChoiceDialogFactory.createChoiceDialog(ctx, true, 0)
				.setListener(new ChoiceDialogFactory.ChoiceDialog.ChoiceListener()
				{
					@Override public void onResult(int response)
					{
						ActivityLauncher.with(ctx, NetworkUtil.getInstance(ctx)
							.getWifiSettingsIntent(ctx)).startForResult(PAGE_REFRESH);

					} //onResult()

				}).setSimpleData(StringUtil.getString(ctx, R.string.notice),
					StringUtil.getString(ctx, R.string.wifi_en),
					StringUtil.getString(ctx, R.string.confirm)).show();
		}

	} //showWifiNotice()

	//==============================================================================================
	/** INIT */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result goes to the Google Play manager. Its callback handles results the
		// same way as the silent sign-in callback in initData.
		GooglePlayManager.getGame(ctx).handleActivityResult(requestCode, data, new GooglePlayManager.GooglePlayGame.GooglePlayCallback()
		{
			@Override public void onResult(int status)
			{
				if (status == 2)
				{
					GooglePlayManager.getGame(ctx).showUpdateNotice();
				}
				mainFrag.refresh();

			} //onResult()

		});

	} //onActivityResult()

	@Override public Context getHostContext() {return this;}

	//==============================================================================================
	public MainAct()
	{
		agreeKey = "isAgree";
	}

	//==============================================================================================
	@Override public void onCreate(Bundle instance)
	{
		super.onCreate(instance);
		setContentView(R.layout.lay_act_body_adview);
		slot.setBackgroundColor(ctx, R.id.layAct, 0xFFFAE9BE);

		// The body must be attached here, before onFragmentCreate binds the frames and before any
		// callback calls mainFrag.refresh.
		mainFrag = new MainFrag(ctx); slot.add(R.id.frameBody,
			mainFrag.createBody(slot));

		AdViewLoader.get(ctx).attach(slot).load();

	} //onCreate()

	//==============================================================================================
	@Override public void initData()
	{
		// The statements after this request run in this same call whatever the user answers, so
		// reload, session, services and sign-in start even if permission is later refused.
		permissionRequest = PermissionRequester.request(ctx,
			Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECEIVE_BOOT_COMPLETED,
			Manifest.permission.ACCESS_NOTIFICATION_POLICY,
			Manifest.permission.FOREGROUND_SERVICE).setCallback(new PermissionRequester.Request.Callback()
			{
				@Override public void onResult(boolean isAllow)
				{
					if (isAllow)
					{
						showAgreement();
					}
					else
					{
						ToastMaker.make(ctx, StringUtil.getString(ctx, R.string.location_per)).show();
						finish();
					}

				} //onResult()

			}); //request()

		ContentRepository.getInstance(ctx).reload();
		SessionHelper.getInstance(ctx).start(ctx, false);
		FireClient.getInstance(ctx).connect(null);
		ServiceStarter.getInstance(ctx).start(null);
		// Starts a silent sign-in. After every result this callback refreshes the main fragment.
		// Status 2 also shows the update notice.
		GooglePlayManager.getGame(ctx).signInSilently(new GooglePlayManager.GooglePlayGame.GooglePlayCallback()
		{
			@Override public void onResult(int status)
			{
				if (status == 2)
				{
					GooglePlayManager.getGame(ctx).showUpdateNotice();
				}
				mainFrag.refresh();
			}
		});

		// Users who already agreed go straight to the Wi-Fi notice. If the permission callback
		// later calls showAgreement for them, it does nothing because the flag is set.
		if (PrefsManager.getStore(ctx).getBoolean("isAgree", false)) {showWifiNotice();}

		try
		{
			// Catches Error rather than Exception and only prints it, so an alarm failure does not
			// end initData.
			if (SessionHelper.ALARM_ENABLED) {ReceiverAlarm.startAlarms(ctx, true);}
		}
		catch(Error ignored) {ignored.printStackTrace();}

		//데이터확인
		if (SessionHelper.DEBUG)
		{
			// In debug builds each catalog entry's index and label are logged.
			ArrayList<ContentModel.ContentItem> dataList = ContentRepository.getInstance(ctx).getCatalog().getEntries();
			for (int i = 0; i <dataList.size(); i++) {LogUtil.print(i, dataList.get(i).getLabel());}
		}

	} //initData()

	@Override public void onPageReady(int what)
	{
		if (what == PAGE_REFRESH)
		{
			mainFrag.refresh();
		}

	} //onPageReady()

	@Override public void onPageRefresh()
	{
		mainFrag.refresh();

	} //onPageRefresh()

} //MainAct
