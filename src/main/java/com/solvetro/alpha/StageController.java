/*
 * Plays a TypingStage's comment text on a TextTyping view and relays its progress to subclasses.
 * typeText starts typing with a 44 ms character delay. Each typing callback goes through setStage,
 * which records the stage and calls onReady once typing reports completion. A TextTyping must be
 * set, by constructor or setTyping, before any stage starts.
 */
package com.solvetro.alpha;

import android.content.Context;

public abstract class StageController {
	private static final int DEFAULT_CHAR_DELAY = 44;
	public TypingStage currentStage;
	public Context context;
	public TypingStage pendingStage;
	public TextTyping typing;

	public abstract void onReady();

	public abstract void onDone();

	public StageController(Context context) {
		this.context = context;
	}

	public StageController(TextTyping typing) {
		this.typing = typing;
	}

	/**
	 * Returns whether the stage was started, so the call can serve as a condition.
	 */
	public boolean startIf(boolean condition, TypingStage stage) {
		if (condition) {
			startStage(stage);
			return true;
		}
		return false;
	}

	public boolean startIfWith(boolean condition, TypingStage stage, String keyword) {
		if (condition) {
			startStageWith(stage, keyword);
			return true;
		}
		return false;
	}

	/**
	 * onDone runs before onReady when both flags are set; setStageAndPlay passes only the first
	 * flag.
	 */
	public void setStage(TypingStage stage, boolean isComplete, int loopCount, boolean isReady) {
		this.currentStage = stage;
		if (isComplete) {
			onDone();
		}
		if (isReady) {
			onReady();
		}
	}

	public void setStageAndPlay(TypingStage stage) {
		setStage(stage, true, 0, false);
	}

	public void startStage(TypingStage stage) {
		typeText(stage, stage.getComment());
	}

	public void typeText(final TypingStage stage, String text) {
		this.typing.setCharDelay(DEFAULT_CHAR_DELAY)
				.start(stage.getSpeed(), text, stage.getLoops(), stage.getPause(), new TextTyping.TypingListener() {
					@Override
					public void onTyped(int loopCount, boolean isComplete) {
						StageController.this.setStage(stage, false, loopCount, isComplete);
					}
				});
	}

	public void startStageWith(TypingStage stage, String keyword) {
		// Every "##" in the comment is replaced by keyword.
		typeText(stage, stage.getComment().replace("##", keyword));
	}

	public void setTyping(TextTyping typing) {
		this.typing = typing;
	}
}
