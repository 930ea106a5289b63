/*
 * Plays the swosh raw sound whenever a touch pairs with the body it listens on; ShapeScreen puts
 * it on its button prototype.
 */
package mobi.pelvavel.android.fill.game;

import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.fill.R;

class SwooshListener implements TargetListener {

	final ShapeScreen screen;
	
	SwooshListener(ShapeScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		SoundManager.play(R.raw.swosh);
	}

}
