/*
 * Each store fetches the default preferences once, when constructed, and keeps that instance in
 * prefs for its lifetime.
 */
package mobi.pelvavel.android.api.game.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import mobi.pelvavel.android.api.app.AppContext;

/**
 * Base of the app's settings stores: holds the app's default SharedPreferences, so a store must be
 * made after AppContext.context is set.
 */
public class PreferenceStore {
	protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.context);
}
