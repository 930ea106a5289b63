package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.input.TouchEvent;

class HowToPlayListener implements TouchListener {

	final MainMenuScreen screen;
	
	HowToPlayListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		// Opens scene 50, the same scene Play opens on the first launch.
		MainMenuScreen.open(hit.getLevel(), 50);
	}

}
