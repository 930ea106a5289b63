/*
 * Pairwise tests of Shape.intersect for segments, circles (Wedge), ellipses (Sector) and
 * rectangles, each placed relative to the Body set as its camera, plus world.findCollisions on two
 * crossing LineBodies. Where shapes meet, the result is a PointF, and where they don't it is null.
 * The helpers build shapes in body-local coordinates, so each shape's world position is its body's
 * position plus its own coordinates.
 */
package mobi.pelvavel.android.api.game.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.LineBody;

/** Shape.intersect for each pair of shapes, and contacts reported to both bodies. */
@RunWith(RobolectricTestRunner.class)
public class CollisionTest {
    /**
     * A bare body at (x, y) that serves as the origin of the shapes placed on it.
     */
    private static Body at(float x, float y) {
        Body body = new Body();
        body.posX = x;
        body.posY = y;
        return body;
    }

    private static Segment segment(Body on, float x1, float y1, float x2, float y2) {
        // Segment end points are offsets from the body: on a body at (5, 0), local (-5, 10) is
        // world (0, 10).
        Segment segment = new Segment(on);
        segment.start.set(x1, y1);
        segment.end.set(x2, y2);
        return segment;
    }

    /**
     * A sweep of 360 makes the sector a full oval; width and height are its diameters.
     */
    private static <T extends Sector> T oval(T sector, Body on, float width, float height) {
        sector.camera = on;
        sector.width = width;
        sector.height = height;
        sector.sweep = 360;
        return sector;
    }

    private static Rectangle square(Body on, float side) {
        Rectangle rectangle = new Rectangle();
        rectangle.camera = on;
        rectangle.width = side;
        rectangle.height = side;
        return rectangle;
    }

    @Test
    public void segmentsMeetWhereTheyCrossAndParallelOnesNever() {
        // The first segment runs along y = x and the second from (0, 10) to (10, 0); they cross at
        // (5, 5).
        PointF p = Shape.intersect(segment(at(0, 0), 0, 0, 10, 10), segment(at(5, 0), -5, 10, 5, 0));
        assertEquals(5, p.x, 0.001);
        assertEquals(5, p.y, 0.001);
        // Two horizontal segments, at y 0 and y 3, are parallel and never meet.
        assertNull(Shape.intersect(segment(at(0, 0), 0, 0, 10, 0), segment(at(0, 3), 0, 0, 10, 0)));
    }

    @Test
    public void circlesMeetEachOtherAndSegmentsWithinTheirRadius() {
        // Radii of 5 and 5 with centres 8 apart overlap; centres 30 apart do not.
        assertNotNull(Shape.intersect(oval(new Wedge(), at(0, 0), 10, 10), oval(new Wedge(), at(8, 0), 10, 10)));
        assertNull(Shape.intersect(oval(new Wedge(), at(0, 0), 10, 10), oval(new Wedge(), at(30, 0), 10, 10)));
        // Radii are 10 and 5 and the centres are 12 apart; the point lies 10/15 of the way, at x
        // 8.
        assertEquals("between the centres, at the first one's share", 8,
                Shape.intersect(oval(new Wedge(), at(0, 0), 20, 20), oval(new Wedge(), at(12, 0), 10, 10)).x, 0.001);
        // The segment y = 5 passes 5 from the centre (4, 0), inside radius 6, and the nearest
        // point (4, 5) is returned.
        PointF closest = Shape.intersect(oval(new Wedge(), at(4, 0), 12, 12), segment(at(0, 0), 0, 5, 10, 5));
        assertEquals(4, closest.x, 0.001);
        assertEquals(5, closest.y, 0.001);
        PointF swapped = Shape.intersect(segment(at(0, 0), 0, 5, 10, 5), oval(new Wedge(), at(4, 0), 12, 12));
        assertEquals("a segment first meets a circle as a circle too", 4, swapped.x, 0.01);
        // Radius 4 is less than the distance 5 to the segment.
        assertNull("a circle and a segment that don't touch", Shape.intersect(oval(new Wedge(), at(4, 0), 8, 8), segment(at(0, 0), 0, 5, 10, 5)));
        Wedge offset = oval(new Wedge(), at(0, 0), 10, 10);
        offset.x = 30;
        // The offset moves the centre to x 30; with the other centre at 38 and equal radii, the
        // point falls midway, at 34.
        assertEquals("centred at its offset", 34, Shape.intersect(offset, oval(new Wedge(), at(38, 0), 10, 10)).x, 0.001);
    }

    @Test
    public void ellipsesMeetSegmentsAndEllipses() {
        // The ellipse has semi-axes 10 and 5, so the x axis enters it at x -10.
        PointF entry = Shape.intersect(segment(at(0, 0), -20, 0, 20, 0), oval(new Sector(), at(0, 0), 20, 10));
        assertEquals(-10, entry.x, 0.01);
        assertEquals(0, entry.y, 0.01);
        // y 8 is beyond the semi-axis of 5, so the segment misses.
        assertNull(Shape.intersect(segment(at(0, 0), -20, 8, 20, 8), oval(new Sector(), at(0, 0), 20, 10)));
        // Semi-axes of 10 reach 20 in total, more than the 12 between the centres; at 40 apart
        // they miss.
        assertNotNull(Shape.intersect(oval(new Sector(), at(0, 0), 20, 10), oval(new Sector(), at(12, 0), 20, 10)));
        assertNull(Shape.intersect(oval(new Sector(), at(0, 0), 20, 10), oval(new Sector(), at(40, 0), 20, 10)));
        assertEquals("midway between equal ellipses", 115,
                Shape.intersect(oval(new Sector(), at(100, 100), 40, 20), oval(new Sector(), at(130, 100), 40, 20)).x, 0.01);
        Sector offset = oval(new Sector(), at(70, 100), 40, 20);
        // Body 70 plus offset 30 puts the centre at 100, giving the same midpoint, 115, as the
        // pair above.
        offset.x = 30;
        assertEquals("the first one centred at its offset", 115,
                Shape.intersect(offset, oval(new Sector(), at(130, 100), 40, 20)).x, 0.01);
        Sector turned = oval(new Sector(), at(0, 0), 20, 20);
        // A rotation of 400 acts as 40, so with sweep 30 the arc covers 40 to 70 degrees.
        turned.rotation = 400;
        turned.sweep = 30;
        // This unit vector points at about 55 degrees, inside the arc; the next points at about 10
        // degrees, outside it.
        assertTrue(turned.containsPoint(0.574f, 0.819f));
        assertFalse("40 to 70 degrees, past a full turn", turned.containsPoint(0.985f, 0.174f));
    }

    @Test
    public void rectanglesMeetSegmentsRectanglesAndCircles() {
        Body origin = at(0, 0);
        // The square spans 0 to 10 from its body, so the vertical segment at x 5 enters through
        // the top edge at (5, 0).
        PointF p = Shape.intersect(segment(origin, 5, -5, 5, 5), square(origin, 10));
        assertEquals(5, p.x, 0.001);
        assertEquals(0, p.y, 0.001);
        assertNotNull(Shape.intersect(square(origin, 10), square(at(5, 5), 10)));
        assertNull("each rectangle's own edges", Shape.intersect(square(origin, 10), square(at(30, 30), 10)));
        // The circle of radius 5 centred at (10, 5) touches the square's right edge at x 10.
        assertNotNull(Shape.intersect(square(origin, 10), oval(new Wedge(), at(10, 5), 10, 10)));
        assertNotNull("the circle first", Shape.intersect(oval(new Wedge(), at(10, 5), 10, 10), square(origin, 10)));
        assertNull(Shape.intersect(square(origin, 10), oval(new Wedge(), at(40, 5), 10, 10)));
        Rectangle doubled = square(origin, 10);
        doubled.scale(2, 2);
        // Scaling by 2 doubles the side to 20 while the corner stays at the origin, so the third
        // edge starts at x 20.
        assertEquals(20, doubled.getEdges()[2].start.x, 0.001);
    }

    @Test
    public void findCollisionsReportsTheContactToBothLineBodies() {
        GameWorld world = new GameWorld();
        world.init();
        LineBody a = new LineBody(), b = new LineBody();
        // a runs from (0, 0) to (10, 10) and b from (0, 10) to (10, 0), so they cross at (5, 5).
        a.setBounds(0, 0, 10, 10);
        b.setBounds(0, 10, 10, -10);
        ArrayList<CollisionPoint> contacts = world.findCollisions(a, b);
        assertEquals(1, contacts.size());
        assertEquals(new PointF(5, 5), a.points.get(0));
        assertSame(b, a.bodies.get(0));
        // The contact is stored on both bodies, each pointing to the other.
        assertSame(a, b.bodies.get(0));
        assertTrue(a.collided && b.collided);
        // Moved to (20, 10)-(30, 0), b no longer crosses a.
        b.setBounds(20, 10, 10, -10);
        assertEquals(0, world.findCollisions(a, b).size());
    }
}
