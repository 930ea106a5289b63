/*
 * Tutorial step that explains drawing your own block shapes. It puts the shared HowToPlayScreen
 * (scene 49) into autoplay and adds a "next" button whose listener pushes scene 53.
 */
package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

public class TwistTutorial extends Scene {
    @Override
    protected void onCreate(GameWorld world) {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        // Autoplay keeps the board moving behind the text. The following step turns it off and
        // clears the board so the player can draw.
        howToPlayScreen.autoplay = true;
        howToPlayScreen.board.riseStep = 0;
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "the twist in this game\nis that you can draw\nthe shape of blocks\nyou need.");
        Button nextButton = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.35f, 0.5f, 0.25f, 0.4f, 0.15f, "next", 0.075f);
        BlockGame.instance.shapeScreen.setColor(nextButton, PieceBitmaps.lightColors[2]);
        nextButton.targetListeners.add(new TwistNextAction(this));
    }
}
