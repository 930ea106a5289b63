package mobi.pelvavel.android.api.game.a;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.c.a.JointBody;
import mobi.pelvavel.android.api.game.c.a.PhysicsBody;

/**
 * Holds the factories that spawn objects according to their type.
 * 
 * 
 */
public abstract class FactoryGroup {
	/** Shape factory */
	public ShapeFactory shapeFactory;
	/** Effect factory */
	public LabelFactory effectFactory;
	/** Body factory */
	public EntityFactory<PhysicsBody> bodyFactory;
	/** Joint factory */
	public EntityFactory<JointBody> jointFactory;

	/**
	 * 
	 * @param max
	 *            max number of objects
	 */
	protected FactoryGroup(int max) {
		// The factories exist before setup runs, so a subclass can configure them there. Subclass
		// field initializers have not yet run at that point.
		createFactories(max);
		setup();
	}

	abstract public void setup();

	/**
	 * Creates the factories.
	 */
	protected void createFactories(int max) {
		shapeFactory = new ShapeFactory(max);
		effectFactory = new LabelFactory(max);
		bodyFactory = new EntityFactory<PhysicsBody>(PhysicsBody.class, max);
		// Physics bodies get the template but skip applyDefaults.
		bodyFactory.applyDefaults = false;
		jointFactory = new EntityFactory<JointBody>(JointBody.class, max);
	}

	/**
	 * Sets the level and layer on entity factories.
	 * 
	 * @param l
	 *            level
	 * @param i
	 *            layer to use
	 */
	public void bindLevel(GameWorld l, int i) {
		// All four factories share the same level and layer.
		shapeFactory.attach(l, i);
		effectFactory.attach(l, i);
		bodyFactory.attach(l, i);
		jointFactory.attach(l, i);
	}
}
