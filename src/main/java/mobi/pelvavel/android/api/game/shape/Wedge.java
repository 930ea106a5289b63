package mobi.pelvavel.android.api.game.shape;

import java.io.Serializable;

/**
 * Shape.intersect checks Wedge before Sector only in some branches.
 */
public class Wedge extends Pie implements Serializable {

	public Wedge() {
		
	}
}
