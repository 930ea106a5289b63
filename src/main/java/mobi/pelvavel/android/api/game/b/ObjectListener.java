/*
 * Serializable callback that receives a GameWorld through onObjectEvent.
 */
package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

import mobi.pelvavel.android.api.game.GameWorld;

public interface ObjectListener extends Serializable {
    public void onObjectEvent(GameWorld world);
}
