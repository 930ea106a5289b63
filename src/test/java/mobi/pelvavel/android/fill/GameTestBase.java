/*
 * Base class for end-to-end tests of FillActivity. Each test resets static state first, then
 * launches the app with start or openPlay and drives it with tap, draw, touch and back. Results
 * are read through find, button, sprites and scene. The engine loop runs on its own thread, so
 * every check is either preceded by run or wrapped in waitFor, which keeps idling the main looper
 * and polling until a condition holds or 20 seconds pass. closeApp destroys whatever activity is
 * still live.
 */
package mobi.pelvavel.android.fill;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gms.internal.fo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.fill.play.LevelScene;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.Button;
import mobi.pelvavel.android.fill.tile.DragSelector;

/**
 * Starts FillActivity under Robolectric and plays it as a person would: the engine loop runs on
 * its own thread, and the test taps, drags and presses keys on the game view between waits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTestBase {
    protected ActivityController<FillActivity> controller;
    protected FillActivity activity;
    protected FillGame view;
    protected GameWorld world;

    @Before
    public void freshProcess() {
        // The scene stack is static, so it is cleared to keep an earlier test's scenes off the new
        // one.
        Scene.sceneStack.clear();
        fo.refuse = false;
        SoundManager.music = null;
        // Every media source reports a 1000 ms duration and no preparation delay, so sound and
        // music can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppContext.context = RuntimeEnvironment.getApplication();
    }

    @After
    public void closeApp() {
        // controller is null when the test never launched or has already destroyed the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Launches the app; firstPlay says whether the tutorial is still to come. */
    protected void start(boolean firstPlay) {
        FillPreferences.INSTANCE.setFirstPlay(firstPlay);
        launch();
    }

    private void launch() {
        controller = Robolectric.buildActivity(FillActivity.class).setup();
        activity = controller.get();
        // The game view is the root layout's first child.
        view = (FillGame) activity.rootLayout.getChildAt(0);
        world = view.engine;
        // A 3 ms frame interval makes the loop run faster, which shortens the waits.
        world.frameIntervalMs = 3;
        // Gives the loop and the main thread 200 ms to build the first scene.
        run(200);
    }

    /** Launches the app again, as after a restart, with what the last run saved. */
    protected void restart() {
        controller.pause().stop().destroy();
        // Cleared so the relaunch builds its own scene stack and does not reuse the old
        // activity's.
        Scene.sceneStack.clear();
        launch();
    }

    protected PlayScene play() {
        return (PlayScene) Scene.scenes.get(20);
    }

    protected LevelScene hud() {
        return (LevelScene) Scene.scenes.get(19);
    }

    /** From a later launch's menu into a game. */
    protected void openPlay() {
        start(false);
        tap(button("Play"));
        waitFor("the play scene", () -> scene() == 20);
        // The menu bodies in layer 1 still take touches while they fly home, so the test waits for
        // them to finish first.
        gone(1);
    }

    /** Drags the board down until rows pile past the top and the game ends. */
    protected void fillBoard() {
        // Drags start a third of the way across and 15% down the view, and each drag moves 300
        // pixels down.
        float x = view.getWidth() / 3f, y = view.getHeight() * 0.15f;
        // The condition itself performs a drag each time it is checked, so waitFor keeps dragging
        // until scene 40 shows or 20 seconds pass.
        waitFor("the game to end", () -> {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_MOVE, x, y + 300);
            touch(MotionEvent.ACTION_UP, x, y + 300);
            run(20);
            return scene() == 40;
        });
    }

    /**
     * Waits until the bodies of a scene left behind have flown home: on their way they still take
     * touches.
     */
    protected void gone(int layer) {
        for (Body body : sprites(layer)) {
            // A body has left when it is detached, has no phased behaviour, or has reached state
            // 16.
            waitFor("layer " + layer + " to leave", () -> !body.attached
                    || !PhasedBehavior.finder.contains(body) || PhasedBehavior.isInState(body, 16));
        }
    }

    /** Waits until every body of the layer has flown to its place. */
    protected void settle(int layer) {
        for (Body body : sprites(layer)) {
            // State 4 means the body has arrived.
            waitFor("layer " + layer + " to settle", () -> !body.attached
                    || !PhasedBehavior.finder.contains(body) || PhasedBehavior.isInState(body, 4));
        }
    }

    /**
     * Lets the loop and the main thread run for about ms milliseconds. The main looper's clock
     * stands still, so it runs what is posted now and no delayed frame or media event.
     */
    protected void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // Runs what is already posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives the loop thread time to work between idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // A last idle, so work posted just before the deadline runs too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked first, so one that already holds returns without running
        // anything.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            run(10);
        }
    }

    /** The current scene's id, or -1 while the loop is still building it. */
    protected int scene() {
        Scene current = Scene.current();
        // A scene whose paused count is not 0 is still being built by the loop and reads as -1.
        return current.paused == 0 ? current.sceneId : -1;
    }

    protected ArrayList<Body> sprites(int layer) {
        // The copy is made under the layer list's monitor, and callers iterate the copy rather
        // than the live list.
        synchronized (world.layers.get(layer).sprites) {
            return new ArrayList<>(world.layers.get(layer).sprites);
        }
    }

    protected static String text(Body body) {
        if (body instanceof SpriteBody && ((SpriteBody<?>) body).drawable instanceof TextShape) {
            return ((TextShape) ((SpriteBody<?>) body).drawable).text.toString();
        }
        return null;
    }

    /** The body of the current scene showing the text, or null. */
    protected Body find(String shown) {
        // Layers are indexed by scene id, so the current scene's bodies are the layer with that
        // id; detached bodies are skipped.
        for (Body body : sprites(Scene.current().sceneId)) {
            if (body.attached && shown.equals(text(body))) return body;
        }
        return null;
    }

    protected Button button(String label) {
        // Waits until a Button shows the label, then looks it up again to return it.
        waitFor("button " + label.replace('\n', ' '), () -> find(label) instanceof Button);
        return (Button) find(label);
    }

    /** The buttons of a scene that show no text: the icon buttons. */
    protected ArrayList<Button> iconButtons(int layer) {
        ArrayList<Button> icons = new ArrayList<>();
        for (Body body : sprites(layer)) {
            // Text bodies with empty text count as icons; bodies without a TextShape give null and
            // are left out.
            if (body instanceof Button && body.attached && "".equals(text(body))) icons.add((Button) body);
        }
        return icons;
    }

    /** The icon button that carries the sound-on and sound-off icons. */
    protected Button toggle(int layer) {
        for (Button button : iconButtons(layer)) {
            // The toggle is the only icon button with two children.
            if (button.children.size() == 2) return button;
        }
        throw new AssertionError("no sound toggle");
    }

    /** Waits until the body has flown to its place, then taps its centre. */
    protected void tap(Body body) {
        // Tapping before the body settles could miss, because it is still moving; the tap goes to
        // the body's position.
        waitFor("the body to settle", () -> PhasedBehavior.isInState(body, 4));
        touch(MotionEvent.ACTION_DOWN, body.posX, body.posY);
        touch(MotionEvent.ACTION_UP, body.posX, body.posY);
        run(20);
    }

    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event is stamped with the current uptime and sent through dispatchTouchEvent, the
        // same path a real touch takes.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch, so handlers must not keep a reference to it.
        event.recycle();
    }

    /** Drags over the pad's cells, given as {column, row} with row 0 on the pad. */
    protected void draw(DragSelector pad, int[]... cells) {
        waitFor("the pad to settle", () -> PhasedBehavior.isInState(pad, 4));
        for (int i = 0; i < cells.length; i++) {
            // Column c maps to pad.posX + pad.width * (c + 0.5) / board width; on a 5-wide board
            // with posX 100 and width 250, column 0 gives 125.
            float x = pad.posX + pad.width * (cells[i][0] + 0.5f) / pad.board.width;
            // Row 0 maps to posY plus half the pad height, and each further row goes one pad
            // height higher: with posY 700 and height 100, row 0 gives 750 and row 1 gives 650.
            float y = pad.posY + pad.height * (0.5f - cells[i][1]);
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            // The first cell presses, later cells move, and the last one also releases.
            if (i == cells.length - 1) touch(MotionEvent.ACTION_UP, x, y);
        }
        run(20);
    }

    protected void back() {
        // Only the key-down is sent, with no matching key-up.
        view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(20);
    }

    /** Saves what the game view shows to target/screens/name.png. */
    protected void screenshot(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // mkdirs creates target/screens if it is missing, so the file can be opened.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
