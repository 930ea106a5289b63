package mobi.pelvavel.android.api.game.a;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.AngleBehavior;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.ObjectPool;

/**
 * Spawns bodies, either pooled or fresh, copies the template onto them, and adds them to the
 * attached level and layer.
 */
public class EntityFactory<T extends Body> extends ObjectPool<T> {
	/** Whether a recycling pool is used. Default false. */
	public boolean usePool = false;
	/** Whether spawned instances are added to level. Default true. */
	public boolean addToLevel = true;
	/** Whether each instance takes values from the template. Default true. */
	public boolean applyTemplate = true;
	/** Whether #Body.applyDefaults() is called. Default true. */
	public boolean applyDefaults = true;
	/** Instance used as a template for spawned objects. */
	public T template;
	/** Level to add spawned objects to. */
	public GameWorld level;
	/** Layer id to add spawned objects to. */
	public int layer;

	public EntityFactory(int max) {
		super(max);
		template = createPrototype();
	}

	public EntityFactory(Class t, int max) {
		super(t, max);
		template = createPrototype();
	}

	/**
	 * Creates an object prototype
	 * 
	 * @return the prototype instance
	 */
	protected T createPrototype() {
		T obj = null;
		try {
			// A class that can't be made fails here, not at a later spawn.
			obj = (T) newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		return obj;
	}

	/**
	 * @return the spawned instance
	 */
	public T obtain() {
		// super.acquire bypasses this class's override, which calls obtain and would recurse. The
		// template is copied in both branches, so pooled leftovers are overwritten.
		T obj = usePool ? super.acquire() : createInstance();
		obj.copyFrom(template);
		return obj;
	}

	/**
	 * Obtains an instance and adds it to the level.
	 * 
	 * @return the spawned instance
	 */
	@Override
	public T acquire() {
		T obj = obtain();

		register(obj);

		return obj;
	}

	/**
	 * Adds the instance to current level.
	 * 
	 * @param obj
	 *            instance
	 */
	protected void register(T obj) {
		// attach must run first; otherwise level is null.
		if (addToLevel) {
			level.addObject(obj, layer);
		}
	}

	/**
	 * Creates an instance and applies the template and defaults to it.
	 */
	@Override
	protected T createInstance() {
		T obj = null;

		try {
			obj = super.createInstance();

			// The template is applied before defaults, so defaults see the templated state.
			if (applyTemplate) {
				obj.applyTemplate(template);
			}
			if (applyDefaults) {
				obj.applyDefaults(template);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		return obj;
	}

	/**
	 * Associates current instance with a level and layer.
	 * 
	 * @param l
	 *            level
	 * @param lid
	 *            layer id
	 */
	public void attach(GameWorld l, int lid) {
		level = l;
		layer = lid;
	}

	/**
	 * Creates a new instance and acquires it.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @return
	 */
	public T spawn(float x, float y) {
		T obj = obtain();

		// The size comes from the template; only the position changes.
		obj.setBounds(x, y, obj.width, obj.height);

		// A phased behavior starts from the spawn point instead of its templated position.
		PhasedBehavior currentphase = PhasedBehavior.finder.find(obj);
		if (currentphase != null) {
			currentphase.setPosition(x, y);
		}

		// Registration comes last, so the level receives an already positioned object.
		register(obj);

		return obj;
	}

	/**
	 * Creates a new shape and acquires it.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param w
	 *            width
	 * @param h
	 *            height
	 * @return
	 */
	public T spawnRect(float x, float y, float w, float h) {
		T obj = obtain();

		obj.setBounds(x, y, w, h);

		PhasedBehavior currentphase = PhasedBehavior.finder.find(obj);
		if (currentphase != null) {
			currentphase.setPosition(x, y);
		}

		register(obj);

		return obj;
	}

	/**
	 * Creates a new shape and acquires it. Sets the path on the object found by
	 * {@link PhasedBehavior#finder} and the angle on the one found by
	 * {@link AngleBehavior#finder}, otherwise rotates the object.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param vx
	 *            x target
	 * @param vy
	 *            y target
	 * @param w
	 *            width
	 * @param h
	 *            height
	 * @param angle
	 *            rotation
	 * @return
	 */
	public T spawnFull(float x, float y, float vx, float vy, float w, float h, float angle) {
		T obj = obtain();

		obj.setBounds(x, y, w, h);

		PhasedBehavior currentphase = PhasedBehavior.finder.find(obj);
		if (currentphase != null) {
			currentphase.setPath(x, y, vx, vy);
		}

		// The angle goes to the angle behavior when there is one, otherwise to the body's
		// rotation, never to both.
		AngleBehavior angleBehavior = AngleBehavior.finder.find(obj);
		if (angleBehavior != null) {
			angleBehavior.setAngle(angle);
		} else {
			obj.addRotation(angle);
		}

		register(obj);

		return obj;
	}

	/**
	 * Creates a new instance and acquires it. Values are scaled to the stage
	 * size or to the screen sides.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param w
	 *            width
	 * @param h
	 *            height
	 * @return
	 */
	public T spawnScaled(float x, float y, float w, float h) {
		float wu;
		float hu;
		// World sides are static and set by updateScreenSize. Both w and h scale by wu, so h is a
		// fraction of the width unit. For example, with 720 x 1280 and (0.5, 0.25, 0.1, 0.2), the
		// result is (360, 320, 72, 144).
		if (template.usesStageSize) {
			wu = level.stage.width;
			hu = level.stage.height;
		} else {
			wu = World.shorterSide;
			hu = World.longerSide;
		}
		return spawnRect(wu * x, hu * y, wu * w, wu * h);
	}

	/**
	 * Creates a new instance and acquires it. Values are scaled to the stage
	 * size or to the screen sides.
	 * 
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param vx
	 *            x target
	 * @param vy
	 *            y target
	 * @param w
	 *            width
	 * @param h
	 *            height
	 * @param angle
	 *            rotation
	 * @return
	 */
	public T spawnScaledFull(float x, float y, float vx, float vy, float w, float h, float angle) {
		float wu;
		float hu;
		if (template.usesStageSize) {
			wu = level.stage.width;
			hu = level.stage.height;
		} else {
			wu = World.shorterSide;
			hu = World.longerSide;
		}
		// The target scales like the position: vx by wu, vy by hu.
		return spawnFull(wu * x, hu * y, wu * vx, hu * vy, wu * w, wu * h, angle);
	}
}
