package mobi.pelvavel.android.api.game.shape;

import java.io.Serializable;

public class Rectangle extends Shape implements Serializable {

	/** Reusable segments for the edges of this rectangle. */
	private Segment leftEdge, topEdge, rightEdge, bottomEdge;
	/**
	 * Static, so one array serves every rectangle. The next getEdges call on any rectangle
	 * overwrites it.
	 */
	private static final Segment[] EDGES = new Segment[4];

	public float x;
	public float y;
	public float width;
	public float height;


	public Rectangle() {

	}

	@Override
	public void scale(float xScale, float yScale) {
		// getEdges rebuilds the edges from these.
		x *= xScale;
		y *= yScale;
		width *= xScale;
		height *= yScale;
	}

	@Override
	public void rotate(float angle, float originX, float originY) {
		// Rotation is not supported.
	}

	/**
	 * Returns the four edges of this rectangle as an array of segments.
	 * @return the four edges of this rectangle
	 */
	public Segment[] getEdges() {
		// The edges are made on first use, on the body this rectangle belongs to by then.
		if (leftEdge == null) {
			leftEdge = new Segment(camera);
			topEdge = new Segment(camera);
			rightEdge = new Segment(camera);
			bottomEdge = new Segment(camera);
		}
		// Rebuilt from x, y, width and height on each call. With x=0, y=0, width=4, height=2, left
		// is (0,0)-(0,2), top (0,0)-(4,0), right (4,0)-(4,2) and bottom (0,2)-(4,2).
		leftEdge.start.x = x;
		leftEdge.start.y = y;
		leftEdge.end.x = x;
		leftEdge.end.y = y + height;
		topEdge.start.x = x;
		topEdge.start.y = y;
		topEdge.end.x = x + width;
		topEdge.end.y = y;
		rightEdge.start.x = x + width;
		rightEdge.start.y = y;
		rightEdge.end.x = x + width;
		rightEdge.end.y = y + height;
		bottomEdge.start.x = x;
		bottomEdge.start.y = y + height;
		bottomEdge.end.x = x + width;
		bottomEdge.end.y = y + height;
		EDGES[0] = leftEdge;
		EDGES[1] = topEdge;
		EDGES[2] = rightEdge;
		EDGES[3] = bottomEdge;
		return EDGES;
	}

}
