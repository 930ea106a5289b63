/*
 * Handles a tap on the rate button by opening the store page for this app, found by the running
 * package name; the stored screen is never read.
 */
package mobi.pelvavel.android.fill.gameover;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.app.StoreLinks;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class RateAction implements TargetListener {

	final GameOverScreen screen;

	RateAction(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPair(PhysicsState state, Body activator) {
		StoreLinks.openAppPage(AppContext.context.getPackageName());
	}
}
