/*
 * Holds the foreground activity in one static field that callers set and clear.
 */
package mobi.pelvavel.android.api.app;

import android.app.Activity;

/**
 * Knows which activity is in front.
 */
public class ActivityTracker {
	/** The activity in front, or null while none is. */
	public static Activity current;

	public static void setActive(Activity activity, boolean active) {
		if (active) {
			current = activity;
		} else if (current == activity) {
			// Only the current activity clears it, so a late deactivation of an older one changes
			// nothing.
			current = null;
		}
	}
}
