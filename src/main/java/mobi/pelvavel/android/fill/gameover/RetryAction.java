/*
 * Handles a tap on the retry button by sending the tapped body's world back to the PlayScene held
 * as scene 20.
 */
package mobi.pelvavel.android.fill.gameover;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.play.PlayScene;

class RetryAction implements TargetListener {

	final GameOverScreen screen;

	RetryAction(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPair(PhysicsState state, Body activator) {
		((PlayScene) Scene.scenes.get(20)).reset();
		// The reset runs before the switch and leaves idle set, which PlayScene.onResume checks
		// before clearing its layer and entering the scene again.
		Scene.replace(activator.getWorld(), 20);
	}
}
