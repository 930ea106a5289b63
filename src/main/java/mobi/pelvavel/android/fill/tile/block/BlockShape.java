/*
 * Draws around the canvas origin: the face spans half the size each way from 0, 0, with corner
 * radius 6.
 */
package mobi.pelvavel.android.fill.tile.block;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import mobi.pelvavel.android.api.graphics.Shape;

/**
 * The face of a block, rendered into the palette bitmaps: a rounded square in the fill colour with
 * an outline in the stroke colour; the light variant adds a pale band over its upper half.
 */
public class BlockShape extends Shape {
	public boolean light;

	@Override
	protected void draw(Canvas canvas) {
		Paint paint = preparePaint();
		RectF face = new RectF(-width / 2, -height / 2, width / 2, height / 2);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawRoundRect(face, 6, 6, paint);
		if (light) {
			// White at alpha 90 over the top half only, the band's bottom edge being y 0, the
			// centre line.
			paint.setColor(Color.argb(90, 255, 255, 255));
			canvas.drawRoundRect(new RectF(face.left, face.top, face.right, 0), 6, 6, paint);
		}
		// The outline goes last so it sits over both the fill and the band.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		canvas.drawRoundRect(face, 6, 6, paint);
	}
}
