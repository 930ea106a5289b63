/*
 * Resume button listener: when paired, it calls replace with scene 20, the id TryAgainAction
 * treats as the PlayScene. It does not reset that scene first, so play continues where it stopped.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class ResumeAction implements TargetListener {

    final PauseScreen screen;

    ResumeAction(PauseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPair (PhysicsState physicsState, Body body) {
        PauseScreen.replace(body.getWorld(), 20);
    }
}
