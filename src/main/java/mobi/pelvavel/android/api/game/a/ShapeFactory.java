/*
 * Entity factory whose template and spawned objects are shape bodies.
 */
package mobi.pelvavel.android.api.game.a;

import mobi.pelvavel.android.api.game.c.ShapeBody;

public class ShapeFactory extends EntityFactory<ShapeBody> {
	public ShapeFactory(int max) {
		super(ShapeBody.class, max);
	}
}
