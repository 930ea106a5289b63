/*
 * Rate button listener: when paired, it opens the store page for the package name of the app's own
 * context through StoreLinks.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.app.StoreLinks;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class RateAction implements TargetListener {

    final PauseScreen screen;

    RateAction(PauseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPair (PhysicsState physicsState, Body body) {
        StoreLinks.openAppPage(AppContext.context.getPackageName());
    }
}
