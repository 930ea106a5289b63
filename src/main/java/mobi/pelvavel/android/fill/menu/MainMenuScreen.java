/*
 * Builds the main menu scene in onCreate from the shared BlockGame factories: a title label, a
 * Play button, an optional how-to-play button, achievements, leaderboard and sound buttons, and a
 * credit label with a link button. Each button gets a color through setColor and a TargetListener
 * that acts when it is touched. The sound button also gets a periodic behavior that keeps its icon
 * in step with the sound preference.
 */
package mobi.pelvavel.android.fill.menu;

import android.graphics.Color;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.BitmapShape;
import mobi.pelvavel.android.fill.FillPreferences;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

public class MainMenuScreen extends Scene {
	@Override
	public void onCreate(GameWorld level) {		
		BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.10f, 1, 1, 0.13f, "Another\nBlock Game");		
		
		// Arguments are x, y, scaleX, scaleY, pathScaleX, pathScaleY, label and text scale, so
		// Play sits at half width and 30% down.
		Button playButton = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.30f, 0.7f, 0.25f, 0.60f, 0.20f, "Play", 0.075f);
		BlockGame.instance.shapeScreen.setColor(playButton, PieceBitmaps.lightColors[2]);
		playButton.targetListeners.add(new PlayListener(this));
		
		// On first play the how-to-play button is left out, because PlayListener then sends the
		// player to scene 50 itself.
		if (!FillPreferences.INSTANCE.isFirstPlay()) {
			Button howToPlayButton = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.45f, 0.7f, 0.25f, 0.60f, 0.20f, "How to play", 0.075f);
			BlockGame.instance.shapeScreen.setColor(howToPlayButton, PieceBitmaps.lightColors[2]);
			howToPlayButton.targetListeners.add(new HowToPlayListener(this));
		}
		
		// Bitmap overload: the icon is drawn at alpha 225 and scaled to 0.85 of the button's
		// height.
		Button achievements = BlockGame.instance.shapeScreen.createLabeledShape(0.125f, 0.585f, 0.5f, 0.75f, 0.15f, 0.15f, R.drawable.games_achievements_white, 225, 0.85f);
		BlockGame.instance.shapeScreen.setColor(achievements, PieceBitmaps.lightColors[3]);
		achievements.targetListeners.add(new AchievementListener(this));
		
		// Same column as achievements, 0.115 lower, with the icon at 0.70 of the button's height.
		Button records = BlockGame.instance.shapeScreen.createLabeledShape(0.125f, 0.70f, 0.5f, 0.75f, 0.15f, 0.15f, R.drawable.games_leaderboards_white, 225, 0.70f);
		BlockGame.instance.shapeScreen.setColor(records, PieceBitmaps.lightColors[3]);
		records.targetListeners.add(new LeaderboardListener(this));

		// Both icons are stacked on one button, sound-on visible and sound-off at alpha 0.
		// SoundToggleButton swaps them each tick, and bitmapScale 2 makes them twice the button's
		// height.
		Button soundButton = BlockGame.instance.shapeScreen.createLabeledShape(0.125f, 0.815f, 0.5f, 0.75f, 0.15f, 0.15f, "", 0.000f);
		SpriteBody<BitmapShape> soundOn = BlockGame.instance.shapeScreen.createBitmapShape(soundButton, R.drawable.ic_lockscreen_soundon_normal, 225, 2);
		SpriteBody<BitmapShape> soundOff = BlockGame.instance.shapeScreen.createBitmapShape(soundButton, R.drawable.ic_lockscreen_silent_normal, 0, 2);
		soundButton.targetListeners.add(new OptionsListener(this));
		// Sound toggles on touch through OptionsListener, and SoundToggleButton refreshes the two
		// icons every 25 ticks.
		soundButton.behaviors.add(new SoundToggleButton(this, 25, soundOn, soundOff));		
				
		BlockGame.instance.effectFactory.createScaledLabel(0.75f, 0.715f, 1, 1, 0.05f, "Created by");	
		
		// Full alpha 255 and bitmapScale 1, so the image is exactly as high as the button.
		Button gplus = BlockGame.instance.shapeScreen.createLabeledShape(0.75f, 0.80f, 0.5f, 0.75f, 0.40f, 0.20f, R.drawable.ic_splash_land, 255, 1.00f);
		BlockGame.instance.shapeScreen.setColor(gplus, Color.WHITE);
		gplus.targetListeners.add(new GplusListener(this));
	}
}
