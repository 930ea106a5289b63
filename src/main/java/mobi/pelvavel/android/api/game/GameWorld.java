/*
 * Runs a game world: init builds the stage and 100 sprite layers, and it must run before
 * addObject. start launches a GameLoop thread that runs while the running flag is set, and pause
 * clears that flag. Each frame the loop removes inactive bodies through removeObject, calls
 * updateFrame, and runs findCollisions on the neighbours the stage collects. The loop thread and
 * callers on other threads share the objects list and lock on it. The lists and points that
 * findCollisions, findObjectsAt and the coordinate methods return are static scratch instances, so
 * the next call overwrites them.
 */
package mobi.pelvavel.android.api.game;

import android.graphics.Canvas;
import android.graphics.PointF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.BodyInfo;
import mobi.pelvavel.android.api.game.b.ObjectListener;
import mobi.pelvavel.android.api.game.shape.CollisionPoint;
import mobi.pelvavel.android.api.game.shape.Shape;
import mobi.pelvavel.android.api.game.util.Scratch;

public class GameWorld implements Serializable, BodyInfo {
	public transient GameView renderer;
	public World stage;
	/**
	 * Filled by stage.collectNeighbors inside the loop; it is static, so every GameWorld instance
	 * shares it.
	 */
	static final ArrayList<Body> sharedObjects = new ArrayList<Body>();
	/**
	 * findCollisions returns collisions itself, so a caller must read it before the next call.
	 * collisionsSnapshot gives the second body its own copy of the points, so changes the first
	 * body's handler makes to its list do not reach the second body.
	 */
	private static final ArrayList<CollisionPoint> collisions = new ArrayList<CollisionPoint>(), collisionsSnapshot = new ArrayList<CollisionPoint>(), collisionPool = new ArrayList<CollisionPoint>();
	public final List<Body> objects = new ArrayList<Body>();
	public final List<SpriteLayer> layers = new ArrayList<SpriteLayer>();
	public final List<ObjectListener> cameras = new ArrayList<ObjectListener>();
	protected transient boolean running;
	protected transient Thread loopThread;
	/**
	 * Target frame length. With a 4 ms frame the loop sleeps 6 ms, and fps becomes 1/((6+4)/1000)
	 * = 100.
	 */
	public int frameIntervalMs = 10;
	public float fps;
	public AtomicLong nextId = new AtomicLong();
	
	public ArrayList<CollisionPoint> findCollisions(Body s1, Body s2) {
		return findCollisions(s1, s2, true, true);
	}
	
	/**
	 * With broadCheck false the collidable and overlap tests are skipped, and every pair of
	 * visible shapes is tested. Each intersection takes a CollisionPoint from the pool.
	 */
	public ArrayList<CollisionPoint> findCollisions(Body s1, Body s2, boolean reaction, boolean broadCheck) {
		collisions.clear();
		if (!broadCheck || s1.collidable && s2.collidable && s1.overlaps(s2) && s2.overlaps(s1)) {
			Shape a, b;
			int i1 = s1.shapes.size(), i2 = s2.shapes.size(), j;
			for (int i = 0; i < i1; i++) {
				a = s1.shapes.get(i);
				if (a.visible) for (j = 0; j < i2; j++) {
					b = s2.shapes.get(j);
					if (b.visible) {
						PointF point = Shape.intersect(a,  b);
						if (point != null) {
							CollisionPoint cp = (CollisionPoint) CollisionPoint.pool.obtain();
							cp.setCollision(point.x, point.y, a, b);
							collisions.add(cp);
						}
					}
				}
			}
			// Both body snapshots are captured before either handler runs, and the first body's
			// handler receives (itself, the other).
			if (collisions.size() != 0 && reaction) {
				Scratch.collisionFirst.capture(s1);
				Scratch.collisionSecond.capture(s2);
				collisionsSnapshot.clear();
				collisionsSnapshot.addAll(collisions);
				s1.onCollision(Scratch.collisionFirst, Scratch.collisionSecond, collisions);
				s2.onCollision(Scratch.collisionSecond, Scratch.collisionFirst, collisionsSnapshot);
				s1.collided = true;
				s2.collided = true;
			}
		}
		// The list is empty when the broad check fails or no shapes intersect.
		return collisions;
	}
	
	private void initStage() {
		stage = new World();
		stage.width = 0;
		stage.height = 0;
		stage.setLevel(this);
		stage.sensorX = 0;
		stage.sensorY = 0;
	}
	
	public void init() {
		initStage();
		initLayers();
	}
	
	private void initLayers() {
		// Layer ids run from 0 to 99, so the layer passed to addObject must be in that range;
		// layer 99 is the overlay.
		for (int i = 0; i < 100; i++) {
			SpriteLayer ly = new SpriteLayer();
			ly.load(this);
			ly.layerId = i;
			layers.add(ly);
		}
	}
	
	private void createLoopThread() {
		loopThread = new Thread(new GameLoop(this));
	}
	
	// draws every layer except the overlay layer (99)
	private void drawLayers(Canvas c) {
		// Layers are drawn from the highest index down, so layer 0 lands on top; the overlay layer
		// is drawn only by drawOverlay.
		for (int i = layers.size()-1; i >= 0; i--) if (i != 99) layers.get(i).drawAll(c);
	}
	
	final void updateFrame() {
		// Cameras run before the stage updates. renderer is transient and must be set before the
		// loop starts, because it is dereferenced here.
		for (int i = 0; i < cameras.size(); i++) cameras.get(i).onObjectEvent(this);
		stage.update();
		renderer.requestRedraw();
	}
	
	public void draw(Canvas c) {
		drawLayers(c);
		// For example, with width 1000, scale 1 and shorterSide 480, a gravityX of 900 gives 900 +
		// 240 > 1000, so a copy shifted right by 1000 is also drawn.
		if (stage.inverted) {
			// near a horizontal edge, also draw copies shifted by the stage width
			if (stage.gravityX * stage.scale + World.shorterSide / 2f > stage.width * stage.scale) {
				c.save();
				c.translate(stage.width * stage.scale, 0);
				drawLayers(c);
				c.restore();
			}
			// With gravityX 100, 100 - 240 < 0, so a copy shifted left by the stage width is
			// drawn.
			if (stage.gravityX * stage.scale - World.shorterSide / 2f < 0) {
				c.save();
				c.translate(-stage.width * stage.scale, 0);
				drawLayers(c);
				c.restore();
			}
		}
	}
	
	public void pause() {
		running = false;
	}
	
	public void addObject(Body o) {
		addObject(o, 0);
	}
	
	public void addObject(Body o, int layer) {
		// Saved and changed state are copied before attach. attach runs under the objects lock,
		// the same lock the loop holds while it walks the list.
		o.savedState = o.currentState;
		o.stateChanged = o.pendingState;
		synchronized (objects) {
			o.attach(this);
		}
		layers.get(layer).addSprite(o);
		stage.addObject(o);
	}
	
	public void removeObject(Body o) {
		// A null body is ignored. A body is taken out of the layer recorded in its layerId, not
		// out of the layer index passed to addObject.
		if (null != o) {
			synchronized (objects) {
				o.active = false;
				objects.remove(o);
				layers.get(o.layerId).removeSprite(o);
				stage.removeObject(o);
			}
		}
	}
	
	public PointF worldToScreen(float screenX, float screenY) {
		// Shifts by half the screen and adds the stage gravity, without scaling. With shorterSide
		// 480 and gravityX 50, x = 240 gives 50.
		Scratch.screenPoint.x = screenX - World.shorterSide / 2f + stage.gravityX;
		Scratch.screenPoint.y = screenY - World.longerSide / 2f + stage.gravityY;
		return Scratch.screenPoint;
	}
	
	public PointF screenToWorld(float screenX, float screenY) {
		// Same shift, but divided by scale. With scale 2, x = 340 gives (340 - 240) / 2 + 50 =
		// 100.
		Scratch.worldPoint.x = (screenX - World.shorterSide / 2f) / stage.scale + stage.gravityX;
		Scratch.worldPoint.y = (screenY - World.longerSide / 2f) / stage.scale + stage.gravityY;
		return Scratch.worldPoint;
	}
	
	/**
	 * The flag is raised before the thread starts, so a pause that comes first still stops it.
	 */
	public void start() {
		running = true;
		createLoopThread();
		loopThread.start();
	}
	
	@Override
	public float getWidth() {
		return World.shorterSide * 0.5f - stage.gravityX;
	}
	
	@Override
	public float getHeight() {
		return World.longerSide * 0.5f - stage.gravityY;
	}
	
	@Override
	public GameWorld getWorld() {
		return this;
	}
	
	@Override
	public float getScale() {
		return stage.scale;
	}
	
	@Override
	public List<Body> getChildren() {
		return objects;
	}
	
	public void drawOverlay(Canvas c) {
		layers.get(99).drawAll(c);
	}
	
	public ArrayList<Body> findObjectsAt(float x, float y) {
		synchronized (objects) {
			Scratch.pickResults.clear();
			final PointF worldPoint = screenToWorld(x, y);
			final PointF screenPoint = worldToScreen(x, y);
			Body o;
			for (int i = 0, j = objects.size(); i < j; i++) {
				o = objects.get(i);
				// Screen-space bodies are tested against a converted point: centered ones against
				// screenToWorld and the others against worldToScreen. All other bodies are tested
				// against the raw coordinates.
				if (o.screenSpace && (o.centered && o.contains(worldPoint) || !o.centered && o.contains(screenPoint))) {
					Scratch.pickResults.add(o);
				} else if (!o.screenSpace && o.contains(x, y)) {
					Scratch.pickResults.add(o);
				}
			}
		}
		return Scratch.pickResults;
	}
	
	/**
	 * Written by GameLoop on every frame to compute the sleep time and fps.
	 */
	long frameStartTime = 0, frameEndTime = 0, sleepTime = 0;
}
