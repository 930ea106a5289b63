/*
 * Every call swaps in a new pool of at most four streams and forgets the sound ids held for the
 * old one.
 */
package mobi.pelvavel.android.api.game.util;

import android.content.Context;
import android.media.SoundPool;

/**
 * Readies SoundManager for a new game view: its context and an empty effect pool.
 */
public class MediaLoader {
	public static void load(Context context) {
		SoundManager.context = context;
		SoundManager.soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		SoundManager.sounds.clear();
	}
}
