/*
 * Opens the address held in the gplus_url string resource with an ACTION_VIEW intent, started from
 * the shared AppContext.context, when its button is touched.
 */
package mobi.pelvavel.android.fill.menu;

import android.content.Intent;
import android.net.Uri;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.fill.R;

class GplusListener implements TargetListener {

	final MainMenuScreen screen;
	
	GplusListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(PhysicsState touch, Body hit) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(AppContext.context.getString(R.string.gplus_url)));
		AppContext.context.startActivity(i);
	}

}
