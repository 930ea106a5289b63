/*
 * Game objects are built on Body: factories copy a template into it through copyFrom and addShape,
 * attach puts it in a world's or owner's children, and each frame the loop calls applyPending,
 * which runs the behaviours in list order and then update. Position and bounds queries write into
 * shared Scratch objects rather than allocating, so a caller must read or copy one result before
 * the next query. Drawing goes through drawShape, whose default here draws only the children.
 */
package mobi.pelvavel.android.api.game.c;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.b.Behavior;
import mobi.pelvavel.android.api.game.b.CollisionListener;
import mobi.pelvavel.android.api.game.b.TargetListener;
import mobi.pelvavel.android.api.game.shape.BodySnapshot;
import mobi.pelvavel.android.api.game.shape.CollisionPoint;
import mobi.pelvavel.android.api.game.util.CopyHelper;
import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.graphics.GameObjectRenderer;
import mobi.pelvavel.android.api.graphics.Shape;
import mobi.pelvavel.android.api.state.PhysicsState;

/**
 * Base of every game object: a shape drawn at posX, posY (its centre, relative to its anchor),
 * with collision shapes, behaviours that the loop runs each frame, touch listeners and child
 * bodies drawn with it.
 */
public class Body extends Shape implements BodyInfo, CollisionListener, Cloneable {
	/** Anchor of the bodies that hang on no other: the origin, unturned. */
	static final Body ROOT = new Body();

	public float posX, posY;
	/** Size the collision shapes have; setBounds scales them from it. */
	public float shapeWidth = width, shapeHeight = height;
	/** False makes the loop take the body out of its world. */
	public boolean active = true;
	/** In a world or on an owner; cleared when its layer is emptied, which ends it. */
	public boolean attached;
	/** In use, so a factory's pool does not hand it out. */
	public boolean pooled;
	/**
	 * GameWorld.addObject copies currentState to savedState and pendingState to stateChanged;
	 * while stateChanged is set, the loop calls applyPending every frame.
	 */
	public boolean stateChanged, pendingState = true, savedState, currentState = true;
	/**
	 * moved is set by applyPending after each completed step.
	 */
	public boolean visible = true, touchable = true, collidable, collided, moved;
	public boolean movable = true, solid = true, hidden, paused, shaded = true;
	/** Hit tests use contains(PointF) on the screen or world point rather than contains(x, y). */
	public boolean screenSpace = true;
	/** Drawn scaled by the world's scale. */
	public boolean scaled = true;
	/** EntityFactory.spawnScaled measures in the stage's sides rather than the screen's. */
	public boolean usesStageSize;
	/** 0: the world grid holds the body by its bounds; otherwise by the cells its segments cross. */
	public int shapeMode;
	public int layerId;
	/** The body this one hangs on; its position and rotation carry this one's. */
	public Body anchor = ROOT;
	protected GameWorld world;

	public final List<mobi.pelvavel.android.api.game.shape.Shape> shapes = new ArrayList<mobi.pelvavel.android.api.game.shape.Shape>();
	public final List<Behavior> behaviors = new ArrayList<Behavior>();
	/** Told of each touch on the body, after onPress. */
	public final List<TargetListener> targetListeners = new ArrayList<TargetListener>();
	public final List<Body> children = new ArrayList<Body>();

	public Body() {
		super();
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public GameWorld getWorld() {
		return world;
	}

	@Override
	public float getScale() {
		// Without a world there is no stage to read, so the scale is 1.
		return world == null ? 1 : world.stage.scale;
	}

	@Override
	public List<Body> getChildren() {
		return children;
	}

	public boolean isActive() {
		return active;
	}

	/** The shared Scratch.position, which the next call overwrites. */
	public PointF getPosition() {
		// Only the direct anchor's offset is added: an anchor at (100, 50) and posX, posY of (10,
		// -5) give (110, 45); ROOT sits at the origin, so unanchored bodies report their own
		// fields.
		Scratch.position.x = anchor.posX + posX;
		Scratch.position.y = anchor.posY + posY;
		return Scratch.position;
	}

	/** The box centred on the position, in the shared Scratch.bounds. */
	public RectF getBounds() {
		// Uses posX and posY without the anchor: posX 100 and width 40 give left 80 and right 120.
		Scratch.bounds.left = posX - width / 2;
		Scratch.bounds.top = posY - height / 2;
		Scratch.bounds.right = posX + width / 2;
		Scratch.bounds.bottom = posY + height / 2;
		return Scratch.bounds;
	}

	public boolean overlaps(Body other) {
		RectF r = getBounds();
		// The edges are copied out first because other.getBounds() overwrites the same
		// Scratch.bounds; without the copy both boxes would be the other body's.
		float left = r.left, top = r.top, right = r.right, bottom = r.bottom;
		return other.getBounds().intersects(left, top, right, bottom);
	}

	public boolean contains(float x, float y) {
		return getBounds().contains(x, y);
	}

	public boolean contains(PointF point) {
		return contains(point.x, point.y);
	}

	public boolean needsCollisionCheck() {
		return collidable;
	}

	/**
	 * The other body is not consulted; only this body's own flag decides.
	 */
	public boolean canCollideWith(Body other) {
		return collidable;
	}

	@Override
	public void onCollision(BodySnapshot a, BodySnapshot b, ArrayList<CollisionPoint> points) {
	}

	/** A touch on the body: its target listeners hear of it in turn. */
	public void onPress(PhysicsState state) {
		// Listeners run in the order they were added.
		for (int i = 0; i < targetListeners.size(); i++) {
			targetListeners.get(i).onPair(state, this);
		}
	}

	/** Joins the world or body given: it becomes one of its children, in use. */
	public void attach(BodyInfo info) {
		world = info.getWorld();
		// Nothing checks for an earlier entry, so attaching twice lists the body twice.
		info.getChildren().add(this);
		attached = true;
		pooled = true;
		active = true;
	}

	/** Hangs this body on the owner, which draws it with itself. */
	@Override
	public void attachTo(Body owner) {
		attach(owner);
		// Set after attach, so from now on getPosition offsets this body by the owner's position.
		anchor = owner;
	}

	public void detach() {
		// Only the flags change; the body stays in whatever children list holds it.
		attached = false;
		pooled = false;
	}

	/** Readies an inactive body for its removal from the world. */
	public void prepareStep() {
		detach();
	}

	/**
	 * The frame's step: a body taken off its layer ends; any other runs its behaviours and update.
	 */
	public void applyPending() {
		// A body taken off its layer deactivates itself here instead of stepping, and the loop
		// then removes it.
		if (!attached) {
			active = false;
			return;
		}
		for (int i = 0; i < behaviors.size(); i++) {
			behaviors.get(i).update(this);
		}
		update();
		moved = true;
	}

	public void update() {
	}

	public void setBounds(float left, float top, float width, float height) {
		posX = left;
		posY = top;
		setSize(width, height);
		shapeWidth = width;
		shapeHeight = height;
	}

	public void rotate(float angle, float xPos, float yPos) {
		addRotation(angle);
	}

	/** Factories copy their templates through addShape, which subclasses extend. */
	@Override
	public void copyFrom(Shape shape) {
		addShape(shape);
	}

	/**
	 * Takes the shape's look and, from a body, its flags, copies of its behaviours and its
	 * listeners.
	 */
	public void addShape(Shape shape) {
		super.copyFrom(shape);
		if (shape instanceof Body) {
			Body body = (Body) shape;
			visible = body.visible;
			touchable = body.touchable;
			collidable = body.collidable;
			screenSpace = body.screenSpace;
			scaled = body.scaled;
			shaded = body.shaded;
			usesStageSize = body.usesStageSize;
			shapeMode = body.shapeMode;
			// Behaviours are replaced, not merged; a Copyable one gets its own copy so per-body
			// state is not shared, while any other is shared with the template.
			behaviors.clear();
			for (int i = 0; i < body.behaviors.size(); i++) {
				Behavior copy = (Behavior) CopyHelper.copyOf(body.behaviors.get(i));
				behaviors.add(copy != null ? copy : body.behaviors.get(i));
			}
			targetListeners.clear();
			// The listener objects themselves are shared with the template. Position, active,
			// attached, anchor and children are never copied.
			targetListeners.addAll(body.targetListeners);
		}
	}

	/** The template is null while a factory makes the template itself. */
	public void applyTemplate(Body template) {
		if (template != null) {
			addShape(template);
		}
	}

	public void applyDefaults(Body template) {
		// The template argument is not read; only the two flags are reset.
		active = true;
		visible = true;
	}

	@Override
	protected void draw(Canvas canvas) {
		drawShape(canvas);
	}

	protected void drawShape(Canvas canvas) {
		drawChildren(canvas);
	}

	protected void drawChildren(Canvas canvas) {
		for (int i = 0; i < children.size(); i++) {
			// Needs world set, which attach does; children are drawn in list order, so later ones
			// land on top.
			GameObjectRenderer.drawGameObject(world.stage, canvas, children.get(i));
		}
	}

	public void drawOverlay(Canvas canvas) {
	}
}
