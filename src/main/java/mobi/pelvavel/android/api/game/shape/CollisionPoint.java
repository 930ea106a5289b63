package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.BasePool;

/**
 * Point de collision entre deux formes.
 */
public class CollisionPoint extends PointF {

	/**
	 * Pool de point de collision.
	 */
	public static final BasePool pool = new BasePool(CollisionPoint.class, 50);

	/**
	 * Forme A.
	 */
	public Shape shapeA;

	/**
	 * Forme B.
	 */
	public Shape shapeB;
	
	/**
	 * Trouver la forme entrant en collision à l'objet donné.
	 * @param body Forme à vérifier.
	 * @return Forme en collision ou null si les deux formes n'entre pas en collision.
	 */
	public Shape getOtherShape(Body body) {
		// Matching is done by each shape's camera. B is returned when A's camera is the given
		// body, A when B's is, and null otherwise. If both match, B wins.
		return this.shapeA.camera==body?this.shapeB:this.shapeB.camera==body?this.shapeA:null;
	}
	
	public void setCollision(float x, float y, Shape shapeA, Shape shapeB) {
		this.x = x;
		this.y = y;
		this.shapeA = shapeA;
		this.shapeB = shapeB;
	}
	
}
