/*
 * Fixed mission catalogue: each constant carries its number, mode, texts, icon and two 35-entry
 * boards, and the static lookups match a stage against those numbers. The getters hand out fresh
 * lists copied from the arrays, so callers cannot change a mission's board. The only changing
 * state is the reward flag, read and written through PrefsBase under a key built from the number.
 */
package com.solvetro.game;

import android.content.Context;

import com.lib.base.cont.PrefsBase;
import com.mcu.game.wifi.home.free.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The missions, in list order. The stored stage of mode 2 is the mission number (also its id), so
 * the stage types 11 (Time Attack) and 1111 (Block Attack) find none. A board lists 35 type ids
 * and 35 slots in row order, each set on its cell: -1 empty, 0 a number, -2 a block,
 * -101 a bomb and -102 a bomb with one missile. Mode 1 keeps the board fixed: no refills, no new
 * blocks. The top row is never touched, so it starts empty.
 */
public enum GameState {
    /**
     * Numbers only below the five empty top slots, and mode 1 so the board never refills.
     */
    Mission1(1, 1, "Make Ten", "Easy", "Drag numbers that sum to 10 until no sum is left.", R.drawable.sum,
            new int[]{0, 0, 0, 0, 0, 1, 9, 2, 8, 3, 7, 4, 6, 5, 5, 3, 7, 2, 8, 1, 9, 4, 6, 2, 8, 5, 5, 1, 9, 3, 7, 6, 4, 8, 2},
            new int[]{-1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}),
    /**
     * The second row alternates blocks with the numbers 3, 4 and 6, and type ids are 0 under
     * blocks and bombs. The bottom row is four one-missile bombs around a plain bomb in the
     * middle.
     */
    Mission2(2, 1, "Break Blocks", "Normal", "Clear the bomb row: its missiles break the blocks.", R.drawable.missile,
            new int[]{0, 0, 0, 0, 0, 0, 3, 0, 4, 0, 6, 5, 5, 6, 2, 4, 8, 1, 9, 3, 7, 2, 3, 5, 7, 1, 9, 8, 2, 6, 0, 0, 0, 0, 0},
            new int[]{-1, -1, -1, -1, -1, -2, 0, -2, 0, -2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -102, -102, -101, -102, -102}),
    /**
     * The only mode 0 mission, so its board refills. Its layout is numbers only, like Mission1.
     */
    Mission3(3, 0, "Free Board", "Hard", "Tiles refill: build bomb rows and climb the stairs.", R.drawable.bomb,
            new int[]{0, 0, 0, 0, 0, 2, 8, 5, 5, 3, 7, 1, 9, 4, 6, 6, 4, 3, 7, 8, 2, 9, 1, 5, 5, 4, 6, 7, 3, 2, 8, 1, 9, 6, 4},
            new int[]{-1, -1, -1, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});

    private int number;
    private int mode;
    private String name;
    private String hint;
    private String description;
    private int iconRes;
    private int[] typeIds;
    private int[] slots;

    private GameState(int number, int mode, String name, String hint, String description, int iconRes, int[] typeIds, int[] slots) {
        this.number = number;
        this.mode = mode;
        this.name = name;
        this.hint = hint;
        this.description = description;
        this.iconRes = iconRes;
        this.typeIds = typeIds;
        this.slots = slots;
    }

    /**
     * The mission whose number is the stage, or null (also for 11 and 1111).
     */
    public static GameState find(int stage) {
        // Linear scan in declaration order, where the first matching number wins. Any other stage,
        // 0 or negative included, gives null.
        for (GameState one : values()) {
            if (one.number == stage) {
                return one;
            }
        }
        return null;
    }

    public static GameState fromStage(int stage) {
        return find(stage);
    }

    public static GameState forStage(int stage) {
        return find(stage);
    }

    public static boolean isFinalStage(int number) {
        // True only for the highest number, 3 with the current constants, and correct only while
        // the numbers run from 1 to values().length.
        return number == values().length;
    }

    public static ArrayList<GameState> loadAll() {
        return new ArrayList<GameState>(Arrays.asList(values()));
    }

    /**
     * Boxes each entry into a new list, so the enum's own arrays are never handed out.
     */
    private static ArrayList<Integer> toList(int[] values) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int v : values) {
            list.add(v);
        }
        return list;
    }

    public int getId() {
        return number;
    }

    public int getNumber() {
        return number;
    }

    public int getMode() {
        return mode;
    }

    /**
     * The context is not used. The name is the fixed English text, and getDisplayName returns the
     * same.
     */
    public String getName(Context ctx) {
        return name;
    }

    public String getDisplayName(Context ctx) {
        return getName(ctx);
    }

    public String getHint() {
        return hint;
    }

    public String getDescription(Context ctx) {
        return description;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ArrayList<Integer> getTypeIds() {
        return toList(typeIds);
    }

    public ArrayList<Integer> getSlots() {
        return toList(slots);
    }

    /**
     * The first-clear bonus flag, kept per mission in the app's prefs.
     */
    public boolean isRewarded(Context ctx) {
        // Key example: Mission2 reads "mission2rewarded", which stays false until markRewarded
        // writes true.
        return new PrefsBase(ctx).readBoolean("mission" + number + "rewarded", false);
    }

    public void markRewarded(Context ctx) {
        new PrefsBase(ctx).writeBoolean("mission" + number + "rewarded", true);
    }
}
