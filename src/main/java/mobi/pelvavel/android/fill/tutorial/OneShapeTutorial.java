/*
 * Tutorial step that asks for one row to be cleared with a single shape. It loads the row onto the
 * shared HowToPlayScreen board and, while resumed, keeps a OneShapeWatcher registered. The watcher
 * reloads the row with a tip when it is only partly cleared, and pushes scene 56 once the row is
 * inactive.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.game.BlockGame;

public class OneShapeTutorial extends Scene {

    /**
     * shapeBlock is the row OneShapeWatcher checks and is replaced on each loadShape. tipLabel
     * starts empty.
     */
    Row shapeBlock;
    SpriteBody<TextShape> tipLabel;
    private ObjectListener clearWatcher = new OneShapeWatcher(this);

    @Override
    protected void onCreate(GameWorld world) {
        ((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
        loadShape();
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "Great job!\nNow, clear this line\nwith only one shape\nof blocks :");
        tipLabel = BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.4f, 1, 1, 0.0625f, "");
    }

    /**
     * Clears the board before adding the row, so a retry starts from an empty board with only the
     * new row. riseStep is set to 6 each time.
     */
    public void loadShape () {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.board.riseStep = 6;
        howToPlayScreen.board.clear();
        shapeBlock = howToPlayScreen.board.addRowFrom(new int [] {2, 1, 1, 1, 2});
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
