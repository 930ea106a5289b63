/*
 * Behavior that sets a bar's target to the fractional part of PlayScene.getLevel on each update,
 * so a level of 2.5 fills it halfway toward its max of 1.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.c.BarBody;
import mobi.pelvavel.android.api.game.c.Body;

class ProgressUpdater implements Behavior {
	
	final LevelScene scene;
	private final PlayScene play;

	ProgressUpdater(LevelScene scene, PlayScene play) {
		this.scene = scene;
		this.play = play;
	}
	
	@Override
	public void update(Body body) {
		final BarBody bar = (BarBody)body;
		final float level = play.getLevel();
		bar.targetValue = level - (int)level;
	}
}
