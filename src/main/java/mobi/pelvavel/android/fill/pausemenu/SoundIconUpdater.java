/*
 * Periodic behavior on the pause menu's sound button. On each interval it reads the sound
 * preference and shows one of the two icon sprites by setting its alpha, hiding the other with
 * alpha 0. Because it polls the preference instead of reacting to the tap, any change to the
 * setting appears on the next interval.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.graphics.BitmapShape;
import mobi.pelvavel.android.api.game.b.PeriodicBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.fill.FillPreferences;

class SoundIconUpdater extends PeriodicBehavior {

    final PauseScreen screen;
    private final SpriteBody<BitmapShape> soundOnButton;
    private final SpriteBody<BitmapShape> soundOffButton;

    SoundIconUpdater(PauseScreen screen, int interval, SpriteBody<BitmapShape> soundOnButton, SpriteBody<BitmapShape> soundOffButton) {
        super(interval);
        this.screen = screen;
        this.soundOnButton = soundOnButton;
        this.soundOffButton = soundOffButton;
    }

    @Override
    protected void onInterval(Body body) {
        // Show only the icon matching the current sound setting
        if (FillPreferences.INSTANCE.isSoundOn()) {
            // 225 is the value PauseScreen gives the "on" icon when it is created, so a shown icon
            // always has the same alpha in both states.
            soundOnButton.drawable.alpha = 225;
            soundOffButton.drawable.alpha = 0;
        }
        else {
            soundOnButton.drawable.alpha = 0;
            soundOffButton.drawable.alpha = 225;
        }
    }
}
