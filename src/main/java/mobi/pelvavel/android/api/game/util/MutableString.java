/*
 * Characters live in a growable array with a separate length, so clear and setText reuse the
 * storage instead of allocating.
 */
package mobi.pelvavel.android.api.game.util;

/**
 * Text that is rewritten in place, so labels can change every frame without new strings. The
 * mutators and split are synchronized: the loop writes while the view draws.
 */
public class MutableString {
	/**
	 * Only the first length characters count; those beyond are left over from earlier text.
	 */
	public char[] chars = new char[16];
	public int length;
	/** Separators found by the last split. */
	public int splitCount;

	public MutableString() {
	}

	public MutableString(String text) {
		append(text);
	}

	public synchronized void setText(String text) {
		length = 0;
		append(text);
	}

	public synchronized void clear() {
		length = 0;
	}

	public synchronized MutableString append(String text) {
		ensure(length + text.length());
		text.getChars(0, text.length(), chars, length);
		length += text.length();
		return this;
	}

	public synchronized MutableString append(char c) {
		ensure(length + 1);
		chars[length++] = c;
		return this;
	}

	/**
	 * Not itself synchronized; it takes the lock inside append(String).
	 */
	public MutableString append(int value) {
		return append(Integer.toString(value));
	}

	/**
	 * Rounded to the given decimals, with NumberFormatting.decimalSeparator: 1.25f and 1 give
	 * "1.3".
	 */
	public synchronized MutableString append(float value, int decimals) {
		long scale = (long) Math.pow(10, decimals);
		// 1.0625f with 2 decimals scales to 106, giving 1, the separator, then fraction 6 padded
		// to 06: 1.06.
		long scaled = Math.round(Math.abs(value) * scale);
		// No minus when rounding reaches zero: -0.04f with 1 decimal gives 0.0, not -0.0.
		if (value < 0 && scaled != 0) {
			append('-');
		}
		append(Long.toString(scaled / scale));
		if (decimals > 0) {
			append(NumberFormatting.decimalSeparator);
			String fraction = Long.toString(scaled % scale);
			for (int i = fraction.length(); i < decimals; i++) {
				append('0');
			}
			append(fraction);
		}
		return this;
	}

	/**
	 * The pieces between separators, as new strings; splitCount is the number of separators.
	 */
	public synchronized MutableString[] split(char separator) {
		// The first pass counts separators to size the array: a,,b on commas gives 2 separators
		// and the parts a, an empty one and b; a trailing separator adds an empty last part.
		splitCount = 0;
		for (int i = 0; i < length; i++) {
			if (chars[i] == separator) splitCount++;
		}
		MutableString[] parts = new MutableString[splitCount + 1];
		int start = 0, part = 0;
		for (int i = 0; i <= length; i++) {
			if (i == length || chars[i] == separator) {
				parts[part++] = new MutableString(new String(chars, start, i - start));
				start = i + 1;
			}
		}
		return parts;
	}

	@Override
	public synchronized String toString() {
		return new String(chars, 0, length);
	}

	private void ensure(int size) {
		// Grows to double or to the needed size, whichever is larger, copying only the used
		// characters.
		if (size > chars.length) {
			char[] grown = new char[Math.max(size, chars.length * 2)];
			System.arraycopy(chars, 0, grown, 0, length);
			chars = grown;
		}
	}
}
