/*
 * Passes a sector and a wedge on to the general ellipse intersection.
 */
package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

public class EllipseCollisions {

	public static PointF intersect(Sector one, Wedge two) {

		return EllipseIntersection.intersect(one, two);
	}

}
