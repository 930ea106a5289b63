/*
 * Snapshot of one pointer event: position, action, pointer id and count, and a timestamp. The
 * constructor sets the previous position equal to the current one and the initial action equal to
 * the action; the body list is transient.
 */
package mobi.pelvavel.android.api.state;

import java.io.Serializable;
import java.util.List;

import mobi.pelvavel.android.api.game.c.Body;

public class PhysicsState implements Serializable {
	public float posX, posY, previousX, previousY;
	public int action, initialAction, pointerId, pointerCount;
	public transient List<Body> objects;
	public long timestamp;
	
	public PhysicsState(float x, float y, int action, int pointerId, int pointerCount, long timestamp) {
		this.posX = this.previousX = x;
		this.posY = this.previousY = y;
		this.initialAction = this.action = action;
		this.pointerId = pointerId;
		this.pointerCount = pointerCount;
		this.timestamp = timestamp;
	}
}
