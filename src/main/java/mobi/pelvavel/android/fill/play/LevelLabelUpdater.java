/*
 * Behavior that rewrites the level label on each update from PlayScene.getLevel.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;

class LevelLabelUpdater implements Behavior {

	final LevelScene scene;
	private final PlayScene play;
	private final String levelPrefix = "lv ";

	LevelLabelUpdater(LevelScene scene, PlayScene play) {
		this.scene = scene;
		this.play = play;
	}

	@Override
	public void update(Body body) {
		@SuppressWarnings("unchecked")
		final SpriteBody<TextShape> sprite = (SpriteBody<TextShape>) body;
		// Clearing first stops the text from growing on each update. The int cast drops the
		// fraction, so a level of 2.5 shows as "lv 2".
		sprite.drawable.text.clear();
		sprite.drawable.text.append(levelPrefix);
		sprite.drawable.text.append((int) play.getLevel());
	}
}
