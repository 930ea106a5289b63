/*
 * "next" listener for BlockTutorial: when paired, it pushes scene 52 onto the world.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.c.Body;

class BlockNextAction implements TargetListener {
    final BlockTutorial tutorial;

    BlockNextAction (BlockTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onPair(PhysicsState physicsState, Body body) {
        BlockTutorial.pushScene(body.getWorld(), 52);
    }
}
