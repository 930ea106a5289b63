package mobi.pelvavel.android.api.game.c;

/** Defines a dynamic body instance which physically behaves, moving,
 * according to its velocity and possibly acceleration.
 *
 */
public abstract class MovingBody extends Body {

    /** X component of velocity */
    public float velocityX = 0;
    /** Y component of velocity */
    public float velocityY = 0;
    /** X component of acceleration */
    public float accelerationX = 0;
    /** Y component of acceleration */
    public float accelerationY = 0;
    /** Factor applied to the sensor readings */
    public float drag = 0.01f;

    /** Constructor */
    public MovingBody() {
        super();
    }

    @Override
    public void update() {
        super.update();

        integrate();
    }

    /**
     * No motion happens outside a world. The sensor axes cross over: sensorY feeds x velocity and
     * sensorX feeds y, each scaled by drag. Velocity is updated before position, so a change in
     * acceleration moves the body in the same step.
     */
    public void integrate() {
        if (getWorld() != null) {
            velocityX += accelerationX + getWorld().stage.sensorY * drag;
            velocityY += accelerationY + getWorld().stage.sensorX * drag;
            posX += velocityX;
            posY += velocityY;
        }
    }
}
