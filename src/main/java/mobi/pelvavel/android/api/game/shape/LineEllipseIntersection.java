package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;
import android.util.FloatMath;

import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * Trouver l'intersection d'un segment et d'un ellipse.
 */
public class LineEllipseIntersection {

	/**
	 * Keeps the point a fraction side along the segment only if it lies inside the ellipse sector.
	 */
	private static PointF pointOnSegmentInEllipse(Sector ellipse,
			Segment segment, float side) {

		// Both getters write Scratch.point, so they are read before the point is.
		PointF position = ellipse.getPosition();
		float posx = position.x;
		float posy = position.y;
		position = segment.getStart();
		float posx2 = position.x;
		float posy2 = position.y;

		Scratch.point.x = (segment.end.x - segment.start.x)
				* side;
		Scratch.point.y = (segment.end.y - segment.start.y)
				* side;

		if (ellipse.containsPoint(Scratch.point.x - (posx - posx2),
				Scratch.point.y - (posy - posy2))) {
			Scratch.point.x += posx2;
			Scratch.point.y += posy2;
			return Scratch.point;
		} else {
			return null;
		}
	}
	
	/**
	 * Trouve l'intersection d'un segment et d'un ellipse.
	 * 
	 * @param segment Droite à valider.
	 * @param ellipse Ellipse a valider.
	 * @return Point d'intersection ou null si les deux shape ne s'intersecte pas.
	 */
	public static PointF intersect(Segment segment, Sector ellipse) {

		// Line 1 parameters
		float dx_p1 = segment.end.x - segment.start.x;
		float dy_p1 = segment.end.y - segment.start.y;
		// Segment start relative to the ellipse centre, which places the ellipse at the origin.
		float ox_p1 = (segment.camera.posX + segment.start.x)
				- (ellipse.x + ellipse.camera.posX);
		float oy_p1 = (segment.camera.posY + segment.start.y)
				- (ellipse.y + ellipse.camera.posY);
		// Ellipse parameters
		float x_p2 = 0;
		float y_p2 = 0;

		// Substituting O + tD into x^2/rx^2 + y^2/ry^2 = 1 gives a*t^2 + 2b*t + c = 0. Because b
		// is half the linear term, d = b^2 - ac and t = (-b ± sqrt d)/a.
		float rx = ellipse.width / 2;
		float ry = ellipse.height / 2;

		// Quadratic coefficients
		float a = dx_p1 / (rx * rx) * dx_p1 + dy_p1 / (ry * ry) * dy_p1;
		float b = dx_p1 * ((ox_p1 - x_p2) / (rx * rx)) + dy_p1
				* ((oy_p1 - y_p2) / (ry * ry));
		float c = (ox_p1 - x_p2) * ((ox_p1 - x_p2) / (rx * rx))
				+ (oy_p1 - y_p2) * ((oy_p1 - y_p2) / (ry * ry)) - 1;

		// Discriminant
		float d = b * b - c * a;

		PointF result = null;

		// Special case - no collision
		if (d < 0) {
			result = null;
		} else {

			if (d > 0) {

				// Special case - two collisions
				float sqrtD = FloatMath.sqrt(d);
				// With a > 0, t1 <= t2, so the entry point t1 is tried first.
				float t1 = (-b - sqrtD) / a;
				float t2 = (-b + sqrtD) / a;

				if ((t1 < 0 || 1 < t1) && (t2 < 0 || 1 < t2)) {
					// Collisions are not within the length of the segment (t
					// doesn't lie within
					// range 0..1)
					result = null;
				} else {
					// Time to work out where the intersections are and return
					// the points.
					if (0 <= t1 && t1 <= 1) {
						result = pointOnSegmentInEllipse(ellipse, segment, t1);
						if (result == null) {
							// Second point
							if (0 <= t2 && t2 <= 1) {
								result = pointOnSegmentInEllipse(ellipse,
										segment, t2);
							}
						}
						// No second point
					} else {
						// First point must be out of range so try the second
						// one. There
						// might not be one.
						if (0 <= t2 && t2 <= 1) {
							// Second point
							result = pointOnSegmentInEllipse(ellipse, segment,
									t2);
						}
					}
				}

			} else {

				// Special case - one collision
				float t = -b / a;

				// Tangent case: it counts only when t falls on the segment, from 0 to 1.
				if (0 <= t && t <= 1) {

					result = pointOnSegmentInEllipse(ellipse, segment, t);

				} else {

					// Either side is out of range
					result = null;
				}
			}

		}

		return result;
	}
}
