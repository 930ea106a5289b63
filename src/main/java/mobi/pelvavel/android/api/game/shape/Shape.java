package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.c.Body;

/**
 * Base of collision shapes. Coordinates are kept relative to the owning body.
 */
public abstract class Shape {
    
	/**
     * Intersects the two given shapes
     * @param shape0 The first shape to test
     * @param shape1 The second shape to test
     * @return the result of the matching intersection test, or null if the
     *         pair of shape types is not supported
     */
    public static PointF intersect(Shape shape0, Shape shape1) {
    	// Wedge extends Pie extends Sector, so each Sector test also matches a Wedge. Every Wedge
    	// check comes before the Sector one, so a Wedge reaches its own routine in either argument
    	// order. Mixed pairs are passed in the helper's fixed argument order, whichever shape came
    	// first.
    	if(shape0 instanceof Segment) {
            if(shape1 instanceof Segment) {
                return LineIntersection.intersect(
                        (Segment)shape0,
                        (Segment)shape1);
            } else if(shape1 instanceof Wedge) {
                return LineCircleIntersection.intersect(
                        (Segment)shape0,
                        (Wedge)shape1);
            } else if (shape1 instanceof Sector) {
                return LineEllipseIntersection.intersect(
                        (Segment)shape0,
                        (Sector)shape1);
            } else if (shape1 instanceof Rectangle) {
                return PolygonLineIntersection.intersect(
                        (Rectangle)shape1,
                        (Segment)shape0);
            }
            
        }

        // Tested before the Sector block, so a Wedge as shape0 goes to the circle routines.
        if(shape0 instanceof Wedge) {
            if(shape1 instanceof Segment) {
                return LineCircleIntersection.intersect (
                        (Segment)shape1,
                        (Wedge)shape0);
            } else if(shape1 instanceof Wedge) {
                return CircleIntersection.intersect(
                        (Wedge)shape0,
                        (Wedge)shape1);
            } else if (shape1 instanceof Sector) {
                return EllipseCollisions.intersect(
                        (Sector)shape1,
                        (Wedge)shape0);
            } else if(shape1 instanceof Rectangle) {
                return PolygonCircleIntersection.intersect(
                        (Rectangle)shape1,
                        (Wedge)shape0);
            }
        }

        // Also reached by a Wedge shape0 whose partner matched nothing above.
        if(shape0 instanceof Sector) {
            if(shape1 instanceof Segment) {
                return LineEllipseIntersection.intersect(
                        (Segment)shape1,
                        (Sector)shape0);
            } else if (shape1 instanceof Wedge) {
                return EllipseCollisions.intersect(
                        (Sector)shape0,
                        (Wedge)shape1);
            } else if (shape1 instanceof Sector) {
                return EllipseIntersection.intersect(
                        (Sector)shape0,
                        (Sector)shape1);
            } else if (shape1 instanceof Rectangle) {
                return PolygonEllipseIntersection.intersect(
                        (Rectangle)shape1,
                        (Sector)shape0);
            }
        }


        if(shape0 instanceof Rectangle) {
            // Polygon-line
            if(shape1 instanceof Segment) {
                return PolygonLineIntersection.intersect(
                        (Rectangle)shape0,
                        (Segment)shape1);
            } else if(shape1 instanceof Wedge) {
                return PolygonCircleIntersection.intersect(
                        (Rectangle)shape0,
                        (Wedge)shape1);
            } else if (shape1 instanceof Sector) {
                return PolygonEllipseIntersection.intersect(
                        (Rectangle)shape0,
                        (Sector)shape1);
            } else if (shape1 instanceof Rectangle) {
                return PolygonIntersection.intersect(
                        (Rectangle)shape0,
                        (Rectangle)shape1);
            }
        }
        // Also returned when either argument is null, since instanceof is false for null.
        return null;
    }
    
    
    
    // Attributs
    public boolean enabled = true; // Collision enabled
    public boolean visible = true;
    
    // Relations
    /** The body to which this shape belongs. */
    public transient Body camera;

    private static final PointF scratchPoint = new PointF();

    
    public Shape() {
    }

    /**
     * The body's x and y are added by the position getters, which need it to be set.
     */
    public Shape(Body camera) {
        this.camera = camera;
    }

    /**
     * Scales the shape by the specified factors.
     * @param xScale the horizontal factor
     * @param yScale the vertical factor
     */
    public abstract void scale(float xScale, float yScale);

    /**
     * Rotates the shape by the given angle.
     * @param angle The the angle to rotate, in degrees
     * @param originX The x coordinate of the rotation origin
     * @param originY The y coordinate of the rotation origin
     */
    public abstract void rotate(float angle, float originX, float originY);
	
}
