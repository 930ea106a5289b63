/*
 * Behavior that rewrites a text sprite with PlayScene's score on every update, clearing it first
 * so the digits replace the old ones instead of being appended; the body must be a SpriteBody of
 * TextShape.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;

class ScoreLabelUpdater implements Behavior {
	
	final LevelScene scene;
	private final PlayScene play;

	ScoreLabelUpdater(LevelScene scene, PlayScene play) {
		this.scene = scene;
		this.play = play;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void update(Body body) {
		final SpriteBody<TextShape> sprite = (SpriteBody<TextShape>) body;
		sprite.drawable.text.clear();
		sprite.drawable.text.append(play.score);
	}
}
