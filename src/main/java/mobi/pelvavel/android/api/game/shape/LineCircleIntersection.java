package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;

public class LineCircleIntersection {

	/**
	 * Returns the segment point closest to the circle centre when it lies within the radius, in
	 * the shared Scratch.point, or null otherwise.
	 */
	public static PointF intersect(Segment segment, Wedge circle) {
		// Collision algorithm
		PointF result = null;

		float p1x = segment.camera.posX
				+ segment.start.x;
		float p1y = segment.camera.posY
				+ segment.start.y;
		float p2x = segment.end.x + (segment.camera.posX);
		float p2y = segment.end.y + (segment.camera.posY);
		float circleX = circle.x + (circle.camera.posX);
		float circleY = circle.y + (circle.camera.posY);

		// compute the direction vector D from A to B
		float dx = p2x - p1x;
		// For example, segment (0,0)-(10,0) with centre (4,3) gives t = 40/100 = 0.4, closest
		// point (4,0) and squared distance 9.
		float dy = p2y - p1y;

		// compute the value t of the closest point to the circle center (Cx, Cy),
		// as a fraction of the segment
		float t = ((circleX - p1x) * dx + (circleY - p1y) * dy)
				/ (dx * dx + dy * dy);

		// keep the point on the segment
		if (t < 0.0) {
			// Clamping keeps the closest point on the segment rather than on the infinite line.
			t = 0;
		} else if (t > 1.0) {
			t = 1;
		}

		// compute the coordinates of the point E on the segment and closest to C
		float ex = p1x + dx * t;
		float ey = t * dy + p1y;

		// compute the squared euclidean distance from E to C
		float xDist = ex - circleX;
		float yDist = ey - circleY;
		float LEC = xDist * xDist + yDist * yDist;

		// finally, test if the line intersects/touches the circle or not

		if (LEC > circle.width / 2 * (circle.width / 2)) {
			// No collision
			result = null;
		} else {
			result = Scratch.point;

			result.x = ex;
			result.y = ey;
		}

		return result;
	}
}
