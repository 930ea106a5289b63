/*
 * Serializable callback receiving a World and an x, y position through onMove.
 */
package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.World;

public interface PositionListener extends Serializable {

    public void onMove(World stage, float x, float y);

}
