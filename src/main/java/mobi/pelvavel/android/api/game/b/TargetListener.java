package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.c.Body;

public interface TargetListener extends Serializable, Cloneable {

    /**
     * Called with the listener's physics state and the other body of the pair.
     */
    public void onPair(PhysicsState listener, Body other);

}
