package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

public interface SizeListener extends Serializable {

    /**
     * Called with the new orientation and the previous one, in degrees.
     */
    public void onResize(int orientation, int previousOrientation);

}
