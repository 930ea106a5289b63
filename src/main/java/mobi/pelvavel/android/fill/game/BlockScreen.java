/*
 * Makes text sprites for the shared factory group. Both createInstance and createPrototype go
 * through createShape, so pooled instances and the prototype are the same SpriteBody<TextShape>
 * type. Only the prototype gets the white fill and the fading behavior.
 */
package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.a.EntityFactory;

/**
 * Factory for pooled SpriteBody shapes that join the level on spawn, with applyTemplate set.
 */
public class BlockScreen extends EntityFactory {
	public BlockScreen(int queueSize) {
		super(SpriteBody.class, queueSize);
		
		addToLevel = true;
		usePool = true;
		applyTemplate = true;
	}

	@Override
	protected SpriteBody<TextShape> createInstance() {
		return createShape();
	}

	@Override
	protected Body createPrototype() {
		return createTemplate();
	}
	
	protected SpriteBody<TextShape> createShape() {
		return new SpriteBody<TextShape>(TextShape.class);
	}
	
	protected SpriteBody<TextShape> createTemplate() {
		final SpriteBody<TextShape> prototype = createShape();
		prototype.fillColor = Color.WHITE;
		prototype.style = Paint.Style.FILL;
		
		// DecayListener lowers the drawable's alpha by 2 per update and deactivates the body once
		// alpha is 2 or less; from 255 that is 127 steps down to 1, then deactivation.
		prototype.behaviors.add(new DecayListener(this));
		
		return prototype;
	}

}
