/*
 * Taps the sound toggle on the menu and on the pause scene. One tap must turn music and sound off
 * together, both in FillPreferences and in SoundManager, and a second tap must turn both back on
 * and restart the music. alpha reads the drawable alpha of one of the toggle's two icon children,
 * so the fade between the on and off icons can be awaited.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.tile.Button;

/** The sound toggle of the menu and of the pause scene. */
public class SoundToggleTest extends GameTestBase {
    @Test
    public void theMenuToggleFlipsAndSavesBothFlagsShowsTheStateAndStopsOrStartsTheMusic() {
        FillPreferences.INSTANCE.setMusicOn(true);
        FillPreferences.INSTANCE.setSoundOn(true);
        start(false);
        Button toggle = toggle(1);
        tap(toggle);
        assertFalse(FillPreferences.INSTANCE.isMusicOn());
        assertFalse(FillPreferences.INSTANCE.isSoundOn());
        assertFalse(SoundManager.soundOn);
        // Turning music off leaves SoundManager.music null, not merely paused.
        assertNull(SoundManager.music);
        // Off shows as child 0 at alpha 0 and child 1 at 225; on is the reverse.
        waitFor("the sound-off icon", () -> alpha(toggle, 0) == 0 && alpha(toggle, 1) == 225);

        tap(toggle);
        assertTrue(FillPreferences.INSTANCE.isMusicOn() && FillPreferences.INSTANCE.isSoundOn());
        assertTrue(SoundManager.music.isPlaying());
        waitFor("the sound-on icon", () -> alpha(toggle, 0) == 225 && alpha(toggle, 1) == 0);
    }

    @Test
    public void thePauseToggleFlipsBothFlags() {
        FillPreferences.INSTANCE.setMusicOn(true);
        FillPreferences.INSTANCE.setSoundOn(true);
        openPlay();
        back();
        tap(toggle(30));
        assertFalse(FillPreferences.INSTANCE.isMusicOn());
        assertFalse(FillPreferences.INSTANCE.isSoundOn());
        assertNull(SoundManager.music);
    }

    private static int alpha(Button toggle, int icon) {
        return ((SpriteBody<?>) toggle.children.get(icon)).drawable.alpha;
    }
}
