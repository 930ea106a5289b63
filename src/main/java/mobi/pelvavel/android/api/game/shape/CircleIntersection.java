package mobi.pelvavel.android.api.game.shape;

import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;

/**
 * Calcul l'intersection de deux cercles.
 */
public class CircleIntersection {

	public static PointF intersect(Wedge one, Wedge two) {
		PointF result = null;
		float radius = (one.width + two.width) / 2.0f;
		
		float x = one.camera.posX - two.camera.posX;
		float y = one.camera.posY - two.camera.posY;		
				
		// The shapes overlap when the centre distance is below the sum of the radii. Comparing
		// squares avoids a square root. Result is the shared Scratch.point or null.
		if(radius * (radius) > (x * x) + (y * y)) {			
			result = Scratch.point;
			
			result.x = one.camera.posX - x * (one.width) / (one.width + two.width);
			result.y = one.camera.posY - y * (one.width) / (one.width + two.width);
		} 
		
		return result;
	}
}
