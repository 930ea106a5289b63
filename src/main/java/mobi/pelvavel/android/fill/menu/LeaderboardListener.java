package mobi.pelvavel.android.fill.menu;

import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.input.TouchEvent;
import mobi.pelvavel.android.fill.FillActivity;
import mobi.pelvavel.android.fill.GameServices;
import mobi.pelvavel.android.fill.PendingAction;

class LeaderboardListener implements TouchListener {
	
	final MainMenuScreen screen;
	
	LeaderboardListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		// The pending action is stored before sign-in starts. The second check is a separate if,
		// so leaderboards still open when sign-in has already completed by then.
		if (!FillActivity.gameHelper.isSignedIn()) {
			FillActivity.pendingAction = PendingAction.LEADERBOARD;
			FillActivity.gameHelper.beginSignIn();
		}

		if (FillActivity.gameHelper.isSignedIn())
			GameServices.showLeaderboards(FillActivity.gameHelper);
	}

}
