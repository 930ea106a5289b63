/*
 * Opens an app's store page through a market URI, started from the static AppContext.context,
 * which must be set first.
 */
package mobi.pelvavel.android.api.app;

import android.content.Intent;
import android.net.Uri;

public class StoreLinks {
	/** Opens the store page of the given package with ACTION_VIEW. */
	public static void openAppPage(String packageName) {
		AppContext.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}
}
