package mobi.pelvavel.android.fill.game;

import mobi.pelvavel.android.api.drawable.ShapeDrawable;
import mobi.pelvavel.android.api.game.behavior.UpdateListener;
import mobi.pelvavel.android.api.game.entity.DrawableEntity;
import mobi.pelvavel.android.api.game.entity.Entity;

/**
 * Update hook that lowers the drawable's alpha by 2 per update until the entity dies.
 */
class DecayListener implements UpdateListener {

	final BlockScreen screen;
	
	DecayListener(BlockScreen screen) {
		this.screen = screen;
	}

	@Override
	public void update(Entity entity) {
		final DrawableEntity<ShapeDrawable> scene = (DrawableEntity<ShapeDrawable>) entity;
		// fades the drawable out step by step and drops the entity once it is nearly transparent
		if (scene.drawable.alpha <= 2) {
			entity.alive = false;
		}
		else {
			scene.drawable.alpha -= 2;
		}
	}
	
}
