/*
 * Sets the static AppContext.context; later calls replace it, and readers see whichever context
 * was set last.
 */
package mobi.pelvavel.android.api.game.util;

import android.content.Context;

import mobi.pelvavel.android.api.app.AppContext;

/**
 * Makes the given context the one that bitmaps, fonts and strings load from.
 */
public class ResourceLoader {
	public static void load(Context context) {
		AppContext.context = context;
	}
}
