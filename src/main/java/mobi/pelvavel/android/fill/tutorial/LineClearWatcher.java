/*
 * Moves the tutorial on from the line-clear step: once the watched row is inactive, it clears the
 * board and pushes scene 55.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;

class LineClearWatcher implements ObjectListener {
    final LineClearTutorial tutorial;

    LineClearWatcher (LineClearTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onObjectEvent (GameWorld world) {
        if (!tutorial.lineBlock.active) {
            ((HowToPlayScreen) Scene.scenes.get(49)).board.clear();
            LineClearTutorial.pushScene(world, 55);
        }
    }
}
