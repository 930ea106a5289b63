package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

public class PolygonCircleIntersection {

	/**
	 * Wedge is passed on as a Sector, so the rectangle-ellipse test applies.
	 */
	public static PointF intersect(Rectangle one, Wedge two) {

		return PolygonEllipseIntersection.intersect(one, two);
	}

}
