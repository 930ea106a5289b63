/*
 * Stand-in for android.util.FloatMath, which Android removed in API 23 and the SDK 35 class
 * library no longer holds: the float helpers the engine calls, done with java.lang.Math.
 */
package android.util;

public class FloatMath {
	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static float floor(float value) {
		return (float) Math.floor(value);
	}

	public static float ceil(float value) {
		return (float) Math.ceil(value);
	}
}
