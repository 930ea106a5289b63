package mobi.pelvavel.android.fill.model;

import java.util.ArrayList;

/**
 * The Grid is basically the game. It represents the game's board.
 */
public class Grid {
	public static final RowPool rowPool = new RowPool();

	public static String token = "YOUR_TOKEN";

	/**
	 * A cell status bit mask.
	 */
	public static final byte C_EMPTY = 1, C_FULL = 2,
			C_LOCKED = 4, C_CLEARED = 8, C_SPLIT = 16;

	/**
	 * Returns true if the flag check passed.
	 */
	public static boolean hasFlag(byte flag, int cell) {
		// True only when every bit of flag is set, so a cell holding C_FULL|C_SPLIT passes a
		// C_SPLIT check.
		return (flag & cell) == flag;
	}

	public boolean clearOnFill;
	public boolean allowMulti;

	public boolean autoFill;

	/**
	 * Row.cells holds 10 entries, so width must not exceed 10.
	 */
	public int width = 10, height = 100;

	public float fillProgress;

	public float dropSpeed = 0.005f;

	/**
	 * Rows the board is shown lowered by, so rows added by hand sit on screen.
	 */
	public float riseStep;

	public final ArrayList<Row> rows = new ArrayList<Row>();

	public static Grid create(float outerWidth, float screenHeight,
			boolean clearMode, boolean multiRowMode) {

		Grid grid = new Grid();

		// Row count from the screen's aspect ratio, five columns wide.
		grid.reset((int) ((int) (5 * screenHeight / outerWidth) * 2.0f), 5,
				clearMode, multiRowMode, true);

		return grid;
	}

	// / <summary>
	// / Adds a new Row to the board.
	// / </summary>
	public Row addRow() {
		// The pool is static, so all grids draw from the same 100 rows.
		Row val = rowPool.nextRow();

		val.attach(this, rows.size());

		val.fillRandom();

		rows.add(val);

		return val;
	}

	public Row insertRow(int index) {
		Row val = rowPool.nextRow();

		val.attach(this, index);

		rows.add(index, val);

		// fillProgress rises by one to match the added row. The inserted row stays all empty.
		fillProgress++;

		return val;
	}

	// /<summary>
	// / Adds a new row populated from a bit pattern.
	// /</summary>
	// /<param name="pattern">A binary pattern representing the row's status.</param>
	public Row addRowFrom(int[] pattern) {
		Row val = rowPool.nextRow();

		val.attachWith(this, rows.size(), pattern);

		rows.add(val);

		return val;
	}

	/**
	 * Raises the rows from the Board.
	 */
	public void advance(float inc) {
		if (inc > 0) {
			// Adds one row for each whole number reached or passed. From 0 with inc 0.005, one row
			// is added; from 0.005, none until progress reaches 1.
			for (int i = (int) Math.ceil(fillProgress); i < fillProgress + inc; i++) {
				addRow();
			}
		}

		fillProgress += inc;
	}

	/**
	 * Clears the board and sets its size and modes.
	 */
	public void reset(int height, int width, boolean clearMode,
			boolean multiRowMode, boolean autoRaise) {

		// This releases every pooled row before the size changes.
		clear();

		this.height = height;
		this.width = width;

		fillProgress = 0;

		clearOnFill = clearMode;
		allowMulti = multiRowMode;

		this.autoFill = autoRaise;
	}

	// /<summary>
	// / Finds the next available block.
	// /</summary>
	// /<param name="x">The columns to search.</param>
	public Row findLandingRow(int x) {
		int i = 0;

		// Scans from index 0 down past empty cells, and past split cells whose next row is empty
		// in that column. Returns the last row passed, or null.
		for (; i < rows.size()
				&& (hasFlag(C_EMPTY, rows.get(i).cells[x]) || hasFlag(
						C_SPLIT, rows.get(i).cells[x])
						&& i + 1 < rows.size() && hasFlag(C_EMPTY, rows.get(i+1).cells[x])); 
		i++)
		;

		return i > 0 ? rows.get(i - 1) : null;
	}

	// /<summary>
	// / Clears the rows from the Board.
	// /</summary>
	public void clear() {
		// This resets all 100 pooled rows, including rows held by other grids.
		rowPool.releaseAll();

		for (int i = 0, count = rows.size(); i < count; i++) {
			rows.get(i).reset();
		}

		rows.clear();
	}

	// /<summary>
	// / Advances the board and removes any rows that have no empty and no cleared cells.
	// /</summary>
	public void removeFullRows() {
		// Scale the drop speed by the board width.
		advance(dropSpeed * 5 / width);

		for (int i = 0, count = rows.size(); i < count; i++) {
			Row row = rows.get(i);

			// Indexes are refreshed as the loop goes, so rows after a removal get their new
			// positions.
			row.index = i;

			if (!row.anyFlagged(C_EMPTY) && !row.anyFlagged(C_CLEARED)) {
				row.reset();
				rows.remove(i);
				// fillProgress drops by one for each removed row, keeping it in step with the row
				// count.
				fillProgress--;
				i--;
				count--;
			}
		}
	}

	// /<summary>
	// / Counts the rows without empty cells that are not fully locked,
	// / flagging each row without empty cells as split.
	// /</summary>
	// /<returns>The row count, or -1 if no row is without empty cells.</returns>
	public int countActiveRows() {
		int count = 0;
		boolean passed = false;

		for (int i = 0, l = rows.size(); i < l; i++) {
			Row row = rows.get(i);

			if (!row.anyFlagged(C_EMPTY)) {
				// Mutates every row with no empty cell by adding C_SPLIT on each call.
				row.addFlag(C_SPLIT);

				passed = true;

				if (!row.allFlagged(C_LOCKED)) {
					count += 1;
				}
			}
		}

		if (passed) {
			return count;
		} else {
			// -1 means no row is free of empty cells; 0 means all such rows are fully locked.
			return -1;
		}
	}

	// /<summary>
	// / Determine if the rows above the visible height fill every column, which leaves no space
	// / to add a row and ends the game.
	// /</summary>
	public boolean isFullAbove() {
		// Uses a pooled row as scratch space. It is released by clearing active, but its cells are
		// not reset.
		Row row = rowPool.nextRow();
		
		row.attach(this, 0);
		
		// Merges the rows beyond the visible height. For example, fillProgress 18.4 with height 16
		// merges rows 0 and 1. With no such rows the result is false.
		for (int r = 0, rl = (int)Math.floor(fillProgress - height); r < rl; r++) {
			Row hidden = rows.get(r);
			
			for (int c = 0; c < width; c++) {
				if (hasFlag(C_EMPTY, hidden.cells[c])) {
					continue;
				}
				
				// A filled cell in a later row overwrites the same column from an earlier row.
				row.cells[c] = hidden.cells[c];
			}
		}
		
		boolean full = !row.anyFlagged(C_EMPTY);
		
		// Return the row back to the pool.
		row.active = false;
		
		return full;
	}
}
