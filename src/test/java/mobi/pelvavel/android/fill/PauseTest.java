/*
 * Checks the back key scene by scene: from play it opens pause scene 30, from pause it leaves to
 * scene 1, on the menu it is refused, and in the tutorial it returns to the menu. blocksIn counts
 * active BlockEvent sprites of layer 20 that are in any given PhasedBehavior state. blocks()
 * covers all five states the tests use, so comparing the two shows whether every block is leaving
 * or returning.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

/** The pause scene and the back key. */
public class PauseTest extends GameTestBase {
    @Test
    public void backInPlayPausesResumeContinuesAndTryAgainStartsAfresh() {
        openPlay();
        play().moves = 7;
        back();
        assertEquals(30, scene());
        assertNotNull(find("pause"));
        assertEquals("the sound toggle", 1, iconButtons(30).size());
        tap(button("Resume"));
        waitFor("the game", () -> scene() == 20);
        assertEquals(7, play().moves);
        // Resume keeps the seven moves and clears idle, while try again below restarts at zero
        // moves.
        assertFalse(play().idle);

        back();
        tap(button("try\nagain"));
        waitFor("the game", () -> scene() == 20);
        assertEquals(0, play().moves);
    }

    @Test
    public void backInPauseRestoresThePlayLayerAndPopsThePause() {
        openPlay();
        waitFor("blocks", () -> blocks() > 0);
        back();
        // Waits until every active block is in state 8 or 16 before the second back.
        waitFor("the blocks to leave", () -> blocksIn(8, 16) == blocks());
        back();
        assertFalse(Scene.sceneStack.contains(30));
        // Leaving pause this way lands on scene 1, with the play layer's blocks in state 2 or 4.
        assertEquals(1, scene());
        assertTrue("the play layer's blocks come back", blocksIn(2, 4) > 0);
    }

    @Test
    public void backElsewherePopsTheSceneAndOnTheMenuDoesNothing() {
        start(true);
        // onKeyDown returns false on the menu, so the key is not consumed and the scene stays 1.
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, scene());
        tap(button("Play"));
        waitFor("the tutorial", () -> scene() == 50);
        back();
        assertEquals(1, scene());
    }

    private int blocks() {
        return blocksIn(1, 2, 4, 8, 16);
    }

    private int blocksIn(int... states) {
        int count = 0;
        for (Body body : sprites(20)) {
            if (body instanceof BlockEvent && body.active && PhasedBehavior.isInState(body, states)) count++;
        }
        return count;
    }
}
