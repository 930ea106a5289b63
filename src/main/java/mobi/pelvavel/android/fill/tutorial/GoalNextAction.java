/*
 * "next" listener for GoalTutorial: when paired, it pushes scene 51 onto the world.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class GoalNextAction implements TargetListener {
    final GoalTutorial tutorial;

    GoalNextAction (GoalTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onPair(PhysicsState physicsState, Body body) {
        GoalTutorial.pushScene(body.getWorld(), 51);
    }
}
