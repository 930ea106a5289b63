/*
 * Opens the Play Games achievements view when its button is touched, first starting sign-in
 * through the shared helper in FillActivity if the user is not signed in.
 */
package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.fill.FillActivity;
import mobi.pelvavel.android.fill.PlayGamesActions;
import mobi.pelvavel.android.fill.PendingAction;

class AchievementListener implements TargetListener {
	
	final MainMenuScreen screen;
	
	AchievementListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		// pendingAction is set to ACHIEVEMENT before sign-in starts, so the request is on record
		// while sign-in runs.
		if (!FillActivity.gameHelper.isSignedIn()) {
			FillActivity.pendingAction = PendingAction.ACHIEVEMENT;
			FillActivity.gameHelper.beginSignIn();
		}

		// Checked again rather than using else: the view opens only if the helper is already
		// signed in at this point.
		if (FillActivity.gameHelper.isSignedIn())
			PlayGamesActions.showAchievements(FillActivity.gameHelper);
	}

}
