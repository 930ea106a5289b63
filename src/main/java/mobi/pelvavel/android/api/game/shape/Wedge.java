package mobi.pelvavel.android.api.game.shape;

import java.io.Serializable;

/**
 * Shape.intersect checks Wedge before Sector, so a Wedge reaches its own routines in either order.
 */
public class Wedge extends Pie implements Serializable {

	public Wedge() {
		
	}
}
