/*
 * Steps the tutorial board on each object event: full rows are removed, and once autoplay is set
 * the board is emptied.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.b.ObjectListener;

/**
 * Updates the logic for the tutorial screen.
 */
class HowToPlayUpdater implements ObjectListener {
	final HowToPlayScreen screen;

	HowToPlayUpdater(HowToPlayScreen howToPlayScreen) {
		screen = howToPlayScreen;
	}

	@Override
	public void onObjectEvent(GameWorld world) {
		screen.board.removeFullRows();

		// The ready screen sets autoplay when it is created.
		if (screen.autoplay) {
			screen.board.clear();
		}
	}
}
