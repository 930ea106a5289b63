/*
 * Finds where two segments cross in world coordinates by adding each segment's camera position to
 * its ends, and returns the shared Scratch.point or null.
 */
package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * Trouver l'intersection de deux segments.
 */
public class LineIntersection {
	
	/**
	 * The working values are static, so each call overwrites the values of the call before it.
	 */
	private static float x1, x2, x3, x4, y1, y2, y3, y4;
	private static float d, ix, iy;
	
	public static PointF intersect(Segment l1, Segment l2) {
		PointF w = null;
		x1 = l1.start.x + (l1.camera.posX);
		y1 = l1.start.y + (l1.camera.posY);
		
		x2 = l1.end.x + (l1.camera.posX);
		y2 = l1.end.y + (l1.camera.posY);
		
		x3 = l2.start.x + (l2.camera.posX);
		y3 = l2.start.y + (l2.camera.posY);
		
		x4 = l2.end.x + (l2.camera.posX);
		y4 = l2.end.y + (l2.camera.posY);

		// d is the cross product of the two directions; zero means parallel or collinear lines,
		// and these never report a hit.
		d = (x1 - x2) * (y3 - y4) - (y1 - y2) * (x3 - x4);

		// Lines are parallel when d is 0
		if (d != 0) {
			// This is the crossing of the two infinite lines. The test below keeps it only within
			// one unit of both segments' x and y ranges, so touching endpoints still count despite
			// float error.
			ix = ((x3 - x4) * (x1 * y2 - y1 * x2) - (x1 - x2) * (x3 * y4 - y3 * x4)) / d;
			iy = ((y3 - y4) * (x1 * y2 - y1 * x2) - (y1 - y2) * (x3 * y4 - y3 * x4)) / d;

			// is the intersection along both segments, within one unit
			if ((ix + 1 >= x1 && ix - 1 <= x2 || ix + 1 >= x2 && ix - 1 <= x1)
					&& (ix + 1 >= x3 && ix - 1 <= x4 || ix + 1 >= x4 && ix - 1 <= x3)
					&& (iy + 1 >= y1 && iy - 1 <= y2 || iy + 1 >= y2 && iy - 1 <= y1)
					&& (iy + 1 >= y3 && iy - 1 <= y4 || iy + 1 >= y4 && iy - 1 <= y3)) {
				w = Scratch.point;

				w.x = ix;
				w.y = iy;
			}
		}
		
		return w;
	}
}
