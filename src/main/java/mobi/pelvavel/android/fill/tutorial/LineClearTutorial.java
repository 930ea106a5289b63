/*
 * Tutorial step that asks the player to clear one prepared line. It sets up a single row on the
 * shared HowToPlayScreen board and registers a LineClearWatcher while resumed; the watcher pushes
 * scene 55 once that row is no longer active.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.game.BlockGame;

public class LineClearTutorial extends Scene {

    /**
     * The row LineClearWatcher watches. It is set by loadLine, which onCreate calls before any
     * watcher is registered.
     */
    Row lineBlock;
    private ObjectListener clearWatcher = new LineClearWatcher(this);

    @Override
    protected void onCreate(GameWorld world) {
        ((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
        loadLine();
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "Good job!\nNow, clear this line :");
    }

    /**
     * Clearing the board first leaves lineBlock as the only row. riseStep 6 is set before the row
     * is added.
     */
    public void loadLine () {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.board.riseStep = 6;
        howToPlayScreen.board.clear();
        lineBlock = howToPlayScreen.board.addRowFrom(new int [] {2, 1, 2, 2, 2});
    }

    @Override
    public void onResume(GameWorld world) {
        super.onResume(world);
        // The watcher is registered only between onResume and onPause.
        world.cameras.add(clearWatcher);
    }

    @Override
    public void onPause(GameWorld world) {
        super.onPause(world);
        world.cameras.remove(clearWatcher);
    }
}
