/*
 * Draws its face as three rounded rectangles of radius 10 in the shared Scratch.rect, all around
 * the anchored position, and then its child bodies; the constructor sets the fill style and both
 * drawable alignments to 1.
 */
package mobi.pelvavel.android.fill.tile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.graphics.TextShape;

/**
 * A button: a two-tone face with its label drawn over it; icons hang on it as child bodies.
 */
public class Button extends SpriteBody<TextShape> {

	public Button() {
		super(TextShape.class);
		style = Paint.Style.FILL;
		drawable.textAlign = 1;
		drawable.verticalAlign = 1;
	}

	@Override
	protected void drawShape(Canvas canvas) {
		// p is Scratch.position, read here before drawChildren can overwrite it.
		PointF p = getPosition();
		
		// Darker full body, then the fill color on the upper half, then the outline
		Paint paint = preparePaint();
		// The darker shade maps a fill of (30, 150, 10) to (10, 130, 0).
		paint.setStyle(Paint.Style.FILL);
		// Each channel is 20 below the fill color, but not below 0, which gives the darker lower half.
		paint.setColor(Color.rgb(Math.max(0, Color.red(this.fillColor) - 20), Math.max(0, Color.green(this.fillColor) - 20), Math.max(0, Color.blue(this.fillColor) - 20)));
		
		Scratch.rect.left = p.x - width / 2;
		Scratch.rect.top = p.y - height / 2;
		Scratch.rect.right = p.x + width / 2;
		Scratch.rect.bottom = p.y + height / 2;
		canvas.drawRoundRect(Scratch.rect, 10, 10, paint);
		
		// This covers only the top half, down to the center line, so the lower half keeps the
		// darker shade.
		paint.setColor(this.fillColor);
		Scratch.rect.left = p.x - width / 2;
		Scratch.rect.top = p.y - height / 2;
		Scratch.rect.right = p.x + width / 2;
		Scratch.rect.bottom = p.y;
		canvas.drawRoundRect(Scratch.rect, 10, 10, paint);
		
		// The outline is drawn last so it sits over both fills.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(this.strokeColor);
		paint.setStrokeWidth(this.strokeWidth);
		Scratch.rect.left = p.x - width / 2;
		Scratch.rect.top = p.y - height / 2;
		Scratch.rect.right = p.x + width / 2;
		Scratch.rect.bottom = p.y + height / 2;
		canvas.drawRoundRect(Scratch.rect, 10, 10, paint);
		
		// Children come after the face, so icons sit on top of it.
		drawChildren(canvas);
	}
	
}
