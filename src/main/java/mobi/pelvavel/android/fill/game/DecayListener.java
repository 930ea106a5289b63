package mobi.pelvavel.android.fill.game;

import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.TextShape;

/**
 * Update hook that lowers the drawable's alpha by 2 per update until the entity dies.
 */
class DecayListener implements Behavior {

	final BlockScreen screen;
	
	DecayListener(BlockScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(Body entity) {
		final SpriteBody<TextShape> sprite = (SpriteBody<TextShape>) entity;
		// fades the drawable out step by step and drops the entity once it is nearly transparent
		if (sprite.drawable.alpha <= 2) {
			entity.active = false;
		}
		else {
			sprite.drawable.alpha -= 2;
		}
	}
	
}
