/*
 * Keeps the process-wide session switches as public static fields that any screen reads or sets
 * directly. A state-free singleton goes with them: initialize() clears the run-time flags and
 * start() sets the tester switch. Because start() assigns ready from its argument, the last screen
 * to start decides it.
 */
package com.base.cont;

import android.content.Context;

/**
 * Session flags of the running process and the session start. The static flags are read directly
 * by the screens; the instance is shared by the whole process.
 */
public class SessionHelper
{
	/** ## ## SESSION ## ## */

	public static boolean ALARM_ENABLED = true;
	/** One debug flag under the three names the screens read. */
	public static boolean DEBUG = false, isDebug = false, debugMode = false;
	/** Turns the tester long-presses on; set by start(). */
	public static boolean ready = false;
	/**
	 * Read by isAdEnabled(); once set true, ads stay off for the rest of the process.
	 */
	public static boolean adsRemoved = false;
	public static boolean videoReady = false;
	public static boolean useSoundMenu = false;

	/** The full-screen ad's slot name, handed to the ad stand-in; no ad network is reached. */
	private static final String AD_UNIT_ID = "interstitial";

	/**
	 * Holds no fields and only guarantees one object; the context passed to the getters is
	 * ignored.
	 */
	private static SessionHelper instance;

	//==============================================================================================
	/** INIT */
	public static SessionHelper getInstance(Context context)
	{
		if (instance == null) instance = new SessionHelper();
		return instance;
	}

	public static SessionHelper get(Context context) {return getInstance(context);}

	private SessionHelper() {}

	/**
	 * Runs once at process start: the run-time flags ready and videoReady go back to false.
	 */
	public void initialize()
	{
		ready = false; videoReady = false;

	} //initialize()

	/**
	 * Starts the session of a screen. testMode turns on the tester long-presses (ready).
	 */
	public void start(Context context, boolean testMode)
	{
		// This is a plain assignment, so start with testMode false also clears a ready flag set
		// earlier.
		ready = testMode;

	} //start()

	//==============================================================================================
	/** Ads run unless they were removed. */
	public boolean isAdEnabled() {return !adsRemoved;}

	public String getAdUnitId() {return AD_UNIT_ID;}

} //SessionHelper
