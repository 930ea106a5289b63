/*
 * Walks the tutorial from a first-launch Play tap to the first game through scenes 50 to 58. The
 * first three steps advance on next, and the later ones advance only once the demo board view
 * receives the draw they ask for. A wrong draw on step 55 shows a tip instead of advancing. The
 * last Play tap must open scene 20 and clear the first-play flag.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.tile.DragSelector;
import mobi.pelvavel.android.fill.tutorial.HowToPlayScreen;

/** The tutorial's steps, each waiting for what it asks, into a first game. */
public class TutorialTest extends GameTestBase {
    @Test
    public void theTutorialWaitsForEachTaskAndReadyStartsTheFirstGame() {
        start(true);
        tap(button("Play"));
        gone(1);
        for (int step = 50; step < 53; step++) {
            // The loop variable changes on each pass, so a final copy is needed for the lambda to
            // capture.
            int current = step;
            waitFor("step " + step, () -> scene() == current);
            tap(button("next"));
        }
        waitFor("the drawing step", () -> scene() == 53);
        DragSelector pad = ((HowToPlayScreen) Scene.scenes.get(49)).boardView;
        draw(pad, new int[] {2, 0});
        waitFor("the line step", () -> scene() == 54);
        draw(pad, new int[] {1, 0});
        waitFor("the one-shape step", () -> scene() == 55);
        draw(pad, new int[] {1, 0});
        waitFor("the tip after a wrong try", () -> find("tip :\nyou can swipe the\nblocks horizontally.") != null);
        // The horizontal swipe across columns 1 to 3 is what moves step 55 on.
        draw(pad, new int[] {1, 0}, new int[] {2, 0}, new int[] {3, 0});
        waitFor("the three-lines step", () -> scene() == 56);
        draw(pad, new int[] {2, 0}, new int[] {2, 1}, new int[] {2, 2});
        waitFor("the two-gaps step", () -> scene() == 57);
        // The cells are drawn in the listed order: down and back up column 1, then across to
        // column 3 and down it.
        draw(pad, new int[] {1, 0}, new int[] {1, 1}, new int[] {1, 0}, new int[] {2, 0}, new int[] {3, 0}, new int[] {3, 1});
        waitFor("the ready step", () -> scene() == 58);
        assertNotNull(find("You are ready to play!"));
        tap(button("Play"));
        waitFor("the first game", () -> scene() == 20);
        assertFalse(FillPreferences.INSTANCE.isFirstPlay());
    }
}
