/*
 * Starts on a first launch and checks the menu: a fullscreen window, a root layout of game view
 * and banner, and scene 1 with the title, Play and four icon buttons but no How to play. Music
 * must be playing and the gradient background must keep changing. The test ends by settling the
 * menu and saving its screenshot; the second test expects How to play once a first game is
 * recorded.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;

import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.tile.GradientBackground;

/** The start, as the README's start command runs it: it saves target/screens/menu.png. */
public class StartTest extends GameTestBase {
    @Test
    public void startShowsTheMainMenuOverTheDriftingBackground() throws Exception {
        start(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("game view and banner layout", 2, activity.rootLayout.getChildCount());
        assertEquals(1, scene());
        assertNotNull(find("Another\nBlock Game"));
        assertNotNull(find("Created by"));
        button("Play");
        assertNull("How to play waits for a first game", find("How to play"));
        assertEquals("achievements, leaderboards, sound, studio", 4, iconButtons(1).size());
        assertTrue(SoundManager.music.isPlaying());

        // Layer 99's first sprite is the gradient; one sampled cell of its colour grid must change
        // over time.
        GradientBackground background = (GradientBackground) world.layers.get(99).sprites.get(0);
        int before = background.colors[3][3];
        waitFor("the background to drift", () -> background.colors[3][3] != before);

        settle(1);
        screenshot("menu");
    }

    @Test
    public void afterAFirstGameTheMenuOffersHowToPlay() {
        start(false);
        // Looking the button up is the whole check.
        button("How to play");
    }
}
