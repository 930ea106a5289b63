/*
 * Tests of the world's spatial grid, which GameWorld exposes as stage. Collidable bodies are filed
 * into cells, and findNeighbors returns bodies that share a cell with the one asked about. A body
 * flagged as moved is filed again on update. The filing has to survive removal, a resize, setLevel
 * called again and Java serialization. A body with a segment shape is filed along the segment, up
 * to the cell of its end.
 */
package mobi.pelvavel.android.api.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.shape.Segment;

/** The world's grid holds bodies in cells and finds their neighbours. */
@RunWith(RobolectricTestRunner.class)
public class WorldGridTest {
    private final GameWorld world = new GameWorld();

    /**
     * Every body is 20 x 20 around (x, y) and joins layer 0, so the grid sees it through the
     * world.
     */
    private Body body(float x, float y, boolean collidable) {
        Body body = new Body();
        body.collidable = collidable;
        body.setBounds(x, y, 20, 20);
        world.addObject(body, 0);
        return body;
    }

    /** A 500 x 500 world of 50 x 50 cells. */
    private void cellsOf50() {
        // init comes first; the cell size is set before setSize so the grid is built with 50-unit
        // cells, 10 x 10 of them.
        world.init();
        world.stage.cellWidth = 50;
        world.stage.cellHeight = 50;
        world.stage.setSize(500, 500);
    }

    @Test
    public void bodiesInSharedCellsAreNeighboursAndMovedBodiesAreFiledAgain() {
        cellsOf50();
        // a spans 90 to 110 and b spans 120 to 140 on x, both inside the cell column from 100 to
        // 150, while far at 400 lies eight cells away.
        Body a = body(100, 100, true), b = body(130, 100, true), far = body(400, 400, true);
        // This body overlaps a exactly, but because it is not collidable it is never filed and
        // never found.
        body(100, 100, false);
        assertEquals("non-collidable bodies stay out of the grid", 3, world.stage.objects.size());
        assertTrue(world.stage.findNeighbors(a).contains(b));
        assertFalse(world.stage.findNeighbors(a).contains(far));
        far.posX = 110;
        far.posY = 110;
        // The new position is paired with the moved flag, and update then files far in a's cell.
        far.moved = true;
        world.stage.update();
        assertTrue(world.stage.findNeighbors(a).contains(far));
        world.stage.removeObject(b);
        assertFalse(world.stage.findNeighbors(a).contains(b));
    }

    @Test
    public void theGridKeepsItsBodiesThroughAResizeALevelSetAgainAndDeserialization() throws Exception {
        new World().setSize(100, 100);
        cellsOf50();
        Body a = body(100, 100, true), b = body(130, 100, true);
        // At 600 x 600 the grid has 12 x 12 cells; a and b never moved, yet they have to be filed
        // again in the new cells.
        world.stage.setSize(600, 600);
        assertTrue("bodies that did not move are filed in the new cells", world.stage.findNeighbors(a).contains(b));
        world.stage.setLevel(world);
        // Setting the same level again must not file a body a second time.
        assertEquals("each body once", 2, world.stage.objects.size());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(world.stage);
        World copy = (World) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // The deserialized copy is bound to the world with setLevel before it is asked for
        // neighbours.
        copy.setLevel(world);
        assertTrue(copy.findNeighbors(a).contains(b));
        // Scale set on the stage is read back through the world.
        world.stage.setScale(2);
        assertEquals(2, world.getScale(), 0);
    }

    @Test
    public void aSegmentBodyIsFiledUpToTheCellOfItsEnd() {
        cellsOf50();
        Body line = new Body();
        line.collidable = true;
        line.shapeMode = 1;
        Segment segment = new Segment(line);
        segment.start.set(10, 10);
        // The segment runs from (10, 10) to (110, 60); its end lies in cell column 2 and row 1.
        segment.end.set(110, 60);
        line.shapes.add(segment);
        world.addObject(line, 0);
        // This body spans 110 to 130 and 60 to 80, which is the same cell as the segment's end.
        Body atTheEnd = body(120, 70, true);
        assertTrue(world.stage.findNeighbors(line).contains(atTheEnd));
    }
}
