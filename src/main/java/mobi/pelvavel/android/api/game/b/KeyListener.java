package mobi.pelvavel.android.api.game.b;

import android.view.KeyEvent;

import mobi.pelvavel.android.api.game.GameView;

/** Receives key events of a game view.
 */
public interface KeyListener {

    /**
     * Each call receives the game view that delivered the key event.
     */
    public void onKeyDown(GameView gameView, KeyEvent event);
    public void onKeyUp(GameView gameView, KeyEvent event);
}
