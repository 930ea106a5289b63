/*
 * Calls MainMenuScreen.pushScene with scene id 50 on the world of the touched body; MainMenuScreen
 * adds this button only when it is not the first play.
 */
package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.state.PhysicsState;

class HowToPlayListener implements TargetListener {

	final MainMenuScreen screen;
	
	HowToPlayListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		MainMenuScreen.pushScene(hit.getWorld(), 50);
	}

}
