/*
 * End-to-end tests of the game-over scene (40). Filling the board saves and submits the score, and
 * the scene lists ranks, the new entry, a tip and its buttons. A second test pushes scene 40 again
 * and again to check which extra button comes with which tip.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.model.Leaderboard;

/** A full board ends the game; scene 40 lists the scores, a tip and its buttons. */
public class GameOverTest extends GameTestBase {
    @Test
    public void aFullBoardEndsTheGameWithTheEntrySavedAndSubmitted() {
        // Seeds ranks 1 to 3 with 100, 200 and 300 points.
        for (int rank = 1; rank <= 3; rank++) FillPreferences.INSTANCE.saveScore(rank, 100 * rank, 1);
        openPlay();
        // The score is submitted through the games client, which needs to be signed in.
        waitFor("sign-in", () -> FillActivity.gameHelper.isSignedIn());
        play().score = 250;
        fillBoard();
        assertEquals(250, Leaderboard.lastEntry.points);
        // 250 falls between 300 and 200, so it takes rank 2.
        assertEquals("250 ranks second and is saved there", 250, FillPreferences.INSTANCE.getScorePoints(2));
        // Submitted scores are kept by the games client under the leaderboard id from resources.
        assertEquals(Long.valueOf(250), FillActivity.gameHelper.getGamesClient().scores.get(activity.getString(R.string.leaderboard_top_high_score)));
        assertNotNull(find("game over"));
        assertNotNull(find("1st"));
        assertNotNull(find("300"));
        assertNotNull(find("now"));
        boolean tip = false;
        for (String shown : FillGame.tips) tip |= find(shown) != null;
        assertTrue(tip);
        // Waits for the Top score button; it times out if the button never shows.
        button("Top\nscore");

        tap(button("Try\nagain"));
        waitFor("a fresh game", () -> scene() == 20);
        // Try again starts a play scene with the score back at 0.
        assertEquals(0, play().score);
        assertFalse(play().idle);
    }

    @Test
    public void theFirstTipBringsRateItAndTheSecondWatchThis() {
        start(false);
        GameWorld engine = world;
        boolean rate = false, watch = false;
        // Pushes scene 40 up to 600 times until both the first and second tips have been seen.
        // Every push has to show Rate it exactly when the first tip is shown, and Watch this
        // exactly with the second.
        for (int i = 0; i < 600 && !(rate && watch); i++) {
            Scene.pushScene(engine, 40);
            boolean first = find(FillGame.tips[0]) != null, second = find(FillGame.tips[1]) != null;
            assertEquals(first, find("Rate it") != null);
            assertEquals(second, find("Watch this") != null);
            rate |= first;
            watch |= second;
            Scene.pop(engine);
        }
        assertTrue(rate && watch);
    }
}
