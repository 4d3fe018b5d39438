/*
 * Plays the game's sounds as generated tones and the music as a repeating soft beat, with the
 * on/off switches kept in shared preferences. get() makes a new player each time, so volume and
 * delay live only in that object. The switches are shared through preferences, while the handler,
 * the music state and the waiting sounds are static for the process. Every tone is posted to a
 * main-looper handler, built as a new ToneGenerator and released after it ends; pauseAll() cancels
 * the beat and every sound still waiting.
 */
package com.brivodor.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Plays the game's indexed sounds and the music, and keeps the sound and music switches. The app
 * ships no sound files, so each sound is a short tone of ToneGenerator, and the music is a short,
 * soft tone repeating at a slow beat. The switches are kept in preferences; the playing music and
 * the sounds still waiting are one for the process.
 */
public class SoundPlayer {

    private static final String PREFS = "soundPlayer";
    private static final String KEY_SOUND = "soundOn";
    private static final String KEY_MUSIC = "musicOn";
    /** Tone per sound index 0..8 (click, reward rows, new block, end dialog, good move, stair, missile). */
    private static final int[] TONES = {ToneGenerator.TONE_PROP_BEEP, ToneGenerator.TONE_PROP_ACK, ToneGenerator.TONE_PROP_BEEP2,
            ToneGenerator.TONE_CDMA_PIP, ToneGenerator.TONE_PROP_PROMPT, ToneGenerator.TONE_CDMA_CONFIRM,
            ToneGenerator.TONE_CDMA_ONE_MIN_BEEP, ToneGenerator.TONE_CDMA_ALERT_AUTOREDIAL_LITE, ToneGenerator.TONE_CDMA_HIGH_L};
    private static final int TONE_MS = 120;
    /** The music: this tone, soft and short, once a beat. */
    private static final int MUSIC_TONE = ToneGenerator.TONE_DTMF_5;
    /**
     * ToneGenerator.MAX_VOLUME is 100, so the music plays at 20 while sounds default to 100.
     */
    private static final int MUSIC_VOLUME = ToneGenerator.MAX_VOLUME / 5;
    private static final int MUSIC_TONE_MS = 150;
    private static final int MUSIC_BEAT_MS = 1000;
    /** Marks the sounds still waiting for their delay. */
    private static final Object WAITING = new Object();

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** Whether the beat is posted, so that it is never posted twice. */
    private static boolean musicPlaying;
    /**
     * Reposts itself one beat after each tone until stopMusic() removes it. Each run schedules the
     * next one, so a second post would double the beat.
     */
    private static final Runnable beat = new Runnable() {
        @Override
        public void run() {
            sound(MUSIC_TONE, MUSIC_VOLUME, MUSIC_TONE_MS);
            handler.postDelayed(this, MUSIC_BEAT_MS);
        }
    };

    private final SharedPreferences prefs;
    /**
     * Copied into each tone when tone() is called, so a later setVolume leaves sounds already
     * waiting unchanged.
     */
    private int volume = ToneGenerator.MAX_VOLUME;
    private long delayMs;

    private SoundPlayer(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SoundPlayer get(Context context) {
        return new SoundPlayer(context);
    }

    public static SoundPlayer getInstance(Context context) {
        return get(context);
    }

    /**
     * Starts from the stored switches.
     */
    public SoundPlayer init() {
        return this;
    }

    /**
     * Nothing to load: the tones are generated.
     */
    public SoundPlayer prepare() {
        return this;
    }

    /**
     * Volume of the next sounds, 0.0 to 1.0.
     */
    public SoundPlayer setVolume(double level) {
        // For example, 0.5 gives 50; the cast truncates, so 0.009 gives 0.
        volume = (int) (level * ToneGenerator.MAX_VOLUME);
        return this;
    }

    /**
     * The next sound plays after sec seconds.
     */
    public SoundPlayer delay(double sec) {
        // For example, 1.5 gives 1500 ms. The delay applies to every later sound of this player
        // until changed, and 0 plays on the next turn of the main loop.
        delayMs = (long) (sec * 1000);
        return this;
    }

    public void playSound(int index) {
        // An index outside 0 to 8 throws ArrayIndexOutOfBoundsException before anything is posted.
        tone(TONES[index]);
    }

    public void play(int index) {
        playSound(index);
    }

    public void playTick(int index) {
        tone(ToneGenerator.TONE_PROP_BEEP);
    }

    public void playEffect(int index) {
        tone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD);
    }

    /**
     * Plays the tone when the sound is on, after the delay set.
     */
    private void tone(final int tone) {
        // The switch is checked when the sound is scheduled, not when it plays, so a delayed sound
        // still plays if the switch turns off meanwhile, unless pauseAll drops it.
        if (!isSoundOn())
            return;

        final int toneVolume = volume;
        // The WAITING token lets pauseAll drop every pending sound in one call; the due time is on
        // the uptime clock.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                sound(tone, toneVolume, TONE_MS);
            }
        }, WAITING, SystemClock.uptimeMillis() + delayMs);
    } //tone()

    /**
     * Plays the tone now for ms, then frees the generator.
     */
    private static void sound(int tone, int toneVolume, int ms) {
        // A new generator per tone lets tones overlap. Release waits twice the tone length, 240 ms
        // for a 120 ms sound, and carries no token, so pauseAll never cancels it.
        final ToneGenerator generator = new ToneGenerator(AudioManager.STREAM_MUSIC, toneVolume);
        generator.startTone(tone, ms);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                generator.release();
            }
        }, ms * 2);
    }

    /**
     * Starts the music while its switch is on, unless it plays already.
     */
    public void playMusic() {
        // musicPlaying is static, so this check sees a beat started through any other player.
        if (isMusicOn() && !musicPlaying) {
            musicPlaying = true;
            handler.post(beat);
        }
    }

    /**
     * Stops the music and drops the sounds still waiting.
     */
    public void pauseAll() {
        stopMusic();
        handler.removeCallbacksAndMessages(WAITING);
    }

    public void resumeAll() {
        playMusic();
    }

    public boolean isSoundOn() {
        return prefs.getBoolean(KEY_SOUND, true);
    }

    public boolean isMusicOn() {
        return prefs.getBoolean(KEY_MUSIC, true);
    }

    public void toggleSound() {
        // apply() updates the in-memory preferences at once, so the next isSoundOn() already reads
        // the new value.
        prefs.edit().putBoolean(KEY_SOUND, !isSoundOn()).apply();
    }

    /**
     * Turning the music off stops it; turning it on starts it.
     */
    public void toggleMusic() {
        prefs.edit().putBoolean(KEY_MUSIC, !isMusicOn()).apply();
        if (isMusicOn())
            playMusic();
        else
            stopMusic();
    }

    private static void stopMusic() {
        musicPlaying = false;
        handler.removeCallbacks(beat);
    }

    public String getSoundLabel() {
        return isSoundOn() ? "On" : "Off";
    }

    public String getMusicLabel() {
        return isMusicOn() ? "On" : "Off";
    }
}
