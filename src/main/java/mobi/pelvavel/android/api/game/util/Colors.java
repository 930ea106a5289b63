/*
 * Colour helpers over android.graphics.Color; shade brightens or darkens all three channels by the
 * same step.
 */
package mobi.pelvavel.android.api.game.util;

import android.graphics.Color;

public class Colors {
	public static int rgb(int red, int green, int blue) {
		return Color.rgb(red, green, blue);
	}

	/**
	 * Adds amount to each channel, kept within 0 to 255; alpha stays. Negative amounts darken.
	 */
	public static int shade(int color, int amount) {
		// Shading (250, 10, 100) by 20 gives (255, 30, 120); by -20 it gives (230, 0, 80).
		return Color.argb(Color.alpha(color), clamp(Color.red(color) + amount),
				clamp(Color.green(color) + amount), clamp(Color.blue(color) + amount));
	}

	private static int clamp(int channel) {
		return Math.max(0, Math.min(255, channel));
	}
}
