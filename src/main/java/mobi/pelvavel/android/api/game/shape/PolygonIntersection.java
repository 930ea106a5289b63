package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

public class PolygonIntersection {

	public static PointF intersect(Rectangle one, Rectangle two) {

		PointF result = null;

		// Tests every edge of one shape against every edge of the other. getEdges fills one shared
		// array, so the first rectangle's edges are kept in a copy.

		Segment[] rectangleA = one.getEdges().clone();
		Segment[] rectangleB = two.getEdges();

		Segment edgeA, edgeB;

		for (int i = 0; i < rectangleA.length; i++) {

			for (int j = 0; j < rectangleB.length; j++) {

				edgeA = rectangleA[i];
				edgeB = rectangleB[j];

				result = LineIntersection.intersect(edgeA, edgeB);

				// break leaves only the inner loop. The check below stops the outer loop, so the
				// first crossing pair is returned.
				if (result != null) {
					break;
				}

			}

			if (result != null) {
				break;
			}

		}

		return result;
	}
}
