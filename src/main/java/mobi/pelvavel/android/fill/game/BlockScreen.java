package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.drawable.ShapeDrawable;
import mobi.pelvavel.android.api.game.entity.DrawableEntity;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.game.a.EntityFactory;

/**
 * Factory for pooled DrawableEntity shapes that join the level on spawn, with applyTemplate set.
 */
public class BlockScreen extends EntityFactory {
	public BlockScreen(int queueSize) {
		super(DrawableEntity.class, queueSize);
		
		addToLevel = true;
		usePool = true;
		applyTemplate = true;
	}

	@Override
	protected Object createInstance() {
		return createShape();
	}

	@Override
	protected Entity createPrototype() {
		return createScene();
	}
	
	protected DrawableEntity<ShapeDrawable> createShape() {
		return new DrawableEntity<ShapeDrawable>(ShapeDrawable.class);
	}
	
	/**
	 * The prototype is filled white and carries a DecayListener, so shapes spawned from it fade
	 * out and die.
	 */
	protected DrawableEntity<ShapeDrawable> createScene() {
		final DrawableEntity<ShapeDrawable> scene = (DrawableEntity<ShapeDrawable>) super.createPrototype();
		scene.fillColor = Color.WHITE;
		scene.paintStyle = Paint.Style.FILL;
		
		final DecayListener decay = new DecayListener(this);
		scene.updaters.add(decay);
		
		return scene;
	}

}
