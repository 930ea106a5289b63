/*
 * Single-method drawing callback that receives a PhysicsState.
 */
package mobi.pelvavel.android.api.game.c;

import mobi.pelvavel.android.api.state.PhysicsState;

public interface Painter {

    public void draw(PhysicsState physicsState);

}
