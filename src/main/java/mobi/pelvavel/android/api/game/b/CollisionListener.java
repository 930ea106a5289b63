/*
 * Callback given snapshots of two colliding bodies and their contact points; it is Serializable
 * and marked Cloneable.
 */
package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.pelvavel.android.api.game.shape.BodySnapshot;
import mobi.pelvavel.android.api.game.shape.CollisionPoint;

public interface CollisionListener extends Serializable, Cloneable {

    public void onCollision(BodySnapshot a, BodySnapshot b, ArrayList<CollisionPoint> points);

}
