/*
 * Fixed table of 25 levels in five chapters, 0 to 4, with level numbers 1 to 5 in each chapter.
 * StairTracker uses weight as the number of steps spent on a level. GameSession.endRound adds
 * width as pending gold each round. listForCurrentChapter returns, in declaration order, the
 * levels whose chapter equals the difficulty stored in DifficultyStore. fromLabel returns the
 * matching level, or null when no label matches.
 */
package com.solvetro.game;

import android.content.Context;

import com.comm.game.DifficultyStore;

import java.util.ArrayList;

public enum GameLevel {
    /**
     * Chapters 0 and 1 carry no bonus.
     */
    Level1("Level1", 1, 0, 1, 1, 18, 7, 0),
    Level2("Level2", 2, 0, 1, 2, 16, 6, 0),
    Level3("Level3", 3, 0, 1, 3, 14, 5, 0),
    Level4("Level4", 4, 0, 1, 4, 12, 4, 0),
    Level5("Level5", 5, 0, 1, 5, 10, 3, 0),

    Level6("Level6", 1, 1, 1, 2, 16, 6, 0),
    Level7("Level7", 2, 1, 1, 2, 14, 5, 0),
    Level8("Level8", 3, 1, 1, 3, 12, 4, 0),
    Level9("Level9", 4, 1, 1, 4, 10, 3, 0),
    Level10("Level10", 5, 1, 2, 5, 8, 2, 0),

    /**
     * From chapter 2 on, the last value is a nonzero bonus that falls from 7 to 3 across the
     * chapter's five levels.
     */
    Level11("Level11", 1, 2, 1, 3, 14, 5, 7),
    Level12("Level12", 2, 2, 1, 3, 10, 4, 6),
    Level13("Level13", 3, 2, 1, 4, 8, 3, 5),
    Level14("Level14", 4, 2, 2, 5, 6, 2, 4),
    Level15("Level15", 5, 2, 2, 6, 4, 1, 3),

    Level16("Level16", 1, 3, 1, 4, 13, 4, 6),
    Level17("Level17", 2, 3, 1, 4, 11, 3, 5),
    Level18("Level18", 3, 3, 2, 5, 9, 2, 4),
    Level19("Level19", 4, 3, 2, 6, 7, 1, 3),
    Level20("Level20", 5, 3, 2, 7, 5, 1, 2),

    Level21("Level21", 1, 4, 1, 5, 11, 3, 4),
    Level22("Level22", 2, 4, 2, 5, 9, 2, 4),
    Level23("Level23", 3, 4, 2, 6, 7, 1, 3),
    Level24("Level24", 4, 4, 2, 7, 5, 1, 3),
    Level25("Level25", 5, 4, 2, 8, 3, 1, 2)
    ;

    private String label;
    private int number;
    private int chapter;
    private int weight;

    private int width;
    private int steps;

    private int count;
    private int bonus;

    /**
     * Arguments run label, number, chapter, weight, width, steps, count, bonus. For Level11 that
     * gives number 1, chapter 2, weight 1, width 3, steps 14, count 5 and bonus 7.
     */
    private GameLevel(String label, int number, int chapter, int weight, int width, int steps, int count, int bonus) {
        this.label = label;
        this.number = number;
        this.chapter = chapter;
        this.weight = weight;

        this.width = width;
        this.steps = steps;

        this.count = count;
        this.bonus = bonus;
    }

    public static GameLevel fromLabel(String label) {
        for (GameLevel one : GameLevel.values()) {
            if (one.label.equals(label)) {
                return one;
            }
        }
        return null;
    }

    /**
     * The stored difficulty is read again for every level. A difficulty that matches no chapter
     * gives an empty list.
     */
    public static ArrayList<GameLevel> listForCurrentChapter(Context ctx) {
        ArrayList<GameLevel> list = new ArrayList<GameLevel>();
        for (GameLevel one : GameLevel.values()) {
            if (DifficultyStore.getPrefs(ctx).getDifficulty() == one.getChapter()) {
                list.add(one);
            }
        }
        return list;
    }

    public int getChapter() {
        return chapter;
    }

    public int getWeight() {
        return weight;
    }

    public int getBonus() {
        return bonus;
    }

    public int getWidth() {
        return width;
    }

    public int getNumber() {
        return number;
    }

    public String getLabel() {
        return label;
    }


    public int getSteps() {
        return steps;
    }

    public int getCount() {
        return count;
    }
}
