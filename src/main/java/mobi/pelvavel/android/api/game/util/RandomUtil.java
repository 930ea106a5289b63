/*
 * One shared Random serves every helper.
 */
package mobi.pelvavel.android.api.game.util;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	/** A whole number from min to max, both ends included. */
	public static int between(int min, int max) {
		// between(3, 5) calls nextInt(3), which gives 0 to 2, so the result is 3 to 5; max below
		// min makes nextInt throw.
		return min + random.nextInt(max - min + 1);
	}

	/** A number from min up to max. */
	public static float range(float min, float max) {
		// max itself never comes out, since nextFloat stays below 1.
		return min + random.nextFloat() * (max - min);
	}

	/** A number in [firstMin, firstMax] or in [secondMin, secondMax], either range as likely. */
	public static float randomFloat(float firstMin, float firstMax, float secondMin, float secondMax) {
		return random.nextBoolean() ? range(firstMin, firstMax) : range(secondMin, secondMax);
	}
}
