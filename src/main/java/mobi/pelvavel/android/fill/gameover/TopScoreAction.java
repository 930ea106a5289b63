/*
 * Handles a tap on the top-score button, which GameOverScreen relabels while the player is signed
 * out. When signed in, the tap opens the top high score leaderboard. When signed out, it restores
 * the "Top\nscore" label, starts sign-in and records SCORE as FillActivity's pending action.
 */
package mobi.pelvavel.android.fill.gameover;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.FillActivity;
import mobi.pelvavel.android.fill.PendingAction;
import mobi.pelvavel.android.fill.PlayGamesActions;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.tile.Button;

class TopScoreAction implements TargetListener {

	final GameOverScreen screen;
	private final Button topScoreButton;

	TopScoreAction(GameOverScreen screen, Button topScoreButton) {
		this.screen = screen;
		this.topScoreButton = topScoreButton;
	}

	@Override
	public void onPair(PhysicsState state, Body activator) {
		if (!FillActivity.gameHelper.isSignedIn()) {
			topScoreButton.drawable.text.setText("Top\nscore");
			FillActivity.gameHelper.beginSignIn();
			FillActivity.pendingAction = PendingAction.SCORE;
		} else {
			PlayGamesActions.showLeaderboard(FillActivity.gameHelper, R.string.leaderboard_top_high_score);
		}
	}
}
