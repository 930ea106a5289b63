/*
 * Eases a SpriteBody's TextShape text size toward one of three targets chosen by mode: 0 for base,
 * 1 for upper, 2 for lower. Each update moves the size 20% of the remaining gap. Once the size is
 * within 0.01 of the target, mode returns to 0, so the size drifts back to baseTarget.
 */
package mobi.pelvavel.android.fill.tile;

import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.b.BehaviorLookup;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.TextShape;

public class FloatEaser implements Behavior {
	public static BehaviorLookup<FloatEaser> pool = new BehaviorLookup<FloatEaser>(FloatEaser.class);
	
	public float baseTarget;
	public float upperTarget;
	public float lowerTarget;
	
	public byte mode = 0;
	
	@Override
	public void update(Body body) {
		// The body must be a SpriteBody whose drawable is a TextShape, or the casts throw
		// ClassCastException.
		SpriteBody sprite = (SpriteBody) body;
		
		float target = 0;
		
		// A mode outside 0 to 2 leaves the target at 0.
		switch (mode) {
		case 0: target = baseTarget; break;
		case 1: target = upperTarget; break;
		case 2: target = lowerTarget; break;
		}
		
		// Both branches amount to size += 0.2 * (target - size). Example: size 30, target 20 gives
		// 28, then 26.4.
		if (((TextShape) sprite.drawable).textSize > target) {
			((TextShape) sprite.drawable).textSize -= 0.2f * (((TextShape) sprite.drawable).textSize - target); 
		} else {
			((TextShape) sprite.drawable).textSize += 0.2f * (target - ((TextShape) sprite.drawable).textSize); 
		}
		
		if (Math.abs(((TextShape) sprite.drawable).textSize - target) < 0.01) {
			mode = 0;
		}
	}
}
