/*
 * Configures the game engine for Fill. It sets up a portrait stage sized from the screen's shorter
 * and longer sides, a scene registry keyed by integer ids, sound effects, a gradient background
 * and localised tip strings. start loads the defaults and assets, then opens scene 1, the main
 * menu. Touch drags go only to a PlayScene, and sounds follow pause and resume. The back key walks
 * back through the scene stack.
 */
package mobi.pelvavel.android.fill;

import android.content.Context;
import android.graphics.Paint;
import android.view.KeyEvent;

import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.GameView;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.util.NumberFormatting;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.model.Leaderboard;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.menu.MainMenuScreen;
import mobi.pelvavel.android.fill.gameover.GameOverScreen;
import mobi.pelvavel.android.fill.pausemenu.PauseScreen;
import mobi.pelvavel.android.fill.play.LevelScene;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.GradientBackground;
import mobi.pelvavel.android.fill.tutorial.BlockTutorial;
import mobi.pelvavel.android.fill.tutorial.DrawTutorial;
import mobi.pelvavel.android.fill.tutorial.FinalTutorial;
import mobi.pelvavel.android.fill.tutorial.GoalTutorial;
import mobi.pelvavel.android.fill.tutorial.HowToPlayScreen;
import mobi.pelvavel.android.fill.tutorial.LineClearTutorial;
import mobi.pelvavel.android.fill.tutorial.MultiLineTutorial;
import mobi.pelvavel.android.fill.tutorial.OneShapeTutorial;
import mobi.pelvavel.android.fill.tutorial.ReadyScreen;
import mobi.pelvavel.android.fill.tutorial.TwistTutorial;

public class FillGame extends GameView {
    /**
     * Filled by loadTips: slots 0 to 10 hold tip_1 to tip_11 and slots 11 to 14 hold social_1 to
     * social_4. The length is fixed at 15, so another string needs a bigger array.
     */
    public static String[] tips = new String[15];

    public FillGame(Context context) {
        super(context);
    }

    private void loadTips() {
        tips[0] = getContext().getString(R.string.tip_1);
        tips[1] = getContext().getString(R.string.tip_2);
        tips[2] = getContext().getString(R.string.tip_3);
        tips[3] = getContext().getString(R.string.tip_4);
        tips[4] = getContext().getString(R.string.tip_5);
        tips[5] = getContext().getString(R.string.tip_6);
        tips[6] = getContext().getString(R.string.tip_7);
        tips[7] = getContext().getString(R.string.tip_8);
        tips[8] = getContext().getString(R.string.tip_9);
        tips[9] = getContext().getString(R.string.tip_10);
        tips[10] = getContext().getString(R.string.tip_11);
        tips[11] = getContext().getString(R.string.social_1);
        tips[12] = getContext().getString(R.string.social_2);
        tips[13] = getContext().getString(R.string.social_3);
        tips[14] = getContext().getString(R.string.social_4);
    }

    @Override
    public void setupCamera() {
        super.setupCamera();

        // The stage spans the shorter side by the longer side, so it is portrait, and setGravity
        // gets its midpoint, for example (360, 640) on a 720 by 1280 screen.
        engine.stage.cellHeight = 50F;
        engine.stage.cellWidth = 50F;
        engine.stage.setSize(World.shorterSide, World.longerSide);
        engine.stage.setGravity(World.shorterSide * 0.5f, World.longerSide * .5f);
        engine.stage.sensorX = 0;
        engine.stage.sensorY = 0;
    }

    /**
     * Two-pointer touches are ignored.
     */
    @Override
    protected void onTouchMultiple(PhysicsState touch1, PhysicsState touch2) {
    }

    @Override
    protected void start(GameWorld engine) {
        super.start(engine);

        // load the game defaults
        Leaderboard.loadDefaults();

        // load sounds
        loadSounds();

        // add a background
        addBackgroundLayer();

        // Refilled on every start, since the static array is shared by anything that reads
        // FillGame.tips.
        loadTips();

        // load audio settings
        FillPreferences.INSTANCE.applyAudioSettings(engine);

        // open the main menu
        Scene.pushScene(engine, 1);
    }

    @Override
    protected void initObjects() {
        // set the typeface
        TextShape.loadTypeface("imagine_font.ttf");

        // set the decimal separator
        NumberFormatting.decimalSeparator = '.';
    }

    @Override
    protected void initLayers() {
        // register the render function
        Scene.setFactories(BlockGame.instance);

        // register all the scenes
        Scene.register(1, new MainMenuScreen());
        // onKeyDown treats id 1 as the main menu and maps the pause id 30 to layer 20, the id
        // given to PlayScene here.
        Scene.register(20, new PlayScene());
        Scene.register(19, new LevelScene());
        Scene.register(30, new PauseScreen());
        Scene.register(40, new GameOverScreen());
        Scene.register(49, new HowToPlayScreen());

        // register all the tutorial scenes
        Scene.register(50, new GoalTutorial());
        // Tutorial steps use consecutive ids 50 to 58 after HowToPlayScreen at 49.
        Scene.register(51, new BlockTutorial());
        Scene.register(52, new TwistTutorial());
        Scene.register(53, new DrawTutorial());
        Scene.register(54, new LineClearTutorial());
        Scene.register(55, new OneShapeTutorial());
        Scene.register(56, new MultiLineTutorial());
        Scene.register(57, new FinalTutorial());
        Scene.register(58, new ReadyScreen());
    }

    @Override
    protected void onTouchMove(PhysicsState touch) {
        super.onTouchMove(touch);

        // Drags reach only the play scene, which also gets the stage height.
        if (Scene.current() instanceof PlayScene)
            ((PlayScene) Scene.current()).onDrag(touch, engine.stage.height);
    }

    @Override
    public void resume() {
        super.resume();
        SoundManager.resumeSounds();
    }

    @Override
    public void pause() {
        super.pause();
        SoundManager.pauseSounds();
    }

    protected void loadSounds() {
        // load sound effects
        SoundManager.loadSound(R.raw.swosh);
        SoundManager.loadSound(R.raw.whip);
        SoundManager.loadSound(R.raw.cymbal);
    }

    protected void addBackgroundLayer() {
        GradientBackground background = new GradientBackground();

        background.style = Paint.Style.FILL;
        // Cell size is a tenth of the shorter side, 72 on a 720-wide stage. The bounds centre the
        // background on the stage and cover all of it, and it goes on layer 99.
        background.cellSize = World.shorterSide * .10f;
        background.setBounds(World.shorterSide * 0.5f, World.longerSide * .5f, World.shorterSide, World.longerSide);
        engine.addObject(background, 99);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);

        boolean keyHandled = false;
        Scene currentScene = Scene.current();

        // the back key leaves every scene except the main menu
        if (currentScene != null && keyCode == KeyEvent.KEYCODE_BACK && currentScene.sceneId != 1) {
            // From play, the scene's own goToMenu handles leaving instead of a plain pop.
            if (Scene.current() instanceof PlayScene) {
                ((PlayScene) currentScene).goToMenu(engine);
            } else if (Scene.current() instanceof PauseScreen) {
                // Taking the pause screen's id as 30, sceneIndex is 0 and the layer refreshed is
                // 20, PlayScene's id, before the pause screen is popped.
                int sceneIndex = currentScene.sceneId - 30;

                // restore the main play scene when dismissing the pause screen
                engine.layers.get(sceneIndex + 20).updateAll();
                Scene.pop(engine);
            } else {
                Scene.pop(engine);
            }

            keyHandled = true;
        }

        return keyHandled;
    }
}
