/*
 * Behavior that rewrites the multiplier label on each update as "X " followed by the multiplier,
 * computed with the same formula as PlayScene.getMultiplier.
 */
package mobi.pelvavel.android.fill.play;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;

class MultiplierLabelUpdater implements Behavior {
	
	final LevelScene scene;
	private final PlayScene play;

	MultiplierLabelUpdater(LevelScene scene, PlayScene play) {
		this.scene = scene;
		this.play = play;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void update(Body body) {
		SpriteBody<TextShape> sprite = (SpriteBody<TextShape>) body;
		sprite.drawable.text.clear();
		sprite.drawable.text.append("X ");
		// A chain of 5 gives 1 + 0.5, so the label reads "X " followed by 1.5.
		sprite.drawable.text.append(1 + play.chain*0.1f, 1);
	}
}
