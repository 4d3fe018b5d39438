/*
 * Hands out the fixed colours, sp text sizes and drawable resource that the dialogs and the game
 * screen draw with, from one lazily built instance. Every value is a constant, the context
 * arguments are ignored and nothing is stored, so the methods may be called in any order.
 */
package com.base.cont;

import android.content.Context;

import com.mcu.game.wifi.home.free.R;

/**
 * Shared look of the dialogs and screens: colours, text sizes (sp), the game screen style and the
 * bar background. One instance serves the whole process.
 */
public class DialogMetrics
{
	/** ## ## DIALOG METRICS ## ## */

	/** Palette by index: 0 row background, 1 accent brown, 2 blue, 3 red, 4 row text. */
	private static final int[] COLORS = {0xFFFFF8E1, 0xFF6D4C41, 0xFF1565C0, 0xFFC62828, 0xFF222222};
	/** Jewel number colours for levels 1 to 9 (indexes 0 to 8). */
	private static final int[] LEVEL_COLORS = {0xFF2E7D32, 0xFF1565C0, 0xFF6A1B9A, 0xFFAD1457, 0xFFC62828,
		0xFFEF6C00, 0xFF00838F, 0xFF4E342E, 0xFF37474F};

	/**
	 * Made by the first get() and never replaced.
	 */
	private static DialogMetrics instance;

	//==============================================================================================
	/** INIT */
	public static DialogMetrics get(Context context)
	{
		if (instance == null) instance = new DialogMetrics();
		return instance;
	}

	public static DialogMetrics getInstance(Context context) {return get(context);}
	public static DialogMetrics of(Context context) {return get(context);}

	private DialogMetrics() {}

	//==============================================================================================
	/** TEXT SIZES */
	public float getTitleSize() {return 20f;}
	/**
	 * Body and button texts share 16 sp; the button's second line is 12 sp, below the 14 sp hints.
	 */
	public float getBodySize() {return 16f;}
	public float getButtonSize() {return 16f;}
	public float getButtonSubSize() {return 12f;}
	public float getHintSize() {return 14f;}

	//==============================================================================================
	/** COLOURS */
	public int getColor(int index) {return COLORS[index];}
	/**
	 * Alias of getColor. An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
	 */
	public int color(int index) {return getColor(index);}
	public int getTextColor() {return 0xFF222222;}
	public int getHintColor() {return 0xFF8A8A8A;}
	public int titleColor() {return 0xFF5D4037;}
	/** A running place's title. */
	public int getOnColor() {return 0xFF1B5E20;}
	/** A stopped place's title and the secondary texts. */
	public int getOffColor() {return 0xFF616161;}
	public int getMainColor() {return 0xFFE4B856;}
	public int getBackgroundColor() {return 0xFFFAE9BE;}
	/**
	 * Takes the zero-based index, so level 1 reads LEVEL_COLORS[0]; an index outside 0 to 8 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int getLevelColor(int index) {return LEVEL_COLORS[index];}

	/**
	 * Time level of the running game, from 0 (two seconds or less left) to 8 (more than sixteen).
	 * Nothing here depends on it, so it is not kept.
	 */
	public void setLevel(int level) {}

	/** Background colour of the game screen. */
	public int getStyle() {return 0xFFFAEFD0;}

	/** Drawable behind the title bars. */
	public int getBarBackground() {return R.drawable.game_back_bar;}

} //DialogMetrics
