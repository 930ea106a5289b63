package mobi.pelvavel.android.fill.menu;

import android.content.Intent;
import android.net.Uri;

import mobi.pelvavel.android.api.app.App;
import mobi.pelvavel.android.api.game.behavior.TouchListener;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.input.TouchEvent;
import mobi.pelvavel.android.fill.R;

class GplusListener implements TouchListener {

	final MainMenuScreen screen;
	
	GplusListener(MainMenuScreen screen) {
		this.screen = screen;
	}
	
	@Override
	public void onPair(TouchEvent touch, Entity hit) {
		// Opens the gplus_url string resource with ACTION_VIEW. startActivity throws
		// ActivityNotFoundException if no app handles it.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(App.context.getString(R.string.gplus_url)));
		App.context.startActivity(i);
	}

}
