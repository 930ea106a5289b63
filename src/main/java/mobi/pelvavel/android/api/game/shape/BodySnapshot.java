package mobi.pelvavel.android.api.game.shape;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.MovingBody;

/**
 * Log de l'état d'un corps.
 */
public class BodySnapshot {

	/**
	 * Corps à mémoriser.
	 */
	public Body body;

	/**
	 * État du corps au dernier instant I.
	 */
	public float x, y, width, height, velX, velY, accX, accY;
	
	/**
	 * Enregistrer dans l'historique les nouvelles valeurs de l'objet.
	 */
	public void capture(Body body) {
		this.x = body.posX;
		this.y = body.posY;
		this.width = body.width;
		this.height = body.height;
		
		// Non-moving bodies get zero velocity and acceleration, so no values remain from an
		// earlier capture.
		if(body instanceof MovingBody) {
			MovingBody moving = (MovingBody) body;
			
			this.velX = moving.velocityX;
			this.velY = moving.velocityY;
			this.accX = moving.accelerationX;
			this.accY = moving.accelerationY;
		} else {
			this.velX = 0;
			this.velY = 0;
			this.accX = 0;
			this.accY = 0;
		}
		
		this.body = body;
	}
	
}
