/*
 * Final tutorial step. It loads one row into the shared HowToPlayScreen board and asks the player
 * to clear it with one shape. While resumed, a FinalWatcher in world.cameras restarts the row with
 * a tip when it is cleared only in part, and pushes scene 58 once the row is gone. loadShape must
 * run before the watcher fires, since the watcher reads block.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.game.BlockGame;

public class FinalTutorial extends Scene {

    /**
     * block is the row FinalWatcher checks; it is replaced on each loadShape. tipLabel starts
     * empty and gets its text only when a retry is needed.
     */
    Row block;
    SpriteBody<TextShape> tipLabel;
    private ObjectListener watcher = new FinalWatcher(this);

    @Override
    protected void onCreate(GameWorld world) {
        ((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
        loadShape();
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "Awesome!\ntry creating a shape\nthat can clear this line :");
        tipLabel = BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.4f, 1, 1, 0.0625f, "");
    }

    /**
     * Sets riseStep to 6 and clears the board before adding the row. Calling it again discards the
     * old row and points block at a fresh one.
     */
    public void loadShape () {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.board.riseStep = 6;
        howToPlayScreen.board.clear();
        block = howToPlayScreen.board.addRowFrom(new int [] {2, 1, 2, 1, 2});
    }

    @Override
    public void onResume(GameWorld world) {
        super.onResume(world);
        // The watcher is registered only between onResume and onPause.
        world.cameras.add(watcher);
    }

    @Override
    public void onPause(GameWorld world) {
        super.onPause(world);
        world.cameras.remove(watcher);
    }
}
