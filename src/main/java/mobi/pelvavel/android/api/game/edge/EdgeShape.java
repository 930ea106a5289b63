/*
 * Draws the body as one Android Path with the paint from preparePaint. drawShapes walks the shapes
 * list in order, and appendShape adds each enabled segment as lines and each sector as an arc or
 * circle. The path is closed when closed is set, and connectClosed builds the segments that make
 * such a loop.
 */
package mobi.pelvavel.android.api.game.edge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.shape.Sector;
import mobi.pelvavel.android.api.game.shape.Segment;
import mobi.pelvavel.android.api.game.shape.Shape;

public class EdgeShape extends EdgePolygon {
	
	/**
	 * Whether the path is closed after its last vertex.
	 */
	public boolean closed;
	
	/**
	 * Create an edge shape.
	 */
	public EdgeShape() {
		super();

		closed = true;
	}

	/**
	 * Returns the move flag for the next shape: a disabled shape passes it on unchanged and any
	 * enabled one clears it, so only the first enabled segment starts with moveTo and later
	 * segments join with lineTo.
	 */
	private boolean appendShape(Shape shape, Path path, PointF pos, boolean move) {

		if (!shape.enabled) {
			return move;
		}

		if (shape instanceof Segment) {
			Segment line = (Segment) shape;

			if (move) {
				path.moveTo(pos.x + line.start.x, pos.y + line.start.y);
			} else {
				path.lineTo(pos.x + line.start.x, pos.y + line.start.y);
			}

			path.lineTo(pos.x + line.end.x, pos.y + line.end.y);

		} else if (shape instanceof Sector) {
			Sector sector = (Sector) shape;

			// A full sweep with equal width and height uses addCircle centred on the body
			// position; any other sector uses addArc over its bounding box, offset by the sector's
			// x and y.
			if (sector.sweep < 360.0f || sector.width != sector.height) {
				Scratch.rect.left = pos.x
						- sector.width / 2.0f + (sector.x);
				Scratch.rect.top = pos.y
						- sector.height / 2.0f + (sector.y);
				Scratch.rect.right = pos.x + sector.width / 2.0f
						+ (sector.x);
				Scratch.rect.bottom = pos.y + sector.height / 2.0f
						+ (sector.y);

				path.addArc(Scratch.rect, sector.rotation,
						sector.sweep);
			} else {
				path.addCircle(pos.x, pos.y, sector.width / 2.0f,
						Path.Direction.CW);
			}

		}

		// Any enabled shape continues the current path.
		return false;
	}

	@Override
    protected void drawShapes(Canvas c) {
		Shape shape;
		
		Paint paint = preparePaint();
		PointF pos = getPosition();
		Path path = Scratch.path;
		path.reset();
		
		int i, size = shapes.size();
				
		boolean move = true;

		if(size > 0)
			move = appendShape(shapes.get(0), path, pos, true);

		for (i = 1; i < size; i++) {

			shape = shapes.get(i);

			move = appendShape(shape, path, pos, move);

		}
		
		if(closed)
			path.close();
			
		c.drawPath(path, paint);
	}

	/**
	 * Connect multiple vertices to shape and close it.
	 * @param vertices Vertices to connect.
	 */
	public void connectClosed(EdgeVertex... vertices) {
		connectChain(vertices);
		
		// Closing needs at least three vertices; with two, the back segment would retrace the
		// single chain segment.
		if(vertices.length > 2)
			connect(vertices[vertices.length-1], vertices[0]);
	}
}
