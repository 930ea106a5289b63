/*
 * Tests Grid, PlayScene and Leaderboard directly under Robolectric, without opening the game. The
 * row helper builds a grid from literal cell values, and each test checks one rule against those
 * values. The rules are the level and multiplier formulas, where a dropped block lands, which rows
 * count and clear, when the board is full above the top, and how the top three ranks shift and
 * save.
 */
package mobi.pelvavel.android.fill.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.fill.FillPreferences;
import mobi.pelvavel.android.fill.play.PlayScene;

/** The game's rules: levels, the multiplier, landing, clearing, the end and the top three. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Grid grid = new Grid();

    /**
     * Takes a pooled row, attaches it at the next index and copies the given cells from index 0;
     * cells past the given length keep whatever nextRow returned, and the tests pass five values
     * to match width 5.
     */
    private Row row(int... cells) {
        Row row = Grid.rowPool.nextRow();
        row.attach(grid, grid.rows.size());
        System.arraycopy(cells, 0, row.cells, 0, cells.length);
        grid.rows.add(row);
        return row;
    }

    @Test
    public void levelsEndAt100200310MovesAndTheMultiplierGrowsATenthAChain() {
        PlayScene play = new PlayScene();
        // Levels interpolate within a band: 150 moves is halfway from 100 to 200, giving 2.5,
        // while moves exactly on a threshold, such as 200 and 310, give whole levels.
        int[] moves = {0, 150, 200, 310, 440};
        float[] levels = {1f, 2.5f, 3f, 4f, 5f};
        for (int i = 0; i < moves.length; i++) {
            play.moves = moves[i];
            assertEquals(levels[i], play.getLevel(), 0.001f);
        }
        play.chain = 5;
        // A chain of 5 adds five tenths to the base multiplier of 1.
        assertEquals(1.5f, play.getMultiplier(), 0.001f);
    }

    @Test
    public void aBlockLandsInTheLastGapBeforeAFullCellPassingSplitCellsWithRoomBehind() {
        grid.width = 5;
        // Reading each column from the first row to the third: column 0 is 1, 1, 2, so the block
        // lands in second, the last row before the 2; column 1 opens with a 2, so there is no
        // landing row; column 2 is 1, 2, so first; column 4 is 18, 1, 1, and the 18 does not stop
        // the search, so third.
        Row first = row(1, 2, 1, 1, 18), second = row(1, 1, 2, 1, 1), third = row(2, 2, 2, 2, 1);
        assertSame(second, grid.findLandingRow(0));
        assertNull("a full cell next to the pad leaves no room", grid.findLandingRow(1));
        assertSame(first, grid.findLandingRow(2));
        assertSame(third, grid.findLandingRow(4));
    }

    @Test
    public void rowsWithoutGapsCountUnlessLockedAndClearOnceNothingIsInFlight() {
        grid.width = 5;
        grid.dropSpeed = 0;
        Row mixed = row(2, 2, 12, 2, 2), locked = row(12, 12, 12, 12, 12);
        // Only the mixed row counts; the row of five 12s does not.
        assertEquals(1, grid.countActiveRows());
        assertTrue(mixed.anyFlagged(Grid.C_SPLIT));
        grid.removeFullRows();
        assertEquals("blocks still in flight keep their rows", 2, grid.rows.size());
        // Changing the middle cell from 12 to 6 lets the next removal clear the mixed row, after
        // which the locked row sits at index 0.
        mixed.cells[2] = 6;
        grid.removeFullRows();
        assertFalse(mixed.active);
        assertSame(locked, grid.rows.get(0));
        locked.cells[0] = Grid.C_EMPTY;
        // Once the locked row has an empty cell, the count is -1.
        assertEquals(-1, grid.countActiveRows());
    }

    @Test
    public void theGameEndsWhenRowsPastTheTopCoverEveryColumn() {
        grid.width = 5;
        grid.height = 2;
        // The first two rows together put a 2 in every column, and the third row has none; with
        // height 2, progress 3 leaves gaps and 4.5 covers them all.
        row(2, 2, 1, 2, 1);
        row(1, 1, 2, 1, 2);
        row(1, 1, 1, 1, 1);
        grid.fillProgress = 3;
        assertFalse("one row past the top leaves gaps", grid.isFullAbove());
        grid.fillProgress = 4.5f;
        assertTrue(grid.isFullAbove());
    }

    @Test
    public void theTopThreeKeepTheBestScoresInRankAndSaveThem() {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Ranks 1 to 3 start with 300, 200 and 100 points and times 1, 2 and 3.
        for (int rank = 1; rank <= 3; rank++) FillPreferences.INSTANCE.saveScore(rank, 100 * (4 - rank), rank);
        Leaderboard.loadDefaults();
        // 250 falls between 300 and 200, so it takes rank 2, 200 moves down to rank 3, and 100
        // drops out of the three.
        ScoreEntry entry = Leaderboard.addEntry(250, 2.5f, 1.2f);
        assertEquals(2, entry.rank);
        assertEquals(250, FillPreferences.INSTANCE.getScorePoints(2));
        assertEquals(200, FillPreferences.INSTANCE.getScorePoints(3));
        assertEquals(3, Leaderboard.sortedEntries().size());
        // A score below all three gets rank -1 yet still becomes the last entry.
        ScoreEntry low = Leaderboard.addEntry(50, 1f, 1f);
        assertEquals(-1, low.rank);
        assertSame(low, Leaderboard.lastEntry);

        ScoreEntry slow = new ScoreEntry(), fast = new ScoreEntry();
        slow.setValues(10, 5f, -1);
        fast.setValues(10, 2f, -1);
        assertTrue("equal points: the shorter time first", fast.compareTo(slow) < 0);
    }
}
