/*
 * Starts play from the menu button, choosing the scene by whether this is the first play.
 */
package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.fill.tutorial.HowToPlayScreen;
import mobi.pelvavel.android.fill.FillPreferences;
import mobi.pelvavel.android.fill.play.PlayScene;

class PlayListener implements TargetListener {

	final MainMenuScreen screen;
	
	PlayListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		// On first play it pushes scene 50; otherwise it clears autoplay on the HowToPlayScreen at
		// id 49, resets the PlayScene at id 20 and pushes 20. Both casts fail if other scene types
		// are registered under those ids.
		if (FillPreferences.INSTANCE.isFirstPlay()) {
			MainMenuScreen.pushScene(hit.getWorld(), 50);
		}
		else {
			((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
			((PlayScene) Scene.scenes.get(20)).reset();
			MainMenuScreen.pushScene(hit.getWorld(), 20);
		}
	}

}
