/*
 * Opens the help video link from the string resources in a viewer app when the help button's
 * target is paired.
 */
package mobi.pelvavel.android.fill.tutorial;

import android.content.Intent;
import android.net.Uri;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.R;

/**
 * Listener that opens the help video URL.
 */
class HelpButtonListener implements TargetListener {
	final HowToPlayScreen screen;

	HelpButtonListener(HowToPlayScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onPair(PhysicsState physicsState, Body body) {
		// ACTION_VIEW with a parsed URI lets the system pick an app that can show the link.
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(AppContext.context.getString(R.string.youtube_help_url)));
		
		AppContext.context.startActivity(intent);
	}
}
