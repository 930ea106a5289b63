/*
 * Per-update logic run against a body; implementations must be serializable.
 */
package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.c.Body;

public interface Behavior extends Serializable {

    public void update(Body target);

}
