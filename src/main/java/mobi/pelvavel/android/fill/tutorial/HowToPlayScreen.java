package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;
import mobi.pelvavel.android.fill.tile.DragSelector;

/**
 * How to play screen, animated tutorial for the rules of the game.
 */
public class HowToPlayScreen extends Scene {
	public Grid board;
	/**
	 * ReadyScreen sets this flag; from then on, every updater event clears the board.
	 */
	public boolean autoplay = false;
	public DragSelector boardView;
	private ObjectListener updater = new HowToPlayUpdater(this);

	@Override
	protected void onCreate(GameWorld world) {
		BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.05f, 1, 1, 0.1f, "how to play");

		// Create a demo board.
		board = TutorialBoard.createTutorial(world.stage.width,
				world.stage.height, false, false);

		// With zero speed, removeFullRows advances by 0, so fillProgress only changes through row
		// insertion and removal.
		board.dropSpeed = 0;

		boardView = BlockGame.instance.outlineScreen.createOutline(board);

		Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.925f, 0.0525f,
				0.5f, 0.75f, 0.1f, 0.1f, R.drawable.ic_help, 225, 0.9f);

		BlockGame.instance.shapeScreen.setColor(button,
				PieceBitmaps.baseColors[8]);

		button.targetListeners.add(new HelpButtonListener(this));

		// This runs after the board is created, so the bitmaps use its final width and height.
		PieceBitmaps.buildBitmaps(world, board.width, board.height);
	}

	@Override
	public void onResume(GameWorld world) {
		super.onResume(world);

		// The updater runs only while this scene is resumed. The check stops it being added twice,
		// which would run it twice per event.
		if (!world.cameras.contains(updater)) {
			world.cameras.add(updater);
		}
	}

	@Override
	public void onPause(GameWorld world) {
		super.onPause(world);
		// Removing the updater stops the demo board on pause.
		world.cameras.remove(updater);
	}
}
