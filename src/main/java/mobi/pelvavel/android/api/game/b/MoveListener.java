/*
 * Callback receiving a World and an x, y position through onMove.
 */
package mobi.pelvavel.android.api.game.b;

import mobi.pelvavel.android.api.game.World;

public interface MoveListener {

    public void onMove(World stage, float x, float y);

}
