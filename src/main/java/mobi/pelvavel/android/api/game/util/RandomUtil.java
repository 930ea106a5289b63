package mobi.pelvavel.android.api.game.util;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	/** A whole number from min to max, both ends included. */
	public static int between(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/** A number from min up to max. */
	public static float range(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}

	/** A number in [a, b] or in [c, d], either range as likely. */
	public static float randomFloat(float a, float b, float c, float d) {
		return random.nextBoolean() ? range(a, b) : range(c, d);
	}
}
