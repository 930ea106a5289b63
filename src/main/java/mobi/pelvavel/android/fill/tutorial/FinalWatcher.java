/*
 * Checks the final tutorial's row on each world event. It retries the row when the row has both
 * empty and cleared cells, and moves on once the row is inactive.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.model.Grid;

class FinalWatcher implements ObjectListener {
    final FinalTutorial tutorial;

    FinalWatcher (FinalTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onObjectEvent (GameWorld world) {
        // More than one shape was used: show a tip and restart the line
        if (tutorial.block.anyFlagged(Grid.C_EMPTY) && tutorial.block.anyFlagged(Grid.C_CLEARED)) {
            tutorial.tipLabel.drawable.text.setText("tip :\nYou can draw blocks\nhorizontally and\nvertically.");
            tutorial.loadShape();
        }
        // This is a separate if, not an else. After a reload it checks the fresh row that
        // loadShape just assigned to block.
        if (!tutorial.block.active) {
            ((HowToPlayScreen) Scene.scenes.get(49)).board.clear();
            FinalTutorial.pushScene(world, 58);
        }
    }
}
