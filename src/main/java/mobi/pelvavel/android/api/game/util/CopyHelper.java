/*
 * Copies only Copyable objects through their own copy; anything else, null included, yields null.
 */
package mobi.pelvavel.android.api.game.util;

public class CopyHelper {
	/**
	 * The object's own copy, or null when it is not Copyable, so callers can share it instead.
	 */
	public static Object copyOf(Object o) {
		return o instanceof Copyable ? ((Copyable) o).copy() : null;
	}
}
