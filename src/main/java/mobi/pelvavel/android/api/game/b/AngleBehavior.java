/*
 * Steers a body's rotation toward a fixed angle, offset by the world's orientation. Each update it
 * adds a fraction of the remaining difference, turning whichever way is shorter.
 */
package mobi.pelvavel.android.api.game.b;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.Copyable;

@SuppressWarnings("serial")
public class AngleBehavior implements Behavior, Copyable {

    public static BehaviorLookup<AngleBehavior> finder = new BehaviorLookup<>(AngleBehavior.class);

    /** Destination angle of this behavior */
    public float angle;
    /** Speed at which this behavior works */
    public float speed = 0.05f;

    public void setAngle(float angle) {
    	this.angle = angle;
    }

    public AngleBehavior copy() {
        AngleBehavior copy = new AngleBehavior();
        copy.angle = angle;
        copy.speed = speed;
        return copy;
    }

    public AngleBehavior() { }

    @Override
    public void update(final Body target) {
        // Orientation 90 adds nothing to the wanted angle; orientation 0 adds 90 degrees.
        float direction = 90 - World.orientation;

        float cmdAngle = angle + direction;

        // Java's % keeps the dividend's sign, so delta lies between -360 and 360. With a wanted
        // angle of 10 and a rotation of 350, delta is -340, and the branch below turns it into 20.
        float delta = (cmdAngle - target.rotation) % 360f;
        // Turn the shorter way round
        if (Math.abs(delta) > 180) {
            if (delta > 0) {
                delta = delta - 360;
            } else {
                delta = 360 + delta;
            }
        }

        target.addRotation(delta * speed);
    }
}
