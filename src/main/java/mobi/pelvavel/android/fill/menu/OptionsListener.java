/*
 * Flips both the music and the sound preference on each touch, applying each right after it is
 * set; SoundToggleButton then shows the icon for the new sound value.
 */
package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.fill.FillPreferences;

class OptionsListener implements TargetListener {
	
	final MainMenuScreen screen;
	
	OptionsListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		// Each flag is flipped on its own, so if music and sound differ they stay different after
		// the toggle.
		FillPreferences.INSTANCE.setMusicOn(!FillPreferences.INSTANCE.isMusicOn());
		FillPreferences.INSTANCE.applyMusic();
		FillPreferences.INSTANCE.setSoundOn(!FillPreferences.INSTANCE.isSoundOn());
		FillPreferences.INSTANCE.applySound();
	}

}
