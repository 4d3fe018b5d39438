/*
 * Nine rating bands, from Unbelievable down to Poor, each with a threshold, a limit and an extra.
 * ScoreManager picks the first band whose limit is above a score, so limits rise down the list and
 * Poor's 10000 catches almost everything else. Extra is stored on the enum constant itself, so
 * each withExtra call changes it for every holder of that constant.
 */
package com.solvetro.game;

import java.util.ArrayList;

public enum IqRating {
    Unbelievable("Unbelievable", 150, 2, 0),
    Amazing("Amazing", 140, 4, 0),
    Excellent("Excellent", 130, 6, 0),
    Great("Great", 120, 8, 0),
    VeryGood("VeryGood", 110, 10, 0),
    Good("Good", 100, 12, 0),
    Normal("Normal", 90, 14, 0),
    NotBad("NotBad", 80, 16, 0),
    Poor("Poor", 70, 100 * 100, 0)
    ;

    private String label;
    private int threshold;
    private int limit;
    private int extra;

    private IqRating(String label, int threshold, int limit, int extra) {
        this.label = label;
        this.threshold = threshold;
        this.limit = limit;
        this.extra = extra;
    }

    public static IqRating fromLabel(String label) {
        for (IqRating one : IqRating.values()) {
            if (one.label.equals(label)) {
                return one;
            }
        }
        return null;
    }

    /**
     * Sets extra back to 0 on every constant while building the list.
     */
    public static ArrayList<IqRating> listAll() {
        ArrayList<IqRating> result = new ArrayList<IqRating>();
        for (IqRating one : IqRating.values()) {
            result.add(one.withExtra(0));
        }

        return result;
    }

    /**
     * True for Unbelievable, Amazing and Excellent only.
     */
    public static boolean isHighRating(IqRating r) {
        return r.getThreshold() >= 130;
    }

    /**
     * Example: Great with extra 5 gives 125.
     */
    public int getTotal() {
        return threshold + extra;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getLabel() {
        return label;
    }

    public int getExtra() {
        return extra;
    }

    public int getLimit() {
        return limit;
    }

    public IqRating withExtra(int i) {
        extra = i;
        return this;
    }
}
