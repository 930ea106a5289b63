/*
 * Video button listener: opens the URL stored in the youtube_url string resource with an
 * ACTION_VIEW intent.
 */
package mobi.pelvavel.android.fill.pausemenu;

import android.content.Intent;
import android.net.Uri;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.R;

class WatchVideoAction implements TargetListener {

    final PauseScreen screen;

    WatchVideoAction(PauseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPair (PhysicsState physicsState, Body body) {
        // Android resolves ACTION_VIEW with this Uri to whatever app handles it. If no app can,
        // startActivity throws ActivityNotFoundException.
        Intent videoIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppContext.context.getString(R.string.youtube_url)));
        AppContext.context.startActivity(videoIntent);
    }
}
