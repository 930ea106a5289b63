package mobi.pelvavel.android.fill.model;

/*
 * Represents saved and unsaved scores
 */
public class ScoreEntry implements Comparable<Object> {

	/**
	 * Players points for a board.
	 */
	public int points;

	/**
	 * Time spent on a board.
	 */
	public float time;

	/**
	 * Display rank, or -1 when unranked.
	 */
	public int rank;

	/**
	 * The elapsed time to complete.
	 */
	public float elapsed;

	// /<summary>
	// / Compares two entries, higher points first; equal points are ordered by time.
	// /</summary>
	// /<param name="e">The object to compare.</param>
	public int compareByPoints(ScoreEntry e) {
		// Higher points sort first. Point values must differ by less than the int range, or the
		// subtraction overflows.
		int result = e.points - points;

		if (result == 0) {
			// On equal points, the lower time comes first.
			if (time > e.time) {
				result = 1;
			} else if (time < e.time) {
				result = -1;
			} else {
				result = 0;
			}
		}

		return result;
	}

	public void setValues(int newPoints, float newTime, int newRank) {
		points = newPoints;
		time = newTime;
		rank = newRank;
	}

	/**
	 * Any object that is not a ScoreEntry throws ClassCastException.
	 */
	public int compareTo(Object cp) {
		// Sort by points as default.
		return compareByPoints((ScoreEntry) cp);
	}
}
