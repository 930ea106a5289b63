package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Sommet d'une forme géométrique.
 */
public class Vertex extends PointF implements Serializable {
	
}
