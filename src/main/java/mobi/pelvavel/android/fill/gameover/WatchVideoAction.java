/*
 * Handles a tap on the video button by opening the URL in the youtube_url string resource with an
 * ACTION_VIEW intent, started from the application context.
 */
package mobi.pelvavel.android.fill.gameover;

import android.content.Intent;
import android.net.Uri;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.R;

class WatchVideoAction implements TargetListener {

	final GameOverScreen screen;

	WatchVideoAction(GameOverScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPair(PhysicsState state, Body activator) {
		// The URL is read from resources on each tap and is not cached.
		final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.context.getString(R.string.youtube_url)));
		AppContext.context.startActivity(i);
	}
}
