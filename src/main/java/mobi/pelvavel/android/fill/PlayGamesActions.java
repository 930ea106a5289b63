package mobi.pelvavel.android.fill;

import android.app.Activity;

/**
 * Every call does nothing when not signed in, so callers need no check. Screens launch with
 * request code 9002, and the result returns through FillActivity to the helper.
 */
public class PlayGamesActions {

    public static void showLeaderboard(GameHelper gameHelper) {
        // invoke this feature only if we are logged
        if (gameHelper.isSignedIn()) {
            ((Activity) gameHelper.getContext()).startActivityForResult(gameHelper.getGamesClient().d(), 9002);
        }
    }

    public static void unlockAchievement(GameHelper gameHelper, int resId) {
        // invoke this feature only if we are logged
        if (gameHelper.isSignedIn()) {
            gameHelper.getGamesClient().b(gameHelper.getContext().getString(resId));
        }
    }

    public static void submitScore(GameHelper gameHelper, int resId, long score) {
        // invoke this feature only if we are logged
        if (gameHelper.isSignedIn()) {
            gameHelper.getGamesClient().a(gameHelper.getContext().getString(resId), score);
        }
    }

    public static void showAchievements(GameHelper gameHelper) {
        // invoke this feature only if we are logged
        if (gameHelper.isSignedIn()) {
            ((Activity) gameHelper.getContext()).startActivityForResult(gameHelper.getGamesClient().e(), 9002);
        }
    }

    /**
     * Shows the screen of the one leaderboard whose id resId names: the games client's a(String).
     */
    public static void showLeaderboard(GameHelper gameHelper, int resId) {
        // invoke this feature only if we are logged
        if (gameHelper.isSignedIn()) {
            ((Activity) gameHelper.getContext()).startActivityForResult(gameHelper.getGamesClient().a(gameHelper.getContext().getString(resId)), 9002);
        }
    }

}
