/*
 * Holds one process-wide Android Context in a static field that starts as null.
 */
package mobi.pelvavel.android.api.app;

import android.content.Context;

public class AppContext {
	public static Context context = null;
}
