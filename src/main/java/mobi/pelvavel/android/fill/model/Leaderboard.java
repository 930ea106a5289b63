package mobi.pelvavel.android.fill.model;

import java.util.ArrayList;
import java.util.Collections;

import mobi.pelvavel.android.fill.FillPreferences;

/**
 * Off-line score keeping.
 */
public class Leaderboard {
	/**
	 * The most recently added entry.
	 */
	public static ScoreEntry lastEntry;

	// /<summary>
	// / A list of rank indexes as strings.
	// /</summary>
	public static final String[] RANK_LABELS = { "1st", "2nd", "3rd", "4th",
			"5th" };

	/**
	 * Off-line leader entries.
	 */
	public static final ArrayList<ScoreEntry> entries = new ArrayList<ScoreEntry>();

	public static ArrayList<ScoreEntry> sortedEntries() {
		// Sorts, ranks and trims the shared list in place, and returns that same list.
		rankAndTrim(entries);

		return entries;
	}

	public static ScoreEntry addEntry(int points, float level,
			float maxMultiplier) {

		ScoreEntry newEntry = new ScoreEntry();

		newEntry.maxMultiplier = maxMultiplier;

		newEntry.setValues(points, level, -1);

		entries.add(newEntry);

		// The new entry may be trimmed here; it then keeps rank -1.
		saveEntries(sortedEntries());

		// This is set even when the entry did not reach the top three.
		lastEntry = newEntry;

		return newEntry;
	}

	// /<summary>
	// / Saves all the passed leader entries to the preferences.
	// /</summary>
	// /<param name="scoreEntries">A sorted list of leader entries.</param>
	public static void saveEntries(ArrayList<ScoreEntry> scoreEntries) {
		ScoreEntry e;
		for (int i = 0, c = scoreEntries.size(); i < c; i++) {
			e = scoreEntries.get(i);

			// Scores are saved by rank slot. With fewer than three entries, the higher slots keep
			// their old values.
			FillPreferences.INSTANCE.saveScore(e.rank, e.points, e.level);
		}
	}

	// /<summary>
	// / Loads default scores from the saved settings.
	// /</summary>
	public static void loadDefaults() {
		Leaderboard.entries.clear();

		for (int i = 1; i <= 3; i++) {
			int defPoints = FillPreferences.INSTANCE.getScorePoints(i);

			float defLevel = FillPreferences.INSTANCE.getScoreLevel(i);

			ScoreEntry entry = new ScoreEntry();

			entry.setValues(defPoints, defLevel, i);

			Leaderboard.entries.add(entry);
		}
	}

	private static void rankAndTrim(ArrayList<ScoreEntry> scoreEntries) {
		// Sort according to score.
		Collections.sort(scoreEntries);

		// Add in rank.
		int i = 0, l = scoreEntries.size();

		// Simple ranking.
		for (; i < l; i++) {
			scoreEntries.get(i).rank = i + 1;
		}

		// Remove entries past the third and mark them unranked.
		while (3 < scoreEntries.size()) {
			// Each removed entry passes through index 3, so every trimmed entry ends up with rank
			// -1.
			scoreEntries.get(3).rank = -1;
			scoreEntries.remove(3);
		}
	}
}
