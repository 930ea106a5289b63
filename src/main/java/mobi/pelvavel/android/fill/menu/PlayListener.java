package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.input.TouchEvent;
import mobi.pelvavel.android.fill.menu.play.GameScene;
import mobi.pelvavel.android.fill.tutorial.HowToPlayScreen;
import mobi.pelvavel.android.fill.settings.Preferences;

class PlayListener implements TouchListener {

	final MainMenuScreen screen;
	
	PlayListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		// On the first launch, this opens scene 50. Otherwise it turns off autoplay on scene 49,
		// resets scene 20 and opens it. The casts throw if those indices hold other scene types.
		if (Preferences.isFirstLaunch()) {
			MainMenuScreen.open(hit.getLevel(), 50);
		}
		else {
			((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
			((GameScene) Scene.scenes.get(20)).reset();
			MainMenuScreen.open(hit.getLevel(), 20);
		}
	}

}
