package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

public class PolygonEllipseIntersection {

	/**
	 * Tests each rectangle edge in turn with the line-ellipse test and returns the first hit, or
	 * null when no edge touches the sector.
	 */
	public static PointF intersect(Rectangle oneRect, Sector two) {

		PointF result = null;
		Segment[] edges = oneRect.getEdges();

		Segment edge;

		for (int i = 0; i < edges.length; i++) {

			edge = edges[i];

			result = LineEllipseIntersection.intersect(edge, two);

			if (result != null) {
				break;
			}

		}

		return result;
	}
}
