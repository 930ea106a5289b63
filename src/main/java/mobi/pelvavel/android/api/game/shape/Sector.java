/*
 * Angular sector whose center is an offset from the owning body, with axis sizes, a start angle
 * and a sweep. scale and rotate change the offset in place. getPosition adds the body position.
 * containsPoint tests only the angle of a point, not its distance.
 */
package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.Trig;
import mobi.pelvavel.android.api.game.util.Scratch;

public class Sector extends Shape implements Serializable {

	public float x; // relatif au centre camera
	public float y; // relatif au centre camera
	public float width;
	public float height;
	public float rotation;
	public float sweep;

	public Sector() {
		super();
	}

	/**
	 * Writes into the shared Scratch.point, so the result changes on the next call that uses it.
	 */
	public PointF getPosition() {
		Scratch.point.x = x + camera.posX;
		Scratch.point.y = y + camera.posY;
		return Scratch.point;
	}

	public void scale(float xScale, float yScale) {
		this.x *= xScale;
		this.y *= yScale;
		this.width *= xScale;
		this.height *= yScale;
	}

	public void rotate(float angle, float originX, float originY) {
		rotation += angle;
		PointF p = Trig.rotate(angle, x, y);
		x = p.x;
		y = p.y;
	}

	public boolean containsPoint(float x, float y) {
		float angle = Trig.atan2Deg(x - this.x, y - this.y);
		// start is normalized to [0, 360), and when start + sweep passes 360 the arc wraps.
		// Example: rotation 300 and sweep 90 give end 390, so angles 330 and 20 both match.
		float start = rotation % 360;
		if (start < 0) {
			start += 360;
		}
		float end = start + sweep;

		if (end > 360) {
			if (angle >= start || angle <= (end % 360)) {
				return true;
			} else {
				return false;
			}
		} else {
			if (angle >= start && angle <= end) {
				return true;
			} else {
				return false;
			}
		}
	}

}
