package mobi.pelvavel.android.fill.tutorial;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.fill.AdBannerHelper;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

/**
 * First tutorial step, shown over scene 49 with autoplay on and riseStep 0.
 */
public class GoalTutorial extends Scene {

    @Override
    protected void onCreate(GameWorld world) {
        // Scene 49 must already be registered and be a HowToPlayScreen, or this cast fails.
        HowToPlayScreen howToPlayScreen = ((HowToPlayScreen) Scene.scenes.get(49));
        howToPlayScreen.autoplay = true;
        howToPlayScreen.board.riseStep = 0;
        BlockGame.instance.effectFactory.createScaledLabel(0.5f, 0.2f, 1, 1, 0.0625f, "the goal of this game\nis quite simple :\nclear blocks!");
        Button nextButton = BlockGame.instance.shapeScreen.createLabeledShape(0.5f, 0.35f, 0.5f, 0.25f, 0.4f, 0.15f, "next", 0.075f);
        BlockGame.instance.shapeScreen.setColor(nextButton, PieceBitmaps.lightColors[2]);
        nextButton.targetListeners.add(new GoalNextAction(this));
    }

    /**
     * Resumes scene 49 behind this layer, then shows the layer again, and hides the ad.
     */
    @Override
    public void onResume(GameWorld world) {
        // Also forwards the call to the how-to-play scene shown behind the tutorial
        world.layers.get(sceneId).clearSprites();
        Scene.scenes.get(49).onResume(world);
        enter(world, sceneId);
        world.layers.get(sceneId).updateAll();
        paused = 0;
        AdBannerHelper.hideAd();
    }

    /**
     * Undoes onResume: pauses scene 49 and shows the ad again.
     */
    @Override
    public void onStop(GameWorld world) {
        super.onStop(world);
        Scene.scenes.get(49).onPause(world);
        AdBannerHelper.showAd();
    }
}
