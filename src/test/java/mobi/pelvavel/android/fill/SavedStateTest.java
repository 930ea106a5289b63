/*
 * Plays a short game with sound switched off and three cleared blocks, ends it, restarts the
 * activity and checks what the preferences bring back. The opening writes zero scores, a zero
 * block count and sound on, so every value read after the restart comes from this run.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Leaderboard;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

/** Top scores, the first-game flag, sound flags and cleared blocks survive a restart. */
public class SavedStateTest extends GameTestBase {
    @Test
    public void whatTheGameSavedComesBackAfterARestart() {
        for (int rank = 1; rank <= 3; rank++) FillPreferences.INSTANCE.saveScore(rank, 0, 0);
        FillPreferences.INSTANCE.setGameBlock(0);
        FillPreferences.INSTANCE.setMusicOn(true);
        FillPreferences.INSTANCE.setSoundOn(true);
        openPlay();
        back();
        tap(toggle(30));
        tap(button("Resume"));
        waitFor("the game", () -> scene() == 20);
        // Waits for the pause scene to be gone, so the moves below land in the running game.
        gone(30);
        BlockEvent block = new BlockEvent();
        block.flags = Grid.C_FULL;
        // Each call counts one full block, taking the saved block count from 0 to 3.
        for (int i = 0; i < 3; i++) play().onMove(block);
        int score = play().score;
        fillBoard();

        restart();
        assertEquals(score, Leaderboard.sortedEntries().get(0).points);
        assertFalse(SoundManager.soundOn);
        assertFalse(SoundManager.musicOn);
        assertEquals(3, FillPreferences.INSTANCE.getGameBlock());
        button("How to play");
    }
}
