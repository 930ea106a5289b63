/*
 * Spawns text labels: newInstance yields text sprites, createLabel places one and sets its text
 * and alignment, and createScaledLabel first maps fractions onto the stage sides.
 */
package mobi.pelvavel.android.api.game.a;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.c.SpriteBody;

public class LabelFactory extends EntityFactory {
	public LabelFactory(int max) {
		super(SpriteBody.class, max);
	}

	/**
	 * Creates a text sprite.
	 * 
	 * @return the spawned instance
	 */
	protected SpriteBody<TextShape> createTextSprite() {
		return new SpriteBody<TextShape>(TextShape.class);
	}

	public SpriteBody<TextShape> createLabel(float x, float y, int textAlign, int verticalAlign, float textSize, String text) {
		SpriteBody<TextShape> effect = (SpriteBody<TextShape>) spawn(x, y);
		effect.drawable.textSize = textSize;
		effect.drawable.textAlign = textAlign;
		effect.drawable.verticalAlign = verticalAlign;
		effect.drawable.text.setText(text);
		effect.drawable.updateSize();
		return effect;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected SpriteBody<TextShape> newInstance() {
		// The template built in the constructor also comes through here, so it is a text sprite
		// too.
		return createTextSprite();
	}

	public SpriteBody<TextShape> createScaledLabel(float x, float y, int textAlign, int verticalAlign, float textSize, String text) {
		// X and text size scale by the shorter side, y by the longer: x 0.5 on a 480 shorter side
		// gives 240.
		return createLabel(level.stage.shorterSide * x, level.stage.longerSide * y, textAlign, verticalAlign, level.stage.shorterSide * textSize, text);
	}
}
