/*
 * Single-method callback that receives a PhysicsState through onClick.
 */
package mobi.pelvavel.android.api.game.b;

import mobi.pelvavel.android.api.state.PhysicsState;

public interface ClickListener {

    public void onClick(PhysicsState state);

}
