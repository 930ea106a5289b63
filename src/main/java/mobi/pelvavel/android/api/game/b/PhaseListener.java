/*
 * Callbacks PhasedBehavior invokes after setting each new state: entering, staying, leaving and
 * finished.
 */
package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.c.Body;

public interface PhaseListener extends Serializable {

    public void onEnter(Body target);
    public void onStay(Body target);
    public void onLeave(Body target);
    public void onFinish(Body target);
}
