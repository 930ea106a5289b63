/*
 * A static, writable decimal separator shared by every number append.
 */
package mobi.pelvavel.android.api.game.util;

public class NumberFormatting {
	/** Written between the whole and the decimal digits by MutableString.append(float, int). */
	public static char decimalSeparator = '.';
}
