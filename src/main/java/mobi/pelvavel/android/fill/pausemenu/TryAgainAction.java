/*
 * "Try again" listener: resets the play scene, then switches back to it through replace.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.play.PlayScene;

class TryAgainAction implements TargetListener {

    final PauseScreen screen;

    TryAgainAction(PauseScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onPair (PhysicsState physicsState, Body body) {
        ((PlayScene) Scene.scenes.get(20)).reset();

        // The reset runs first so the play scene is already back at its start when shown again.
        // Scene 20 must be a PlayScene, or the cast throws ClassCastException.
        PauseScreen.replace(body.getWorld(), 20);
    }
}
