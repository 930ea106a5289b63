/*
 * Drives a live play scene through GameTestBase to check the rising board, drawn drops, row
 * clearing, scoring, the chain, level-ups and achievement unlocks. Most tests read and write
 * PlayScene state directly through play() and hud(). The two static rise fields are zeroed by
 * openStillGame and put back after every test, so a frozen board never carries into the next test.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

/** The board, drawing, clearing, scoring, chain, levels and achievements. */
public class GameplayTest extends GameTestBase {
    /**
     * Captures the static rise values when the test instance is built, before any test changes
     * them.
     */
    private final float riseSpeed = PlayScene.riseSpeed, riseStep = PlayScene.riseStep;

    @After
    public void restoreSpeed() {
        PlayScene.riseSpeed = riseSpeed;
        PlayScene.riseStep = riseStep;
    }

    /** Stops the board rising, so the test lays out the rows. */
    private void openStillGame() {
        PlayScene.riseSpeed = 0;
        PlayScene.riseStep = 0;
        openPlay();
        run(50);
        // Empties the rows the scene laid out on opening, so each test starts from a bare grid and
        // adds its own rows.
        play().grid.clear();
        run(50);
    }

    @Test
    public void rowsOfRandomBlocksKeepComingTowardThePad() {
        openPlay();
        waitFor("two rows", () -> play().grid.rows.size() >= 2);
        Row row = play().grid.rows.get(0);
        assertTrue(row.anyFlagged(Grid.C_EMPTY) && row.anyFlagged(Grid.C_FULL));
        BlockEvent block = null;
        // Scans layer 20 for block sprites of the first row; the last match is kept, and its flags
        // must equal C_FULL.
        for (Body body : sprites(20)) {
            if (body instanceof BlockEvent && ((BlockEvent) body).row == row) block = (BlockEvent) body;
        }
        assertNotNull(block);
        assertEquals(Grid.C_FULL, block.flags);
        float y = block.posY;
        BlockEvent moving = block;
        // The position is copied into effectively final locals so the lambda can capture them; the
        // board counts as moving once posY has grown by more than 2.
        waitFor("the board to move toward the pad", () -> moving.posY > y + 2);
    }

    @Test
    public void aDrawnBlockFillsTheGapTheRowClearsAndScoresAndTheChainFollowsTheDrops() {
        openStillGame();
        Row row = play().grid.addRowFrom(new int[] {2, 1, 2, 2, 2});
        // The draw fills the one differing cell at column 1. With the chain at 1 the multiplier is
        // 1.1, a tenth per chain as RulesTest checks, so each of the four board blocks scores 10 ×
        // 1.1 = 11, the +11 shown, and 4 × 11 = 44.
        draw(hud().gridView, new int[] {1, 0});
        assertEquals("a drop that completes a row raises the chain", 1, play().chain);
        waitFor("the row to clear", () -> !row.active);
        waitFor("its blocks to count", () -> play().moves == 5);
        assertEquals("four board blocks at (10 + 0) x 1.1; the drawn one scores nothing", 44, play().score);
        waitFor("the floating points", () -> find("+11") != null);

        draw(hud().gridView, new int[] {3, 0});
        assertEquals("a drop that completes none lowers it", 0, play().chain);
    }

    @Test
    public void aDownwardDragSpeedsTheBoard() {
        openStillGame();
        // The drag runs 50 pixels down the screen, from y 60 to 110, and must raise fillProgress
        // by 0.5.
        float before = play().grid.fillProgress;
        touch(MotionEvent.ACTION_DOWN, 100, 60);
        touch(MotionEvent.ACTION_MOVE, 100, 110);
        touch(MotionEvent.ACTION_UP, 100, 110);
        assertEquals(before + 0.5f, play().grid.fillProgress, 0.01f);
    }

    @Test
    public void everyThresholdOfMovesRaisesTheLevelWithTheCymbal() {
        openPlay();
        // One short of the first threshold, so the single block passed to onMove brings moves to
        // 100 and level 2.
        play().moves = 99;
        BlockEvent block = new BlockEvent();
        block.flags = Grid.C_FULL;
        play().onMove(block);
        assertEquals(2f, play().getLevel(), 0.001f);
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.cymbal));
        waitFor("the level label", () -> "lv 2".equals(text(hud().levelLabel)));
    }

    @Test
    public void chainLevelAndBlockCountsUnlockAchievements() {
        FillPreferences.INSTANCE.setGameBlock(99);
        openPlay();
        waitFor("sign-in", () -> FillActivity.gameHelper.isSignedIn());
        // 39 + 1 gives a chain of 40, a multiplier of 1 + 40 × 0.1 = 5.0; the move below passes
        // levelThresholds[8], and the 99 saved blocks plus this one make 100.
        play().chain = 39;
        play().addChain(1);
        play().moves = PlayScene.levelThresholds[8];
        BlockEvent block = new BlockEvent();
        block.flags = Grid.C_FULL;
        play().onMove(block);
        assertTrue(unlocked(R.string.achievement_reach_5x_chain_multiplier));
        assertTrue(unlocked(R.string.achievement_reach_level_10));
        assertTrue(unlocked(R.string.achievement_clear_out_100_blocks));
    }

    private boolean unlocked(int id) {
        return FillActivity.gameHelper.getGamesClient().unlocked.contains(activity.getString(id));
    }
}
