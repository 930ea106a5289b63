/*
 * Checks the one-shape row on each world event. When the row has both empty and cleared cells, it
 * shows a tip and reloads the row; when the row is inactive, it clears the board and pushes scene
 * 56.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.fill.model.Grid;

class OneShapeWatcher implements ObjectListener {
    final OneShapeTutorial tutorial;

    OneShapeWatcher (OneShapeTutorial tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onObjectEvent (GameWorld world) {
        // More than one shape was used: show a tip and restart the line
        if (tutorial.shapeBlock.anyFlagged(Grid.C_EMPTY) && tutorial.shapeBlock.anyFlagged(Grid.C_CLEARED)) {
            tutorial.tipLabel.drawable.text.setText("tip :\nyou can swipe the\nblocks horizontally.");
            tutorial.loadShape();
        }

        // This is a separate if, so after a reload it tests the new row now held in shapeBlock.
        if (!tutorial.shapeBlock.active) {
            ((HowToPlayScreen) Scene.scenes.get(49)).board.clear();
            OneShapeTutorial.pushScene(world, 56);
        }
    }
}
