/*
 * Checks that the Play Games buttons on the menu and on the end of a game sign in on demand and
 * then open the games screens. Each test starts with fo.refuse set, under which the first test
 * asserts a signed-out helper, and clears it before tapping. assertScreen reads the next activity
 * started for a result and checks its request code and action.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.internal.fo;

import java.util.ArrayList;
import java.util.Comparator;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import mobi.pelvavel.android.fill.tile.Button;

/** The Play Games buttons sign in first, then show their screens. */
public class PlayGamesTest extends GameTestBase {
    @Test
    public void theMenuButtonsSignInThenShowLeaderboardsAndAchievements() {
        fo.refuse = true;
        start(false);
        assertFalse(FillActivity.gameHelper.isSignedIn());
        fo.refuse = false;
        settle(1);
        ArrayList<Button> left = new ArrayList<>();
        for (Button button : iconButtons(1)) if (button.posX < view.getWidth() / 2) left.add(button);
        // Left-half icon buttons are sorted top to bottom; index 0 opens achievements and index 1
        // leaderboards, as the asserted actions show.
        left.sort(Comparator.comparingDouble(button -> button.posY));

        tap(left.get(1));
        // One tap both signs in and starts the leaderboards screen, so sign-in is checked right
        // after it.
        assertTrue(FillActivity.gameHelper.isSignedIn());
        assertScreen(GamesClient.ACTION_SHOW_LEADERBOARDS);
        tap(left.get(0));
        assertScreen(GamesClient.ACTION_SHOW_ACHIEVEMENTS);
    }

    @Test
    public void submitScoreSignsInSubmitsTheLastEntryAndShowsTheLeaderboard() {
        fo.refuse = true;
        openPlay();
        play().score = 70;
        // The score is preset to 70 before fillBoard, and that is the value the submit must send
        // to the top-high-score board.
        fillBoard();
        fo.refuse = false;
        tap(button("Submit\nscore"));
        GamesClient client = FillActivity.gameHelper.getGamesClient();
        assertEquals(Long.valueOf(70), client.scores.get(activity.getString(R.string.leaderboard_top_high_score)));
        // One submit reaches three leaderboards; only the top-high-score value is checked.
        assertEquals(3, client.scores.size());
        assertEquals(activity.getString(R.string.leaderboard_top_high_score),
                assertScreen(GamesClient.ACTION_SHOW_LEADERBOARD).getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
    }

    private android.content.Intent assertScreen(String action) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Both the menu screens and the submit screen use request code 9002.
        assertEquals(9002, started.requestCode);
        assertEquals(action, started.intent.getAction());
        return started.intent;
    }
}
