package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.c.Body;

public interface TargetListener extends Serializable, Cloneable {

    /**
     * Called with the touch's physics state and the body it touched.
     */
    public void onPair(PhysicsState state, Body other);

}
