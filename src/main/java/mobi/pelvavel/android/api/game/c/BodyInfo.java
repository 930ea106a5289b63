/*
 * Accessors for a body's width, height, world, scale and child bodies.
 */
package mobi.pelvavel.android.api.game.c;

import java.util.List;

import mobi.pelvavel.android.api.game.GameWorld;

public interface BodyInfo {

    public float getWidth();
    public float getHeight();
    public GameWorld getWorld();
    public float getScale();
    public List<Body> getChildren();

}
