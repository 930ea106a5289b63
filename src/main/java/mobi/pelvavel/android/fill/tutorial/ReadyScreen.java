package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

/**
 * Final tutorial screen, with a few tips and a button to start playing.
 */
public class ReadyScreen extends Scene {
	@Override
	protected void onCreate(GameWorld world) {
		// The scene stored under id 49 must be a HowToPlayScreen, or this cast throws
		// ClassCastException.
		HowToPlayScreen howToPlayScreen = (HowToPlayScreen) scenes.get(49);

		// With autoplay on, HowToPlayUpdater clears the demo board on every event it receives.
		howToPlayScreen.autoplay = true;

		BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f,
				"You are ready to play!");

		BlockGame.instance.effectFactory
				.createScaledLabel(0.5f,
						0.35f,
						1,
						1,
						0.0625f,
						"Oh! One last thing,\nto maximize your score,\nkeep clearing lines\nfor multiplicator points.");

		BlockGame.instance.effectFactory
				.createScaledLabel(0.5f,
						0.55f,
						1,
						1,
						0.0625f,
						"Also, you can\ndrag down the blocks\nif you feel they are\ngoing down too slowly.\n\nHave fun!");

		Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.75f, 0.5f,
				0.25f, 0.4f, 0.2f, "Play", 0.0875f);

		BlockGame.instance.shapeScreen.setColor(button,
				PieceBitmaps.lightColors[2]);

		// The listener keeps this screen so it can pause it when Play is pressed.
		button.targetListeners.add(new ReadyListener(this));
	}
}
