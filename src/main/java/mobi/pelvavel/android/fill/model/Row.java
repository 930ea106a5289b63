package mobi.pelvavel.android.fill.model;

import java.util.Arrays;

import mobi.pelvavel.android.api.game.util.RandomUtil;
import mobi.pelvavel.android.fill.game.BlockGame;

/**
 * Represents a row on the game's board.
 */
public class Row {
	/**
	 * The board this row is part of.
	 */
	public Grid board;

	/**
	 * Index of this row.
	 */
	public int index;

	/**
	 * Cell status.
	 */
	public final int[] cells = new int[10];

	/**
	 * Is this row in use?
	 */
	public boolean active = false;

	public void reset() {
		active = false;

		// The board reference is kept; only RowPool.releaseAll clears it.
		Arrays.fill(cells, Grid.C_EMPTY);
	}

	public void attach(Grid grid, int row) {
		board = grid;

		active = true;

		index = row;

		Arrays.fill(cells, Grid.C_EMPTY);
	}

	/**
	 * Resets and attaches the row with a bit pattern.
	 * 
	 * @param pattern
	 *            The pattern to load.
	 */
	public void attachWith(Grid grid, int row, int[] pattern) {
		board = grid;

		active = true;

		index = row;

		// A pattern longer than 10 throws. Cells past the pattern's length keep their previous
		// values.
		for (int i = 0; i < pattern.length; i++) {
			cells[i] = pattern[i];
		}

		spawnBlocks();
	}

	/**
	 * Are all cells flagged?
	 * 
	 * @param flag
	 *            The flag value.
	 * @return True if all cells are flagged with flag.
	 */
	public boolean allFlagged(byte flag) {
		// With no board, both allFlagged and anyFlagged return false.
		if (board != null) {
			for (int i = 0, l = board.width; i < l; i++) {
				if (!Grid.hasFlag(flag, cells[i])) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Is any of the cells flagged?
	 * 
	 * @param flag
	 *            The flag to check.
	 * @return True if at least 1 cell is flagged.
	 */
	public boolean anyFlagged(byte flag) {
		if (board != null) {
			for (int i = 0, l = board.width; i < l; i++) {
				if (Grid.hasFlag(flag, cells[i])) {
					return true;
				}
			}

			return false;
		}

		return false;
	}

	/**
	 * Fills the row with random data.
	 */
	public void fillRandom() {
		// Skip if board is not assigned.
		if (board != null) {
			// Reset all blocks to empty.
			Arrays.fill(cells, Grid.C_EMPTY);

			// Randomly fill cells.
			for (int i = 0; i < board.width; i++) {
				if (RandomUtil.between(0, 1) == 0) {
					cells[i] = Grid.C_FULL;
				}
			}

			// Recurses until the row mixes empty and full cells, so the board width must be at
			// least 2.
			if (allFlagged(Grid.C_EMPTY) || !anyFlagged(Grid.C_EMPTY)) {
				// All or none is not interesting, try again.
				fillRandom();
			} else {
				// Create the blocks.
				spawnBlocks();
			}
		}
	}

	public void spawnBlocks() {
		for (int i = 0; i < board.width; i++) {
			// Only cells exactly equal to C_FULL spawn a block; cells with extra flag bits are
			// skipped.
			if (cells[i] != Grid.C_FULL) {
				continue;
			}

			BlockGame.instance.coloredScreen.createBlock(this, board, i, Grid.C_FULL,
					board.clearOnFill, true);
		}
	}

	/**
	 * Adds a flag to all the cells.
	 * 
	 * @param flag
	 *            The flag to add to all cells.
	 */
	public void addFlag(byte flag) {
		// Needs a board. The OR keeps existing flags, so repeated calls add nothing new.
		for (int i = 0; i < board.width; i++) {
			cells[i] |= flag;
		}
	}
}
