/*
 * Draws a closed arrow outline, scaled by width and height, with its tip at the current canvas
 * origin.
 */
package mobi.pelvavel.android.api.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import mobi.pelvavel.android.api.game.util.Scratch;

public class ArrowShape extends Shape implements Cloneable {
	
	@Override
	public void draw(Canvas canvas) {
		Paint paint = preparePaint();

		Path arrowPath = Scratch.path;
		arrowPath.reset();

		// With width and height of 100, the points run (0,0), (-25,-40), (-5,-60), (0,-35),
		// (50,-100), (75,-75), so the shape extends upward.
		arrowPath.moveTo(0, 0);
		arrowPath.lineTo(-width * 0.25f, -height * 0.4f);
		arrowPath.lineTo(-width * 0.05f, -height * 0.6f);
		arrowPath.lineTo(0, -height * 0.35f);
		arrowPath.lineTo(+width * 0.5f, -height);
		arrowPath.lineTo(width * 0.75f, -height * 0.75f);
		arrowPath.close();

		canvas.drawPath(arrowPath, paint);

	}

}
