/*
 * Reads the display metrics of the context's resources and returns the current width and height in
 * pixels as a new Point.
 */
package mobi.pelvavel.android.api.app;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class ScreenUtil {
	/** The screen's width and height in pixels, as the device is held now. */
	public static Point screenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
