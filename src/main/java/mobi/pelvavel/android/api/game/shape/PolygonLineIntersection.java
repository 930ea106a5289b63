package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

public class PolygonLineIntersection {

	/**
	 * Tests each rectangle edge against the segment in order and returns the first crossing, as
	 * LineIntersection's shared point, or null.
	 */
	public static PointF intersect(Rectangle rectangle, Segment two) {

		PointF result = null;
		Segment[] edges = rectangle.getEdges();

		Segment edge;

		for (int i = 0; i < edges.length; i++) {

			edge = edges[i];

			result = LineIntersection.intersect(edge, two);

			if (result != null) {
				break;
			}

		}

		return result;
	}
}
