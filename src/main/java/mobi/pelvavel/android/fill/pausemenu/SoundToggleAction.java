/*
 * Sound button listener: each tap flips the music and sound preferences and applies each one right
 * after setting it.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.FillPreferences;

class SoundToggleAction implements TargetListener {

    final PauseScreen screen;

    SoundToggleAction(PauseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPair(PhysicsState physicsState, Body body) {
        // The two flags are flipped independently, each from its own current value. If music is on
        // and sound is off before a tap, afterwards music is off and sound is on.
        FillPreferences.INSTANCE.setMusicOn(!FillPreferences.INSTANCE.isMusicOn());
        FillPreferences.INSTANCE.applyMusic();
        FillPreferences.INSTANCE.setSoundOn(!FillPreferences.INSTANCE.isSoundOn());
        FillPreferences.INSTANCE.applySound();
    }
}
