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
		
		// The centres hold each circle's offset; both getters write Scratch.point, so they are read
		// before the result is.
		float oneX = one.getPosition().x, oneY = one.getPosition().y;
		float x = oneX - two.getPosition().x;
		float y = oneY - two.getPosition().y;		
				
		// The shapes overlap when the centre distance is below the sum of the radii. Comparing
		// squares avoids a square root. Result is the shared Scratch.point or null.
		if(radius * (radius) > (x * x) + (y * y)) {			
			result = Scratch.point;
			
			result.x = oneX - x * (one.width) / (one.width + two.width);
			result.y = oneY - y * (one.width) / (one.width + two.width);
		} 
		
		return result;
	}
}
