package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.bodies.widgets.Button;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;

/**
 * Text-only step. On creation it applies the same scene 49 state as GoalTutorial: autoplay on and
 * riseStep 0.
 */
public class TwistTutorial extends Scene {
    @Override
    protected void onCreate(GameWorld world) {
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.autoplay = true;
        howToPlayScreen.board.riseStep = 0;
        BlockGame.LabelFactory.createLabel(0.5f, 0.2f, 1, 1, 0.0625f, "the twist in this game\nis that you can draw\nthe shape of blocks\nyou need.");
        Button nextButton = BlockGame.ButtonFactory.createButton(0.5f, 0.35f, 0.5f, 0.25f, 0.4f, 0.15f, "next", 0.075f);
        BlockGame.ButtonFactory.setBackground(nextButton, PieceBitmaps.lightBitmaps[2]);
        nextButton.pairListeners.add(new TwistNextAction(this));
    }
}
