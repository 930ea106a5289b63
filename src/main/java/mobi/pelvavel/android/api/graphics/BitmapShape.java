package mobi.pelvavel.android.api.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BitmapShape extends Shape {

	public Bitmap bitmap;
	
	/**
	 * Optional shape that is rendered into the bitmap whenever the size changes.
	 */
	public Shape wrappedShape;

	public BitmapShape(int drawableId) {
		// Comes from the shared cache, so shapes using the same drawable share one Bitmap;
		// wrappedShape is still null here.
		bitmap = loadBitmap(drawableId);
		setSize(bitmap.getWidth(), bitmap.getHeight());
	}
	
	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
		
		// Also render a new bitmap if we're wrapping a Shape
		if (wrappedShape != null) {
			wrappedShape.setSize(width, height);
			// Replaces the loaded bitmap with a fresh one 4 pixels larger each way.
			bitmap = renderToBitmap(wrappedShape);
		}
	}


	@Override
	protected void draw(Canvas canvas) {
		Paint paint = preparePaint();
		// The bitmap is drawn centred on the current origin.
		canvas.drawBitmap(bitmap, -this.width / 2, -this.height / 2, paint);
	}

	@Override
	public void copyFrom(Shape shape) {
		super.copyFrom(shape);
		if (shape instanceof BitmapShape) {
			this.bitmap = ((BitmapShape) shape).bitmap;
		}
	}

}
