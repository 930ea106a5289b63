/*
 * "next" listener for TwistTutorial: when paired, it pushes scene 53 onto the world.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class TwistNextAction implements TargetListener {
    final TwistTutorial tutorial;

    TwistNextAction (TwistTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onPair(PhysicsState physicsState, Body body) {
        TwistTutorial.pushScene(body.getWorld(), 53);
    }
}
