/*
 * Phased behavior that eases a body toward its path target while entering and back toward a home
 * point while leaving. update moves the body first, then lets the base class test for arrival and
 * change state. enter places a waiting body at its home point before the state switches. The point
 * it aims at depends on whether the body has a world and whether World.orientation is 90.
 */
package mobi.pelvavel.android.api.game.b;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.RandomUtil;

public class ApproachBehavior extends PhasedBehavior {

    public static BehaviorLookup<ApproachBehavior> finder2 = new BehaviorLookup<>(ApproachBehavior.class);

    public float moveSpeed = 0.03f;
    public float turnSpeed = 0.01f;

    /** States (bit mask) in which the body approaches its target: entering */
    public byte startMask = 2;
    /** States (bit mask) in which the body returns home: leaving */
    public int endMask = 8;

    @Override
    public PhasedBehavior copy() {
        // The cast holds because newInstance is overridden below. The base copy fills the path
        // points and listeners, and these lines add the speeds and masks.
        ApproachBehavior copy = (ApproachBehavior)super.copy();
        copy.moveSpeed = moveSpeed;
        copy.turnSpeed = turnSpeed;
        copy.startMask = startMask;
        copy.endMask = endMask;
        return copy;
    }

    @Override
    public void randomizeTarget(float oldX, float oldY, float oldTargetX, float oldTargetY) {
        // The arguments are ignored. Home comes from RandomUtil, with x scaled by the shorter
        // world side and y by the longer, and out is set equal to home.
        float longerLength = World.longerSide;
        float shorterLength = World.shorterSide;

        float plainLeft = -1f;
        float plainTop = -0.5f;
        float plainRight = 1.5f;
        float plainBottom = 2f;

        float randomHomeX = RandomUtil.randomFloat(plainLeft, plainTop, plainRight, plainBottom);
        float randomHomeY = RandomUtil.randomFloat(plainLeft, plainTop, plainRight, plainBottom);

        homeX = randomHomeX * shorterLength;
        homeY = longerLength * randomHomeY;

        outX = homeX;
        outY = homeY;
    }

    @Override
    public void update(Body target) {
        // A state matches when all its bits lie in the mask. The default masks therefore pick
        // state 2 for approaching and state 8 for returning.
        if ((startMask & state) == state) {
            approachTarget(target);
        } else if ((endMask & state) == state) {
            returnHome(target);
        }

        // This runs after the move, so the arrival test sees this update's position.
        super.update(target);
    }

    @Override
    protected PhasedBehavior newInstance() {
        return new ApproachBehavior();
    }

    @Override
    public void enter(Body target) {
        GameWorld world = target.getWorld();

        // waiting
        if (state == 1) {
            if (world != null) {
                if (World.orientation != 90) {
                    target.posX = outX;
                    target.posY = outY;
                } else {
                    target.posX = homeX;
                    target.posY = homeY;
                }
            } else {
                target.posX = homeX;
                target.posY = homeY;
            }
        }

        super.enter(target);
    }

    protected void approachTarget(Body target) {
        if (target.getWorld() != null && World.orientation != 90) {
            // Each update covers moveSpeed of the remaining gap. Going from 0 toward 100 at 0.03
            // gives 3, then 5.91.
            target.posX += (endX - target.posX) * moveSpeed;
            target.posY += (endY - target.posY) * moveSpeed;
        } else {
            target.posX += (startX - target.posX) * moveSpeed;
            target.posY += (startY - target.posY) * moveSpeed;
        }
    }

    protected void returnHome(Body target) {
        if (target.getWorld() != null && World.orientation != 90) {
            target.posX += (outX - target.posX) * turnSpeed;
            target.posY += (outY - target.posY) * turnSpeed;
        } else {
            target.posX += (homeX - target.posX) * turnSpeed;
            target.posY += (homeY - target.posY) * turnSpeed;
        }
    }
}
