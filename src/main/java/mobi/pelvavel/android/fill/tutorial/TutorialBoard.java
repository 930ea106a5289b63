package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.fill.model.Grid;

/**
 * A board that never adds rows on its own.
 */
public class TutorialBoard extends Grid {
	public static Grid createTutorial(float outerWidth, float screenHeight, boolean clearMode, boolean multiRowMode) {
		TutorialBoard board = new TutorialBoard();
		// For example, width 480 and height 800 give 5*800/480 = 8.33, which truncates to 8, times
		// 2 gives 16 rows of 5 columns.
		board.reset((int) ((int) (5 * screenHeight / outerWidth) * 2.0f), 5,
				clearMode, multiRowMode, true);
		return board;
	}

	/**
	 * Only moves the fill progress; rows are added manually in the tutorial.
	 */
	@Override
	public void advance(float inc) {
		// No rows are added here, so fillProgress can run ahead of the row count.
		fillProgress += inc;
	}
}
