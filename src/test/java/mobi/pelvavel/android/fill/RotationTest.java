/*
 * Sends configuration changes straight to the activity. Landscape must set World.orientation to 0
 * and portrait to 90, and a change must replay the menu's entry, putting the Play button back in
 * state 2.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import org.junit.Test;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;

/** A configuration change sets the world orientation and refreshes the shown scenes. */
public class RotationTest extends GameTestBase {
    @Test
    public void turningTheDeviceSetsTheOrientationAndRefreshesTheMenu() {
        start(false);
        settle(1);
        // Copying the current configuration keeps every other field, so only the orientation
        // differs.
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        activity.onConfigurationChanged(turned);
        assertEquals(0, World.orientation);
        assertTrue("the menu flies in again", PhasedBehavior.isInState(button("Play"), 2));
        turned.orientation = Configuration.ORIENTATION_PORTRAIT;
        activity.onConfigurationChanged(turned);
        assertEquals(90, World.orientation);
    }
}
