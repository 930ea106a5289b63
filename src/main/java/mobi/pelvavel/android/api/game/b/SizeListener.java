package mobi.pelvavel.android.api.game.b;

import java.io.Serializable;

public interface SizeListener extends Serializable {

    /**
     * Called with the new width and height as whole numbers.
     */
    public void onResize(int width, int height);

}
