/*
 * Lifecycle stages, each with a label, a code, comment text and typing settings that
 * StageController passes to TextTyping. Speed becomes the start delay in seconds, loops the loop
 * count and pause the pause between loops. Every constant currently uses "No Comment", speed 0,
 * one loop and no pause, and the three End stages share code 8.
 */
package com.solvetro.alpha;

public enum TypingStage {
	Create("Create", 1, "No Comment", 0.0d, 1, 0.0d),
	Start("Start", 2, "No Comment", 0.0d, 1, 0.0d),
	Resume("Resume", 3, "No Comment", 0.0d, 1, 0.0d),
	Ing("Ing", 5, "No Comment", 0.0d, 1, 0.0d),
	Pause("Pause", 7, "No Comment", 0.0d, 1, 0.0d),
	EndClear("EndClear", 8, "No Comment", 0.0d, 1, 0.0d),
	EndNoWay("EndNoWay", 8, "No Comment", 0.0d, 1, 0.0d),
	EndTime("EndTime", 8, "No Comment", 0.0d, 1, 0.0d),
	Close("Close", 9, "No Comment", 0.0d, 1, 0.0d);

	private int code;
	private String comment;
	private String label;
	private int loops;
	private double pause;
	private double speed;

	TypingStage(String label, int code, String comment, double speed, int loops, double pause) {
		this.label = label;
		this.code = code;
		this.comment = comment;
		this.speed = speed;
		this.loops = loops;
		this.pause = pause;
	}

	/**
	 * Linear search by exact label; no match, including a null label, returns null.
	 */
	public static TypingStage fromLabel(String label) {
		for (TypingStage stage : values()) {
			if (stage.label.equals(label)) {
				return stage;
			}
		}
		return null;
	}

	public String getLabel() {
		return this.label;
	}

	public int getLoops() {
		return this.loops;
	}

	public double getSpeed() {
		return this.speed;
	}

	public double getPause() {
		return this.pause;
	}

	public int getCode() {
		return this.code;
	}

	public String getComment() {
		return this.comment;
	}
}
