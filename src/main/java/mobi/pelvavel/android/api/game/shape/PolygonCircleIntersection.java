package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

// Always reports no intersection.
public class PolygonCircleIntersection {

	public static PointF intersect(Rectangle one, Wedge two) {

		return null;
	}

}
