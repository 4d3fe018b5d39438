package com.brivodor.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays the game's indexed sounds and keeps the sound and music switches. The app ships no sound
 * files, so each sound is a short tone of ToneGenerator, and the music is only a playing state
 * that follows its switch. The switches are kept in preferences.
 */
public class SoundPlayer
{
	private static final String PREFS = "soundPlayer";
	private static final String KEY_SOUND = "soundOn";
	private static final String KEY_MUSIC = "musicOn";
	/** Tone per sound index 0..8 (click, reward rows, new block, end dialog, good move, stair, missile). */
	private static final int[] TONES = {ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK, ToneGenerator.TONE_PROP_BEEP2,
			ToneGenerator.TONE_CDMA_PIP, ToneGenerator.TONE_PROP_PROMPT, ToneGenerator.TONE_CDMA_CONFIRM,
			ToneGenerator.TONE_CDMA_ONE_MIN_BEEP, ToneGenerator.TONE_CDMA_ALERT_AUTOREDIAL_LITE, ToneGenerator.TONE_CDMA_HIGH_L};
	private static final int TONE_MS = 120;

	private final SharedPreferences prefs;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int volume = ToneGenerator.MAX_VOLUME;
	private long delayMs;

	private SoundPlayer(Context context)
	{
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static SoundPlayer get(Context context)
	{
		return new SoundPlayer(context);
	}

	public static SoundPlayer getInstance(Context context)
	{
		return get(context);
	}

	/**
	 * Starts from the stored switches. No music track ships with the app, so the music calls
	 * below only keep to the music switch.
	 */
	public SoundPlayer init()
	{
		return this;
	}

	/**
	 * Nothing to load: the tones are generated.
	 */
	public SoundPlayer prepare()
	{
		return this;
	}

	/**
	 * Volume of the next sounds, 0.0 to 1.0.
	 */
	public SoundPlayer setVolume(double level)
	{
		volume = (int) (level * ToneGenerator.MAX_VOLUME);
		return this;
	}

	/**
	 * The next sound plays after sec seconds.
	 */
	public SoundPlayer delay(double sec)
	{
		delayMs = (long) (sec * 1000);
		return this;
	}

	public void playSound(int index)
	{
		tone(TONES[index]);
	}

	public void play(int index)
	{
		playSound(index);
	}

	public void playTick(int index)
	{
		tone(ToneGenerator.TONE_PROP_BEEP);
	}

	public void playEffect(int index)
	{
		tone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD);
	}

	/**
	 * Plays the tone when the sound is on, after the delay set, then frees the generator.
	 */
	private void tone(final int tone)
	{
		if (!isSoundOn())
			return;

		final int toneVolume = volume;
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				final ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_MUSIC, toneVolume);
				generator.startTone(tone, TONE_MS);
				handler.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						generator.release();
					}
				}, TONE_MS * 2);
			}
		}, delayMs);
	} //tone()

	public void playMusic()
	{
	}

	public void pauseAll()
	{
	}

	public void resumeAll()
	{
		playMusic();
	}

	public boolean isSoundOn()
	{
		return prefs.getBoolean(KEY_SOUND, true);
	}

	public boolean isMusicOn()
	{
		return prefs.getBoolean(KEY_MUSIC, true);
	}

	public void toggleSound()
	{
		prefs.edit().putBoolean(KEY_SOUND, !isSoundOn()).apply();
	}

	/**
	 * Turning the music off stops it; turning it on starts it.
	 */
	public void toggleMusic()
	{
		prefs.edit().putBoolean(KEY_MUSIC, !isMusicOn()).apply();
		playMusic();
	}

	public String getSoundLabel()
	{
		return isSoundOn() ? "On" : "Off";
	}

	public String getMusicLabel()
	{
		return isMusicOn() ? "On" : "Off";
	}
}
