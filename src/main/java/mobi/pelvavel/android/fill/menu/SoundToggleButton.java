package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.drawable.ImageDrawable;
import mobi.pelvavel.android.api.game.behavior.TimedBehavior;
import mobi.pelvavel.android.api.game.entity.DrawableEntity;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.fill.settings.Preferences;

/**
 * Re-reads the sound preference on every tick, so the icons follow changes made by
 * OptionsListener.
 */
class SoundToggleButton extends TimedBehavior {
	final MainMenuScreen screen;
			
	private final DrawableEntity<ImageDrawable> soundOn;
	private final DrawableEntity<ImageDrawable> soundOff;
	
	SoundToggleButton(MainMenuScreen screen, int layer, DrawableEntity<ImageDrawable> soundon, DrawableEntity<ImageDrawable> soundoff) {
		super(layer);
		this.screen = screen;
		this.soundOn = soundon;
		this.soundOff = soundoff;
	}

	@Override
	protected void onTick(Entity button) {
		if (Preferences.isSoundEnabled()) {
			// 225 matches the alpha the sound-on icon was given when created in MainMenuScreen.
			soundOn.drawable.alpha = 225;
			soundOff.drawable.alpha = 0;
		}
		else {
			soundOn.drawable.alpha = 0;
			soundOff.drawable.alpha = 225;
		}
	}

}
