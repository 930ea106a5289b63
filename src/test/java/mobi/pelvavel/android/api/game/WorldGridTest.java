package mobi.pelvavel.android.api.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.pelvavel.android.api.game.c.Body;

/** Job 14: the world's grid holds bodies in cells and finds their neighbours. */
@RunWith(RobolectricTestRunner.class)
public class WorldGridTest {
    private final GameWorld world = new GameWorld();

    private Body body(float x, float y, boolean collidable) {
        Body body = new Body();
        body.collidable = collidable;
        body.setBounds(x, y, 20, 20);
        world.addObject(body, 0);
        return body;
    }

    @Test
    public void bodiesInSharedCellsAreNeighboursAndMovedBodiesAreFiledAgain() {
        world.init();
        world.stage.cellWidth = 50;
        world.stage.cellHeight = 50;
        world.stage.setSize(500, 500);
        Body a = body(100, 100, true), b = body(130, 100, true), far = body(400, 400, true);
        body(100, 100, false);
        assertEquals("non-collidable bodies stay out of the grid", 3, world.stage.objects.size());
        assertTrue(world.stage.findNeighbors(a).contains(b));
        assertFalse(world.stage.findNeighbors(a).contains(far));
        far.posX = 110;
        far.posY = 110;
        far.moved = true;
        world.stage.update();
        assertTrue(world.stage.findNeighbors(a).contains(far));
        world.stage.removeObject(b);
        assertFalse(world.stage.findNeighbors(a).contains(b));
    }
}
