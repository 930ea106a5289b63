/*
 * Extends the platform PointF only so that it prints as "X:<x> Y:<y>".
 */
package mobi.pelvavel.android.api.draw;

public class PointF extends android.graphics.PointF {
	@Override
	public String toString() {
		return "X:" + x + " Y:" + y;
	}
}
