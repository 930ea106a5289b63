/*
 * Tutorial step about clearing several lines with one shape. It stacks three identical rows on the
 * shared HowToPlayScreen board and registers a MultiLineWatcher while resumed. The watcher reloads
 * the rows and shows tipLabel when only the bottom row clears, and moves on once all three rows
 * are inactive.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.game.BlockGame;

public class MultiLineTutorial extends Scene {

    /**
     * The three rows, in the order addRowFrom created them, which MultiLineWatcher reads. blockC
     * is the one it treats as the bottom line.
     */
    Row blockA;
    Row blockB;
    Row blockC;
    SpriteBody<TextShape> tipLabel;
    private ObjectListener watcher = new MultiLineWatcher(this);

    @Override
    protected void onCreate(GameWorld world) {
        ((HowToPlayScreen) Scene.scenes.get(49)).autoplay = false;
        loadShapes();
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "Fantastic!\nyou can clear multiples\nlines with only one\nshape of blocks :");
        tipLabel = BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.6f, 1, 1, 0.0625f, "");
    }

    /**
     * Runs on create and on each retry. It sets riseStep to 9, clears the board, and adds three
     * fresh rows, replacing all three references so the watcher never sees rows from an earlier
     * attempt.
     */
    public void loadShapes () {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.board.riseStep = 9;
        howToPlayScreen.board.clear();
        blockA = howToPlayScreen.board.addRowFrom(new int [] {2, 2, 1, 2, 2});
        blockB = howToPlayScreen.board.addRowFrom(new int [] {2, 2, 1, 2, 2});
        blockC = howToPlayScreen.board.addRowFrom(new int [] {2, 2, 1, 2, 2});
    }

    @Override
    public void onResume(GameWorld world) {
        super.onResume(world);
        // The watcher is active only while this scene is resumed; onPause removes it again.
        world.cameras.add(watcher);
    }

    @Override
    public void onPause(GameWorld world) {
        super.onPause(world);
        world.cameras.remove(watcher);
    }
}
