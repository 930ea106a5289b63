/*
 * Unit tests of the behaviours that drive a Body step by step, one update call at a time. Each
 * behaviour's state takes the bit values 1, 2, 4, 8 and 16 as it moves through its phases. A
 * set-up step before each test puts World's static screen fields into portrait mode at 480 x 800.
 * Approach and angle steps depend on those statics, and the orientation is restored after each
 * test.
 */
package mobi.pelvavel.android.api.game.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.c.Body;

/** Phased, approach, angle and periodic behaviours. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {
    /**
     * Saves the static orientation so restore can put it back; shorterSide and longerSide are not
     * saved.
     */
    private final int orientation = World.orientation;
    private final Body body = new Body();

    @Before
    public void portrait() {
        World.orientation = 90;
        World.shorterSide = 480;
        World.longerSide = 800;
    }

    @After
    public void restore() {
        World.orientation = orientation;
    }

    @Test
    public void aPhasedBehaviourWalksItsPhasesAndTellsItsListeners() {
        List<String> heard = new ArrayList<>();
        PhasedBehavior phases = new PhasedBehavior();
        phases.listeners.add(new PhaseListener() {
            public void onEnter(Body target) { heard.add("enter"); }
            public void onStay(Body target) { heard.add("stay"); }
            public void onLeave(Body target) { heard.add("leave"); }
            public void onFinish(Body target) { heard.add("finish"); }
        });
        phases.setPath(10, 10, 20, 20);
        // setPath leaves the behaviour in state 1, before it is entered.
        assertEquals(1, phases.state);
        phases.enter(body);
        phases.update(body);
        // The body is still at (0, 0), away from the path start (10, 10), so the state becomes 2.
        assertEquals("not yet at the start", 2, phases.state);
        body.posX = 10;
        body.posY = 10;
        phases.update(body);
        phases.leave(body);
        phases.update(body);
        // leave followed by one update ends in state 16, finished, and the listeners have heard
        // each of the four phases once.
        assertEquals(16, phases.state);
        assertEquals(List.of("enter", "stay", "leave", "finish"), heard);
        PhasedBehavior copy = phases.copy();
        // copy starts again at state 1 but shares the listener list's contents.
        assertEquals(1, copy.state);
        assertEquals(1, copy.listeners.size());
    }

    @Test
    public void anApproachFliesInFromOffScreenAndBackHome() {
        ApproachBehavior approach = new ApproachBehavior();
        approach.setPosition(240, 400);
        // With a 480-wide portrait screen, home has to lie left of 0 or right of 480.
        assertTrue("home is off screen", approach.homeX < 0 || approach.homeX > 480);
        approach.enter(body);
        assertEquals(approach.homeX, body.posX, 0.001);
        float gap = Math.abs(240 - body.posX);
        approach.update(body);
        // Each update closes 3% of the remaining gap: a gap g becomes 0.97 g.
        assertEquals(gap * 0.97f, Math.abs(240 - body.posX), 0.01);
        // The loop bound makes a stuck state fail the assertion instead of hanging; state 4 means
        // it has arrived.
        for (int i = 0; i < 2000 && approach.state == 2; i++) approach.update(body);
        assertEquals(4, approach.state);
        approach.leave(body);
        // After leave, state 8 holds while the body flies home, until it reaches 16.
        for (int i = 0; i < 5000 && approach.state == 8; i++) approach.update(body);
        assertEquals(16, approach.state);
    }

    @Test
    public void anAngleBehaviourTurnsTheShorterWay() {
        AngleBehavior turn = new AngleBehavior();
        turn.setAngle(90);
        turn.update(body);
        // From 0 toward 90, one update moves a twentieth of the gap: 4.5.
        assertEquals(4.5f, body.rotation, 0.001);
        body.rotation = 10;
        turn.setAngle(350);
        turn.update(body);
        // From 10 toward 350, the shorter way is -20 rather than +340, so one step is -1.
        assertEquals(9f, body.rotation, 0.001);
        World.orientation = 180;
        body.rotation = 300;
        turn.setAngle(0);
        turn.update(body);
        // With orientation 180 the step is -1.5, a twentieth of a 30-degree gap downward; a plain
        // target of 0 would have given +3, a twentieth of 60 upward.
        assertEquals("already the shorter way", 298.5f, body.rotation, 0.001);
    }

    @Test
    public void aPeriodicBehaviourFiresOnceEachIntervalPlusOne() {
        int[] fired = {0};
        // With interval 2 the callback fires every third update.
        PeriodicBehavior periodic = new PeriodicBehavior(2) {
            protected void onInterval(Body target) { fired[0]++; }
        };
        for (int i = 0; i < 5; i++) periodic.update(body);
        // Five updates fire once, on the third; the sixth fires a second time.
        assertEquals(1, fired[0]);
        periodic.update(body);
        assertEquals(2, fired[0]);
    }
}
