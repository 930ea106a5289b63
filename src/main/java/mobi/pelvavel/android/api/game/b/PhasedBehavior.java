/*
 * Tracks a body's passage along a path as one-bit states: 1 waiting, 2 entering, 4 staying, 8
 * leaving and 16 finished. setPath stores start and end, resets to waiting and derives the home
 * and out points through randomizeTarget. enter and leave must be called from outside. update only
 * advances entering to staying and leaving to finished once the body is close enough. Each
 * transition notifies the listeners in list order, and this class never moves the body itself.
 */
package mobi.pelvavel.android.api.game.b;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.CopyHelper;
import mobi.pelvavel.android.api.game.util.Copyable;

@SuppressWarnings("serial")
public class PhasedBehavior implements Behavior, Copyable {

    public static BehaviorLookup<PhasedBehavior> finder = new BehaviorLookup<>(PhasedBehavior.class);

    /**
     * Uses the body's first PhasedBehavior; returns false if there is none or no state is given.
     */
    public static boolean isInState(Body target, int... states) {
        boolean result = false;
        PhasedBehavior phase = finder.find(target);
        if (phase != null) {
            for (int i = 0; i < states.length; ++i) {
                if (phase.state == states[i]) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public float startX;
    public float startY;
    public float homeX;
    public float homeY;
    public float endX;
    public float endY;
    public float outX;
    public float outY;

    /** Current phase: 1 waiting, 2 entering, 4 staying, 8 leaving, 16 finished */
    public byte state;

    public ArrayList<PhaseListener> listeners = new ArrayList<PhaseListener>();

    public PhasedBehavior() {
        state = 1;
    }

    /**
     * state is not copied, so a copy built through the constructor starts as waiting. A listener
     * whose copy is null is shared with the original.
     */
    public PhasedBehavior copy() {
        PhasedBehavior copy = newInstance();
        copy.startX = startX;
        copy.startY = startY;
        copy.homeX = homeX;
        copy.homeY = homeY;
        copy.endX = endX;
        copy.endY = endY;
        copy.outX = outX;
        copy.outY = outY;

        int count = listeners.size();
        for (int i = 0; i < count; ++i) {
        	PhaseListener phaseListener = listeners.get(i);
        	PhaseListener phaseListenerCopy = (PhaseListener)CopyHelper.copyOf(phaseListener);
        	if (phaseListenerCopy != null){
				copy.listeners.add(phaseListenerCopy);
			} else {
				copy.listeners.add(phaseListener);
			}
        }
        return copy;
    }

    public void setPosition(float x, float y) {
        setPath(x, y, x, y);
    }

    /**
     * Called from setPath, this makes home the start point and out the end point; subclasses may
     * replace it.
     */
    public void randomizeTarget(float oldX, float oldY, float currentX, float currentY) {
        homeX = oldX;
        homeY = oldY;
        outX = currentX;
        outY = currentY;
    }

    @Override
    public void update(Body target) {
        switch (state) {
        case 2:
            // Entering ends within 0.1 of start when orientation is 90, or within 0.1 of end when
            // it is 0. Any other orientation never reaches staying here.
            if ((World.orientation == 90 && Math.abs(target.posX - startX) < 0.1f && Math.abs(target.posY - startY) < 0.1f) ||
                    (World.orientation == 0 && Math.abs(target.posX - endX) < 0.1f && Math.abs(target.posY - endY) < 0.1f)) {
                stay(target);
            }
            break;
        case 8:
            // Leaving uses a looser 5-unit box around home or out.
            if ((World.orientation == 90 && Math.abs(target.posX - homeX) < 5f && Math.abs(target.posY - homeY) < 5f) ||
                    (World.orientation == 0 && Math.abs(target.posX - outX) < 5f && Math.abs(target.posY - outY) < 5f)) {
                finish(target);
            }
            break;
        default:
            break;
        }
    }

    /**
     * Subclasses override this so copy yields their own type.
     */
    protected PhasedBehavior newInstance() {
        return new PhasedBehavior();
    }

    public void setPath(float start_x, float start_y, float end_x, float end_y) {
        startX = start_x;
        startY = start_y;
        endX = end_x;
        endY = end_y;
        state = 1;
        // Runs last, after the reset to waiting, with the new start and end as its arguments.
        randomizeTarget(startX, startY, endX, endY);
    }

    public void enter(Body target) {
        state = 2;
        int count = listeners.size();
        for (int i = 0; i < count; ++i) {
            listeners.get(i).onEnter(target);
        }
    }

	public void stay(Body target) {
		state = 4;
		int count = listeners.size();
		for (int i = 0; i < count; ++i) {
			listeners.get(i).onStay(target);
		}
	}

	public void leave(Body target) {
        state = 8;
        int count = listeners.size();
        for (int i = 0; i < count; ++i) {
            listeners.get(i).onLeave(target);
        }
    }

    public void finish(Body target) {
        state = 16;
        int count = listeners.size();
        for (int i = 0; i < count; ++i) {
            listeners.get(i).onFinish(target);
        }
    }

}
