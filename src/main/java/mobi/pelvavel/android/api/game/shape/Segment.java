/*
 * Line segment whose two endpoints are offsets from the owning body's position. scale and rotate
 * change those offsets in place, and getStart adds the body position to the start point.
 */
package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.Trig;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.Scratch;

public class Segment extends Shape implements Serializable{

	public Vertex start;
	public Vertex end;
	
	public Segment(Body body) {
		super(body);
		initVertices();
	}

	/**
	 * Called from the constructor, so both vertices exist before scale, rotate or getStart run.
	 */
	protected void initVertices() {
		start=new Vertex();
		end = new Vertex();
	}
	
	
	@Override
	public void scale(float xScale, float yScale) {
		start.x *= xScale;
		start.y *= yScale;
		end.x *= xScale;
		end.y *= yScale;
	}

	@Override
	public void rotate(float angle, float originX, float originY) {
		PointF new_position = Trig.rotate(angle, start.x, start.y);
		start.x = new_position.x;
		start.y = new_position.y;

		new_position = Trig.rotate(angle, end.x, end.y);
		end.x = new_position.x;
		end.y = new_position.y;
	}

	/**
	 * The starting point of the segment offset by the position of the
	 * body it belongs to.
	 * @return the actual point
	 */
	public PointF getStart() {
		// Writes into the shared Scratch.point, so copy the result before another call reuses it.
		Scratch.point.x = start.x + camera.posX;
		Scratch.point.y = start.y + camera.posY;
		return Scratch.point;
	}
}
