package mobi.pelvavel.android.fill.game;

import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.game.util.SoundPlayer;
import mobi.pelvavel.android.api.input.TouchEvent;
import mobi.pelvavel.android.fill.R;

/**
 * Plays the swosh sound on every onPair call.
 */
class SwooshListener implements TouchListener {

	final ShapeScreen screen;
	
	SwooshListener(ShapeScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		SoundPlayer.play(R.raw.swosh);
	}

}
