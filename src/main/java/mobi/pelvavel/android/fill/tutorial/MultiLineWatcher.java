package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.model.Grid;

/**
 * && binds tighter than ||. Example: C cleared, A still active without C_CLEARED, and B cleared means
 * a retry.
 */
class MultiLineWatcher implements ObjectListener {
    final MultiLineTutorial tutorial;

    MultiLineWatcher (MultiLineTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onObjectEvent (GameWorld world) {
        // The bottom line was cleared without clearing the others in the same shape
        if (!tutorial.blockC.active && (tutorial.blockA.active && !tutorial.blockA.anyFlagged(Grid.C_CLEARED) || tutorial.blockB.active && !tutorial.blockB.anyFlagged(Grid.C_CLEARED))) {
            tutorial.tipLabel.drawable.text.setText("tip :\nyou can wipe the blocks\nvertically starting\nfrom the bottom\nto the top.");
            // Reloading replaces blockA, blockB and blockC, so the branch below reads fresh rows.
            tutorial.loadShapes();
        }
        else if (!(tutorial.blockA.active || tutorial.blockB.active || tutorial.blockC.active)) {
            ((HowToPlayScreen) Scene.scenes.get(49)).board.clear();
            MultiLineTutorial.pushScene(world, 57);
        }
    }
}
