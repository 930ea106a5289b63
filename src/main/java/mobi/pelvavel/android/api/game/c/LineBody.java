/*
 * Edge polygon made of one segment from the body's position to that position plus width and
 * height, either of which may be negative. It collides with any body and logs each contact point,
 * with the other shape's camera body, into two parallel lists.
 */
package mobi.pelvavel.android.api.game.c;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.edge.EdgePolygon;
import mobi.pelvavel.android.api.game.edge.EdgeSegment;
import mobi.pelvavel.android.api.game.edge.EdgeVertex;
import mobi.pelvavel.android.api.game.shape.BodySnapshot;
import mobi.pelvavel.android.api.game.shape.CollisionPoint;

/** Line body that records the points and bodies it collides with.
 *
 */
public class LineBody extends EdgePolygon {

	public final ArrayList<PointF> points = new ArrayList<>();
	public final ArrayList<Body> bodies = new ArrayList<>();

    /** Constructor */
    public LineBody() {
        super();

        collidable = true;
        visible = true;
        movable = false;
    	solid = false;
		hidden = false;
    	paused = false;

    	EdgeVertex p1 = addVertex(0, 0);
    	// The end vertex uses width and height as they are at construction; setBounds moves it
    	// later.
    	EdgeVertex p2 = addVertex(width, height);

    	connectChain(new EdgeVertex[] {p1, p2});
    }

	@Override
	public void setBounds(float left, float top, float width, float height) {
		super.posX = left;
		super.posY = top;
		super.width = width;
		super.height = height;

		// Treats the first shape as the segment the constructor built; its ends stay relative to
		// posX and posY.
		EdgeSegment edge = (EdgeSegment)shapes.get(0);
        edge.start.x = 0;
        edge.start.y = 0;
        edge.end.x = width;
        edge.end.y = height;
	}

    @Override
    public boolean canCollideWith(Body body) {
        return true;
    }

    @Override
    public RectF getBounds() {
    	// Negative sizes flip the sides: posX 10 with width -4 gives left 6 and right 10.
    	float left, right;
    	if (width > 0) {
    		left = posX;
    		right = posX+width;
    	} else {
    		left = width+posX;
    		right = posX;
    	}

    	float top, bottom;
    	if (height > 0) {
    	    top = posY;
    	    bottom = posY+height;
    	} else {
    		top = height+posY;
    		bottom = posY;
    	}

        Scratch.bounds.left = left;
        Scratch.bounds.top = top;
        Scratch.bounds.right = right;
        Scratch.bounds.bottom = bottom;

        // Returns the shared Scratch.bounds, which the next caller that fills it overwrites.
        return Scratch.bounds;
    }

	@Override
	public void onCollision(BodySnapshot a, BodySnapshot b, ArrayList<CollisionPoint> collisionPoints) {
		// Points and bodies are appended in pairs under this object's lock, so index i of each
		// list refers to the same contact.
		synchronized (this) {
			for (int i = 0, count = collisionPoints.size(); i < count; ++i) {
	            CollisionPoint point = collisionPoints.get(i);
	            points.add(new PointF(point.x, point.y));
	            bodies.add(point.getOtherShape(this).camera);
	        }
		}
	}
}
