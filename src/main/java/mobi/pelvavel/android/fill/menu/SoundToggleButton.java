/*
 * Keeps the sound button's two stacked icons in step with the sound preference, checking it every
 * interval ticks instead of waiting for a touch.
 */
package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.b.PeriodicBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.BitmapShape;
import mobi.pelvavel.android.fill.FillPreferences;

class SoundToggleButton extends PeriodicBehavior {
	final MainMenuScreen screen;
			
	private final SpriteBody<BitmapShape> soundOn;
	private final SpriteBody<BitmapShape> soundOff;
	
	SoundToggleButton(MainMenuScreen screen, int interval, SpriteBody<BitmapShape> soundOn, SpriteBody<BitmapShape> soundOff) {
		super(interval);
		this.screen = screen;
		this.soundOn = soundOn;
		this.soundOff = soundOff;
	}

	@Override
	protected void onInterval(Body button) {
		// Sound on shows the on icon at 225 and hides the off icon at 0, and the reverse when
		// sound is off; 225 matches the alpha the icons were created with.
		if (FillPreferences.INSTANCE.isSoundOn()) {
			soundOn.drawable.alpha = 225;
			soundOff.drawable.alpha = 0;
		}
		else {
			soundOn.drawable.alpha = 0;
			soundOff.drawable.alpha = 225;
		}
	}

}
