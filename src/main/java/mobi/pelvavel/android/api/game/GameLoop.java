package mobi.pelvavel.android.api.game;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.Scratch;

class GameLoop implements Runnable {
	final GameWorld world;
	
	GameLoop(GameWorld world) {
		this.world = world;
	}
	
	@Override
	public void run() {
		while (world.running) {
			world.frameStartTime = System.currentTimeMillis();
			Body s1, s2;
			synchronized (world.objects) {
				Scratch.removalQueue.clear();
				int j = world.objects.size();
				for (int i = 0; i < j; i++) {
					s1 = world.objects.get(i);
					if (!s1.active) {
						Scratch.removalQueue.add(s1);
						// Inactive bodies are queued here, readied for removal by prepareStep, and
						// removed after the lock is released; active ones take their step.
						s1.prepareStep();
					} else {
						if (s1.stateChanged) {
							s1.applyPending();
						}
					}
				}
				for (int i = 0; i < j; i++) {
					s1 = world.objects.get(i);
					// Flags are cleared before the collision pass, so collided reflects only this
					// frame's contacts.
					s1.collided = false;
				}
			}
			// remove the bodies that are no longer active
			for (int i = 0; i < Scratch.removalQueue.size(); i++) {
				s1 = Scratch.removalQueue.get(i);
				// removeObject takes the objects lock itself.
				world.removeObject(s1);
			}
			// update cameras and stage, then request a redraw
			synchronized (world.objects) {
				world.updateFrame();
				int j1 = world.objects.size();
				for (int i = 0; i < j1; i++) {
					if ((s1 = world.objects.get(i)).needsCollisionCheck()) {
						world.stage.collectNeighbors(s1, GameWorld.sharedObjects);
						int j2 = GameWorld.sharedObjects.size();
						for (int k = 0; k < j2; k++) {
							if (s1 != (s2 = GameWorld.sharedObjects.get(k))) world.findCollisions(s1, s2);
						}
					}
				}
			}
			try {
				world.frameEndTime = System.currentTimeMillis();
				world.sleepTime = world.frameIntervalMs;
				// UPS limiter
				if (world.frameStartTime > 0) world.sleepTime = world.frameIntervalMs - (world.frameEndTime - world.frameStartTime);
				if (world.sleepTime < 0) world.sleepTime = 0;
				Thread.sleep(world.sleepTime);
				// FPS
				world.fps = 1f / ((world.sleepTime + world.frameEndTime - world.frameStartTime) / 1000f);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
