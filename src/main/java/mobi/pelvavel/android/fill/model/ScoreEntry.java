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
	 * Level reached on a board.
	 */
	public float level;

	/**
	 * Display rank, or -1 when unranked.
	 */
	public int rank;

	/**
	 * The highest chain multiplier reached on a board.
	 */
	public float maxMultiplier;

	// /<summary>
	// / Compares two entries, higher points first; equal points are ordered by level.
	// /</summary>
	// /<param name="e">The object to compare.</param>
	public int compareByPoints(ScoreEntry e) {
		// Higher points sort first. Point values must differ by less than the int range, or the
		// subtraction overflows.
		int result = e.points - points;

		if (result == 0) {
			// On equal points, the lower level comes first.
			if (level > e.level) {
				result = 1;
			} else if (level < e.level) {
				result = -1;
			} else {
				result = 0;
			}
		}

		return result;
	}

	public void setValues(int newPoints, float newLevel, int newRank) {
		points = newPoints;
		level = newLevel;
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
