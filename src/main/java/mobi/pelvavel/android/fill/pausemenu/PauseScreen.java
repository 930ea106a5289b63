/*
 * Builds the pause menu. It shows a title, a "try again" button and a "Resume" button, a randomly
 * chosen tip, and a sound button drawn with two icon sprites. Each button gets a listener that is
 * handed this scene. Tip 0 adds a rate button and tip 1 adds a video button; other tips add no
 * extra button. The sound button carries a periodic behavior that keeps the icon in step with the
 * stored sound setting.
 */
package mobi.pelvavel.android.fill.pausemenu;

import mobi.pelvavel.android.api.graphics.BitmapShape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.game.util.RandomUtil;
import mobi.pelvavel.android.fill.FillGame;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

public class PauseScreen extends Scene {

    @Override
    protected void onCreate (GameWorld world) {

        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.1f, 1, 1, 0.15f, "pause");

        // Both main buttons work the same way: create the labelled shape, give it one of the
        // lightColors entries, then attach the action through targetListeners. A button without a
        // listener would be drawn but would do nothing when touched.
        Button resetButton = BlockGame.instance.shapeScreen.createLabeledShape(0.25f, 0.4f, 0.35f, 0.5f, 0.4f, 0.2f, "try\nagain", 0.075f);
        BlockGame.instance.shapeScreen.setColor(resetButton, PieceBitmaps.lightColors[1]);
        resetButton.targetListeners.add(new TryAgainAction(this));

        Button resumeButton = BlockGame.instance.shapeScreen.createLabeledShape(0.75f, 0.4f, 0.65f, 0.5f, 0.4f, 0.2f, "Resume", 0.075f);
        BlockGame.instance.shapeScreen.setColor(resumeButton, PieceBitmaps.lightColors[2]);
        resumeButton.targetListeners.add(new ResumeAction(this));

        // The same index both picks the tip text and decides below which extra button appears. For
        // example, index 1 shows tips[1] and adds the "Watch this" button.
        int tipIndex = RandomUtil.between(0, FillGame.tips.length-1);
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.6f, 1, 1, 0.075f, FillGame.tips[tipIndex]);

        if (tipIndex == 0) {
            Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.7f, 0.2f, 0.35f, 0.35f, 0.15f, "Rate it", 0.05f);
            BlockGame.instance.shapeScreen.setColor(button, PieceBitmaps.baseColors[1]);
            button.targetListeners.add(new RateAction(this));
        }
        else if (tipIndex == 1) {
            Button button = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.7f, 0.2f, 0.35f, 0.375f, 0.15f, "Watch this", 0.05f);
            BlockGame.instance.shapeScreen.setColor(button, PieceBitmaps.baseColors[8]);
            button.targetListeners.add(new WatchVideoAction(this));
        }

        // The sound button has an empty label and zero text size, so its look comes only from the
        // two bitmap sprites attached to it. The 225 and 0 passed to them match the alpha values
        // SoundIconUpdater writes.
        Button soundOptionButton = BlockGame.instance.shapeScreen.createLabeledShape(0.125f, 0.815f, 0.5f, 0.75f, 0.15f, 0.15f, "", 0);
        SpriteBody<BitmapShape> soundButtonOn = BlockGame.instance.shapeScreen.createBitmapShape(soundOptionButton, R.drawable.ic_lockscreen_soundon_normal, 225, 2);
        SpriteBody<BitmapShape> soundButtonOff = BlockGame.instance.shapeScreen.createBitmapShape(soundOptionButton, R.drawable.ic_lockscreen_silent_normal, 0, 2);
        // The toggle only flips the preferences. The icons change when SoundIconUpdater next runs,
        // not on the tap itself.
        soundOptionButton.targetListeners.add(new SoundToggleAction(this));
        soundOptionButton.behaviors.add(new SoundIconUpdater(this, 25, soundButtonOn, soundButtonOff));
    }
}
