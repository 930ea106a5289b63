/*
 * A pooled ApproachBehavior that ties a body's alpha to its movement. enter makes the body fully
 * opaque, unless an exit fade is running. leave picks a random start point within one body width
 * of the current position. In state 8, returnHome sets alpha from the share of the start-to-home
 * distance the body has covered. startFade calls leave and marks the fade as exiting, so finish
 * hides the body and clears the flag.
 */
package mobi.pelvavel.android.fill.tile;

import mobi.pelvavel.android.api.game.Trig;
import mobi.pelvavel.android.api.game.b.BehaviorLookup;
import mobi.pelvavel.android.api.game.b.ApproachBehavior;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.RandomUtil;

public class FadeSprite extends ApproachBehavior {
	public static BehaviorLookup<FadeSprite> pool = new BehaviorLookup<FadeSprite>(FadeSprite.class);
	
	private boolean exiting = false;
	
	
	public FadeSprite() {
		super();
		startMask = 6;
	}
	
	@Override
	protected PhasedBehavior newInstance() {
		return new FadeSprite();
	}
	
	@Override
	public void enter(Body b) {
		// While exiting, enter leaves alpha alone, so a running fade-out is not reset to opaque.
		if (!exiting) {
			b.alpha = 255;
			state = 2;
		}
	}
	
	@Override
	protected void returnHome(Body b) {
		super.returnHome(b);
		if (state == 8) {
			// alpha follows the remaining share of the distance
			b.alpha = (int) (Trig.hypot(b.posX - startX, b.posY - startY) * 255 / Trig.hypot(homeX - startX, homeY - startY));
		}
	}
	
	@Override
	public void leave(Body b) {
		// Example: width 40 puts the start up to 40 units away from the current position on each
		// axis.
		startX = b.getPosition().x + RandomUtil.range(-b.width, b.width);
		startY = b.getPosition().y + RandomUtil.range(-b.width, b.width);
		super.leave(b);
	}
	
	@Override
	public void finish(Body b) {
		super.finish(b);
		b.alpha = 0;
		
		// Clearing exiting lets the pooled instance fade in normally on its next use.
		if (exiting) {
			b.visible = false;
			exiting = false;
		}
	}
	
	public void startFade(Body b) {
		leave(b);
		exiting = true;
	}
}
