/*
 * All state is static: effects are keyed by resource id, play records streams for reset, and music
 * is one lazily made MediaPlayer that stopMusic releases.
 */
package mobi.pelvavel.android.api.game.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * Plays the short effects through a SoundPool and the music through a MediaPlayer. MediaLoader
 * sets the context and the pool up before sounds load.
 */
public class SoundManager {
	public static boolean musicOn = true;
	public static boolean soundOn = true;
	public static Context context;
	public static SoundPool soundPool;
	/** Pool sound ids by raw resource id. */
	public static final SparseIntArray sounds = new SparseIntArray();
	/** The effect streams started since the last reset. */
	private static final ArrayList<Integer> streams = new ArrayList<Integer>();
	public static MediaPlayer music;

	public static void loadSound(int resId) {
		// Needs MediaLoader.load first for the pool and context; loading the same id again
		// overwrites its pool id.
		sounds.put(resId, soundPool.load(context, resId, 1));
	}

	/** Plays a loaded effect once, while sound is on. */
	public static void play(int resId) {
		if (soundOn && sounds.indexOfKey(resId) >= 0) {
			// Full volume on both sides, priority 1, no repeat, normal rate; stream ids pile up
			// until reset clears them.
			streams.add(soundPool.play(sounds.get(resId), 1, 1, 1, 0, 1));
		}
	}

	/** Stops the effects that are still sounding. */
	public static void reset() {
		for (int i = 0; i < streams.size(); i++) {
			soundPool.stop(streams.get(i));
		}
		streams.clear();
	}

	public static void pauseSounds() {
		soundPool.autoPause();
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public static void resumeSounds() {
		soundPool.autoResume();
		// Music restarts only while musicOn; effects paused by autoPause resume regardless of
		// soundOn.
		if (musicOn && music != null) {
			music.start();
		}
	}

	/**
	 * Loops the track; MediaPlayer.create gives null for a sound it cannot prepare, and then
	 * nothing plays.
	 */
	public static void playMusic(int resId) {
		// An existing player is reused whatever resId is given, so changing track needs stopMusic
		// first.
		if (music == null) {
			music = MediaPlayer.create(context, resId);
		}
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	public static void stopMusic() {
		if (music != null) {
			music.stop();
			// Cleared after release so the next playMusic creates a fresh player.
			music.release();
			music = null;
		}
	}
}
