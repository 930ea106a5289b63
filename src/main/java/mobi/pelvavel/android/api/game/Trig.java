package mobi.pelvavel.android.api.game;

import android.graphics.PointF;
import android.util.FloatMath;

import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * Trigonometric utility methods.
 */
public class Trig {
	/**
	 * Hypotenuse of right triangle.
	 * 
	 * @param x Length of one side.
	 * @param y Length of the other side.
	 * @return Length of the hypotenuse.
	 */
	public static float hypot(float x, float y) {
		return FloatMath.sqrt(x*x + y*y);
	}
	
	/**
	 * Rotates the vector (x, y) by the given angle.
	 * 
	 * @param angleOffset Rotation in degrees.
	 * @param x Input X.
	 * @param y Input Y.
	 * @return The rotated point, a shared instance.
	 */
	public static PointF rotate(float angleOffset, float x, float y) {
		// Keeps the vector's length and adds angleOffset to its angle. For example, (1,0) rotated
		// by 90 gives about (0,1).
		float length = hypot(x, y), angle = atan2Deg(x, y);
		Scratch.polarPoint.x = cosDeg(angleOffset + angle) * length;
		Scratch.polarPoint.y = sinDeg(angleOffset + angle) * length;
		return Scratch.polarPoint;
	}
	
	/**
	 * Angle of the vector (x, y) in degrees.
	 * 
	 * @param x Input X.
	 * @param y Input Y.
	 * @return Angle in degrees, from 0 up to 360.
	 */
	public static float atan2Deg(float x, float y) {
		float length = hypot(x, y), angle = 0;
		// A zero-length vector gives angle 0. acos covers only 0 to 180, so negative y is
		// mirrored: (0,-1) gives 270.
		if (0 != length) angle = acosDeg(x / length);
		if (y < 0) angle = 360 - angle;
		// Maps 360 back to 0, so the result stays below 360.
		return angle % 360;
	}
	
	public static float sinDeg(float degree) {
		return (float)Math.sin(degree * Math.PI / 180d);
	}
	
	public static float cosDeg(float degree) {
		return (float)Math.cos(degree * Math.PI / 180d);
	}
	
	/**
	 * Takes a cosine value between -1 and 1, not degrees. Outside that range Math.acos returns
	 * NaN.
	 */
	public static float acosDeg(float cosine) {
		return (float)(180d * Math.acos(cosine) / Math.PI);
	}
}
