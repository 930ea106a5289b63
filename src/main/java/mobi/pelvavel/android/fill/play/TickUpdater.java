package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.b.ObjectListener;

/**
 * Per-tick game step. It does nothing while the play scene is idle and ends the game once the grid
 * is full above.
 */
class TickUpdater implements ObjectListener {

	final PlayScene play;

	TickUpdater(PlayScene play) {
		this.play = play;
	}
	
	@Override
	public void onObjectEvent(GameWorld world) {
		if (!play.idle) {
			play.grid.removeFullRows();
			play.grid.dropSpeed = play.dropSpeed(play.grid);
			if (play.grid.isFullAbove()) {
				play.endGame(world);
			}
		}
	}
}
