package mobi.pelvavel.android.api.game.a;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.c.LineBody;
import mobi.pelvavel.android.api.game.c.RectBody;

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
	public EntityFactory<RectBody> bodyFactory;
	/** Joint factory */
	public EntityFactory<LineBody> jointFactory;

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
		bodyFactory = new EntityFactory<RectBody>(RectBody.class, max);
		// Physics bodies get the template but skip applyDefaults.
		bodyFactory.applyDefaults = false;
		jointFactory = new EntityFactory<LineBody>(LineBody.class, max);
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
