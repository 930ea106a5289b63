/*
 * Behavior that counts updates and periodically runs the subclass's onInterval hook.
 */
package mobi.pelvavel.android.api.game.b;

import mobi.pelvavel.android.api.game.c.Body;

public abstract class PeriodicBehavior implements Behavior {
    public int interval;

    public int elapsed;

    public PeriodicBehavior(int interval) {
        this.interval = interval;
        this.elapsed = 0;
    }

    @Override
    public void update(Body target) {
        // With interval 2, elapsed goes 0 to 1, then 1 to 2, then fires and resets. onInterval
        // therefore runs every interval + 1 updates, and interval 0 fires on every update.
        if (elapsed >= interval) {
            elapsed = 0;
            onInterval(target);
        } else {
            ++elapsed;
        }
    }

    protected abstract void onInterval(Body target);
}
