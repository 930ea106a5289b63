/*
 * Robolectric tests that feed a GameView, built on a real Activity, through onTouchEvent,
 * onKeyDown and onKeyUp, then check what reaches the engine's bodies, the view's touchHandlers and
 * its keyHandlers. A single-pointer gesture has to update one PhysicsState record in place, from
 * press to release. Multi-pointer events have to drop the record of the lifted pointer's id. Key
 * events go through the InputHandler the view already registered before they reach listeners added
 * later. JUnit builds a fresh instance for each test, so every test gets its own view.
 */
package mobi.pelvavel.android.api.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.pelvavel.android.api.game.b.KeyListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.RectBody;
import mobi.pelvavel.android.api.game.objects.input.InputHandler;
import mobi.pelvavel.android.api.state.PhysicsState;

/** Touches become PhysicsState records for touchable bodies and click listeners; keys reach the key listeners. */
@RunWith(RobolectricTestRunner.class)
public class TouchInputTest {
    /**
     * The view belongs to the test instance, so bodies and handlers added in one test never leak
     * into the next.
     */
    private final GameView view = new GameView(Robolectric.buildActivity(Activity.class).setup().get());

    private void touch(int action, float x, float y) {
        // A single-pointer event with downTime, eventTime and metaState all zero.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aTouchReachesTheTouchableBodyUnderItAndEveryClickListener() {
        List<PhysicsState> pressed = new ArrayList<>(), clicks = new ArrayList<>();
        Body button = new Body(), inert = new Body();
        button.setBounds(100, 100, 40, 40);
        button.targetListeners.add((state, body) -> pressed.add(state));
        inert.setBounds(300, 300, 40, 40);
        inert.touchable = false;
        inert.targetListeners.add((state, body) -> pressed.add(state));
        view.engine.addObject(button, 0);
        view.engine.addObject(inert, 0);
        view.touchHandlers.add(clicks::add);

        // The press at (105, 95) has to land on the button, so its 40 x 40 bounds are taken around
        // (100, 100), giving 80 to 120 on each axis.
        touch(MotionEvent.ACTION_DOWN, 105, 95);
        assertEquals(1, pressed.size());
        assertEquals(105, pressed.get(0).posX, 0.001);
        assertEquals(95, pressed.get(0).posY, 0.001);
        touch(MotionEvent.ACTION_MOVE, 110, 120);
        touch(MotionEvent.ACTION_UP, 110, 120);
        // The press, the move and the release each reach the click listener once.
        assertEquals(3, clicks.size());
        PhysicsState record = clicks.get(2);
        // The listener receives the same record object at press and release, so the gesture is
        // tracked by mutating one record.
        assertSame(pressed.get(0), record);
        assertEquals("released", MotionEvent.ACTION_UP, record.action);
        // The move and the release both happen at x 110, yet previousX still holds 105 from the
        // press, so a release at an unchanged spot leaves previousX alone.
        assertEquals(105, record.previousX, 0.001);
        assertEquals(120, record.posY, 0.001);

        touch(MotionEvent.ACTION_DOWN, 300, 300);
        // The press hits the inert body's centre, but touchable false keeps its listener silent.
        assertEquals("a body that is not touchable hears nothing", 1, pressed.size());
    }

    /** A touch by the fingers of the given pointer ids, in that index order. */
    private void fingers(int action, int... ids) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            // Each finger's x is 100 times its id, so every pointer sits at a different spot.
            coords[i].x = 100 * ids[i];
        }
        // The trailing arguments are metaState, buttonState, x and y precision of 1, deviceId,
        // edgeFlags, source and flags.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void aLiftedFingerReleasesItsOwnRecordAndATurnedRectangleIsTouchedOnlyInside() {
        // The pointer index goes into the action's index bits, so the same action code can name
        // any finger.
        int shift = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        fingers(MotionEvent.ACTION_DOWN, 0);
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << shift, 0, 1);
        fingers(MotionEvent.ACTION_POINTER_DOWN | 2 << shift, 0, 1, 2);
        // Index 1 of ids {0, 1, 2} is id 1, so finger 1 lifts.
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << shift, 0, 1, 2);
        // Now ids are {0, 2}, and index 1 is id 2, so finger 2 lifts. If records were removed by
        // index rather than by id, the wrong one would go.
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << shift, 0, 2);
        assertEquals(1, view.touches.size());
        // Only the first finger, id 0, keeps a record.
        assertEquals(0, view.touches.get(0).pointerId);

        RectBody diamond = new RectBody();
        // Turning by 45 degrees about the origin makes the square a diamond whose corners lie on
        // the axes.
        diamond.rotate(45, 0, 0);
        assertTrue(diamond.contains(0, 60));
        // (60, 60) sits in a corner of the axis-aligned box around the diamond but outside its
        // slanted edges, while (0, 60) lies on the axis toward a corner.
        assertFalse("a corner of its box", diamond.contains(60, 60));
    }

    @Test
    public void keysReachEveryKeyListener() {
        List<Integer> heard = new ArrayList<>();
        view.keyHandlers.add(new KeyListener() {
            public void onKeyDown(GameView gameView, KeyEvent event) { heard.add(event.getKeyCode()); }
            public void onKeyUp(GameView gameView, KeyEvent event) { heard.add(-event.getKeyCode()); }
        });
        // The view registered its own InputHandler as the first key handler, ahead of the listener
        // added above.
        InputHandler input = (InputHandler) view.keyHandlers.get(0);
        view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(input.pressed.contains(KeyEvent.KEYCODE_A));
        view.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        assertFalse(input.pressed.contains(KeyEvent.KEYCODE_A));
        // Up events are recorded negated, so the list shows one down and then one up, in that
        // order.
        assertEquals(List.of(KeyEvent.KEYCODE_A, -KeyEvent.KEYCODE_A), heard);
    }
}
