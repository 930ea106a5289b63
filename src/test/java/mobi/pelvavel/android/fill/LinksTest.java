/*
 * Taps the menu, tutorial and pause buttons that open outside pages, and checks that the next
 * started activity is a view intent for the expected address. tipButton keeps replacing the pause
 * scene until the wanted tip is on screen, because the Rate it and Watch this buttons are looked
 * up only once their tip shows.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.tile.Button;

/** Rate it, Watch this, help and the studio button open their pages. */
public class LinksTest extends GameTestBase {
    @Test
    public void theStudioAndHelpButtonsOpenTheirPages() {
        start(false);
        settle(1);
        for (Button button : iconButtons(1)) {
            // Only icon buttons on the right half are tapped; on the menu that opens the gplus
            // page.
            if (button.posX > view.getWidth() / 2) tap(button);
        }
        assertView(activity.getString(R.string.gplus_url));
        tap(button("How to play"));
        waitFor("the tutorial", () -> scene() == 50);
        tap(iconButtons(49).get(0));
        assertView(activity.getString(R.string.youtube_help_url));
    }

    @Test
    public void rateItAndWatchThisOnThePauseSceneOpenTheStoreAndTheVideo() {
        openPlay();
        back();
        tap(tipButton("Rate it", 0));
        // The store address is built from the package name, not from a resource.
        assertView("market://details?id=" + activity.getPackageName());
        tap(tipButton("Watch this", 1));
        assertView(activity.getString(R.string.youtube_url));
    }

    /** Opens the pause scene again until it shows the given tip and its button. */
    private Button tipButton(String label, int tip) {
        while (find(FillGame.tips[tip]) == null) Scene.replace(world, 30);
        return button(label);
    }

    private void assertView(String address) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(address, started.getDataString());
    }
}
