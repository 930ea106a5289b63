/*
 * Hosts the FillGame view and ties the Play Games helper and the banner ad to the activity
 * lifecycle. onCreate builds the static gameHelper and the ad. Start, stop and activity results
 * then go to the helper, while pause, resume and destroy go to the ad view. Other code sets the
 * static pendingAction, and handlePendingAction carries it out and clears it.
 */
package mobi.pelvavel.android.fill;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import mobi.pelvavel.android.api.game.GameActivity;
import mobi.pelvavel.android.api.game.GameView;
import mobi.pelvavel.android.fill.model.Leaderboard;

public class FillActivity extends GameActivity implements PendingActionListener {

    /**
     * Static and replaced on each onCreate; handlePendingAction passes it to every
     * PlayGamesActions call.
     */
    public static GameHelper gameHelper;
    public static PendingAction pendingAction = PendingAction.NOTHING;
    protected boolean debugEnabled = false;
    protected String debugTag = "GameHelper";

    @Override
    protected GameView createView() {
        return new FillGame(this);
    }

    @Override
    public void resetPendingAction() {
        FillActivity.pendingAction = PendingAction.NOTHING;
    }

    @Override
    public void handlePendingAction() {
        if (pendingAction == PendingAction.LEADERBOARD) {
            PlayGamesActions.showLeaderboard(gameHelper);
        }
        if (pendingAction == PendingAction.ACHIEVEMENT) {
            PlayGamesActions.showAchievements(gameHelper);
        }
        // Level and multiplier are floats scaled by 10 and truncated to long, so a level of 3.75
        // is submitted as 37.
        if (pendingAction == PendingAction.SCORE) {
            PlayGamesActions.submitScore(gameHelper, R.string.leaderboard_top_high_score, Leaderboard.lastEntry.points);
            PlayGamesActions.submitScore(gameHelper, R.string.leaderboard_top_high_level, (long) (Leaderboard.lastEntry.level * 10));
            PlayGamesActions.submitScore(gameHelper, R.string.leaderboard_top_chains_multiplier, (long) (Leaderboard.lastEntry.maxMultiplier * 10));
            PlayGamesActions.showLeaderboard(gameHelper, R.string.leaderboard_top_high_score);
        }
        // Cleared whichever branch ran, so a second call does nothing until an action is queued
        // again.
        pendingAction = PendingAction.NOTHING;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        gameHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so these run ahead of
        // super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // create the helper
        gameHelper = new GameHelper(this);

        // enable the debug mode
        if (debugEnabled) {
            gameHelper.enableDebugLog(debugEnabled, debugTag);
        }

        // setup the callbacks
        gameHelper.setup(this, 1, new String[0]);

        // setup ads
        AdBannerHelper.loadAd(this, rootLayout, getString(R.string.ad_unit_id));
    }

    @Override
    protected void onStart() {
        super.onStart();
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        gameHelper.onStop();
    }

    @Override
    public void onDestroy() {
        // This is the same ad view built in onCreate, and these three calls pair with the
        // activity's destroy, pause and resume.
        AdBannerHelper.adView.a();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        AdBannerHelper.adView.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        AdBannerHelper.adView.c();
        super.onResume();
    }

}
