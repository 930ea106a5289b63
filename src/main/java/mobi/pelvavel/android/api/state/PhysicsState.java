package mobi.pelvavel.android.api.state;

import java.io.Serializable;
import java.util.List;

import mobi.pelvavel.android.api.game.c.Body;

public class PhysicsState implements Serializable {
	public float posX, posY, startX, startY;
	public int initialLevel, level, width, height;
	/**
	 * Transient, so the body list is not serialized and is null after deserialization until it is
	 * set again.
	 */
	public transient List<Body> objects;
	public long timestamp;
	
	public PhysicsState(float startX, float startY, int initialLevel, int worldWidth, int worldHeight, long timestamp) {
		this.posX = this.startX = startX;
		this.posY = this.startY = startY;
		this.level = this.initialLevel = initialLevel;
		this.width = worldWidth;
		this.height = worldHeight;
		this.timestamp = timestamp;
	}
}
