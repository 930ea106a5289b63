package mobi.pelvavel.android.fill.model;

/**
 * Memory allocation grouping for the rows. The rows will be repeatedly recycled
 * so instead of repeatedly instantiating them each time we'll keep them in
 * memory and call the reset method.
 */
public class RowPool {
	/**
	 * Last row acquired from memory.
	 */
	private int next = 0;

	private final Row[] rows = createRows();

	private Row[] createRows() {
		Row[] result = new Row[100];

		for (int i = 0; i < result.length; i++) {
			result[i] = new Row();
		}

		return result;
	}

	/**
	 * Round robin that skips active rows, starting after the last row handed out. If all 100 rows
	 * are active, it recurses forever.
	 */
	public Row nextRow() {

		// Get the next row in line.
		// grab the row when it's available.
		next++;

		if (next >= rows.length) {
			next = 0;
		}

		// The returned row is not marked active here; attach or attachWith does that.
		if (rows[next].active) {
			return nextRow();
		} else {
			// Return the next row in the memory buffer.
			return rows[next];
		}
	}

	/**
	 * Resets the memory and release all the rows.
	 */
	public void releaseAll() {
		for (int i = 0; i < rows.length; i++) {
			rows[i].reset();
			// Detaches each row as well as resetting it.
			rows[i].board = null;
		}
	}
}
