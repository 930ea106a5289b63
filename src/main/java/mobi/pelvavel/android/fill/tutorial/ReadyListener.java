package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.FillPreferences;
import mobi.pelvavel.android.fill.play.PlayScene;

/**
 * Listener to start the game.
 */
class ReadyListener implements TargetListener {
	final ReadyScreen screen;

	ReadyListener(ReadyScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPair(PhysicsState physicsState, Body body) {
		FillPreferences.INSTANCE.setFirstPlay(false);

		// Pausing the how-to-play scene removes its updater from world.cameras, so the demo board
		// stops updating.
		ReadyScreen.scenes.get(49).onPause(body.getWorld());
		screen.onPause(body.getWorld());

		// Pop back down to the root scene.
		while (true) {
			// The loop only ends when scene id 1 is on top of the stack, so that id must be
			// somewhere on the stack.
			if (ReadyScreen.sceneStack.peek().intValue() == 1) {
				break;
			} else {
				ReadyScreen.sceneStack.pop();
			}
		}

		((PlayScene) Scene.scenes.get(20)).reset();

		// The play scene is reset before it is pushed.
		ReadyScreen.pushScene(body.getWorld(), 20);
	}
}
