/*
 * Covers what the menu's Play button opens: the tutorial over a demo board on a first launch, and
 * a reset play scene on later launches. The second test presets moves and score to prove that Play
 * resets them. It then checks that the grid is bound to the HUD's grid view, that the labels read
 * level 1, score 0 and multiplier 1.0, and that layer 19 holds a BarBody.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.c.BarBody;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.tutorial.HowToPlayScreen;

/** Play opens the tutorial on a first launch and a fresh game later. */
public class PlayTest extends GameTestBase {
    @Test
    public void onAFirstLaunchPlayOpensTheTutorialOverTheDemoBoard() {
        start(true);
        tap(button("Play"));
        waitFor("the tutorial", () -> scene() == 50);
        assertNotNull(find("the goal of this game\nis quite simple :\nclear blocks!"));
        // Scene 49 holds the HowToPlayScreen, whose board view must be attached and bound to that
        // same demo board.
        HowToPlayScreen demo = (HowToPlayScreen) Scene.scenes.get(49);
        assertTrue(demo.boardView.attached);
        assertSame(demo.board, demo.boardView.board);
    }

    @Test
    public void laterPlayResetsAndOpensTheGameWithBoardPadLabelsAndBar() throws Exception {
        start(false);
        // Set while the menu is showing, so the Play tap has something to reset.
        play().moves = 50;
        play().score = 99;
        tap(button("Play"));
        waitFor("the play scene", () -> scene() == 20);
        assertEquals(0, play().moves);
        assertEquals(0, play().score);
        assertFalse(play().idle);
        assertSame(play().grid, hud().gridView.board);
        waitFor("the labels", () -> "lv 1".equals(text(hud().levelLabel)) && "0".equals(text(hud().scoreLabel))
                && "X 1.0".equals(text(hud().multiplierLabel)));
        boolean bar = false;
        for (Body body : sprites(19)) bar |= body instanceof BarBody;
        assertTrue(bar);
        settle(19);
        screenshot("play");
    }
}
