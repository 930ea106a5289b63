/*
 * Watches the board while the drawing step (scene 53) is current. It advances the tutorial once
 * any row either has a full cell or is completely cleared. If another scene is current, it removes
 * itself from world.cameras.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Row;

class DrawWatcher implements ObjectListener {
    final DrawTutorial tutorial;

    DrawWatcher (DrawTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onObjectEvent(GameWorld world) {
        // Scene 53 is checked on every event because the watcher can still be registered after the
        // scene changes. In that case the else branch removes it.
        if (Scene.current().sceneId == 53) {
            HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
            for (Row rowEntity : howToPlayScreen.board.rows) {
                if (rowEntity.anyFlagged(Grid.C_FULL) || rowEntity.allFlagged(Grid.C_CLEARED)) {
                    howToPlayScreen.board.clear();
                    DrawTutorial.pushScene(world, 54);
                    // The break stops the loop after the first matching row, so scene 54 is pushed
                    // only once even if several rows match.
                    break;
                }
            }
        }
        else {
            world.cameras.remove(tutorial.drawWatcher);
        }
    }
}
