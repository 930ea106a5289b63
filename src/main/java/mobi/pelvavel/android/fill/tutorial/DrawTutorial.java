package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.game.BlockGame;

/**
 * Step where the player draws a block: autoplay off, riseStep 0, and an empty board.
 */
public class DrawTutorial extends Scene {

    ObjectListener drawWatcher = new DrawWatcher(this);

    @Override
    protected void onCreate(GameWorld world) {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.autoplay = false;
        howToPlayScreen.board.riseStep = 0;
        howToPlayScreen.board.clear();
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "Let's try it :\nCreate a block with\nthe drawing pad\nat the bottom of\nthe screen to continue.");
    }

    /**
     * The watcher is added to world.cameras only on resume and removed on pause. DrawWatcher also
     * removes itself once scene 53 is no longer current.
     */
    @Override
    public void onResume(GameWorld world) {
        super.onResume(world);
        world.cameras.add(drawWatcher);
    }

    @Override
    public void onPause(GameWorld world) {
        super.onPause(world);
        world.cameras.remove(drawWatcher);
    }
}
