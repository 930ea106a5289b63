package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.input.TouchEvent;
import mobi.pelvavel.android.fill.settings.Preferences;

class OptionsListener implements TouchListener {
	
	final MainMenuScreen screen;
	
	OptionsListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		// Music and sound are flipped independently, so if they ever differ they stay different.
		// Each setting is saved right after it is set.
		Preferences.setMusicEnabled(!Preferences.isMusicEnabled());
		Preferences.saveMusic();
		Preferences.setSoundEnabled(!Preferences.isSoundEnabled());
		Preferences.saveSound();
	}

}
