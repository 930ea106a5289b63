package mobi.pelvavel.android.api.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

import java.io.Serializable;
import java.util.HashMap;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.Copyable;

public abstract class Shape implements Serializable, Cloneable, Copyable {
	
	private static final HashMap<Class, Bitmap> classBitmaps = new HashMap<Class, Bitmap>();

	/**
	 * Cache of bitmaps decoded from resources, keyed by resource id.
	 */
	private static final HashMap<Integer, Bitmap> resourceBitmaps = new HashMap<Integer, Bitmap>();

	public static Bitmap loadBitmap(int resourceId) {
		// containsKey is checked rather than the value, so a null decode result is cached and
		// returned too.
		if (resourceBitmaps.containsKey(resourceId)) {
			return resourceBitmaps.get(resourceId);
		}

		Bitmap result = BitmapFactory.decodeResource(AppContext.context
				.getResources(), resourceId);

		resourceBitmaps.put(resourceId, result);

		return result;
	}

	public static Bitmap renderToBitmap(Shape shape) {

		// Provide additional rendering room
		Bitmap result = Bitmap.createBitmap((int) shape.width + 4,
				(int) shape.height + 4, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.translate(2, 2);
		// draw paints around the origin, so a shape that is not centered is shifted by half its
		// size to stay inside the bitmap.
		if (!shape.centered) {
			canvas.translate(shape.width * 0.5f, shape.height * 0.5f);
		}
		shape.draw(canvas);

		return result;

	}

	/**
	 * One Paint shared by every shape; preparePaint overwrites it, so do not hold the result
	 * across another shape's call.
	 */
	private static final Paint sharedPaint = createPaint();

	/**
	 * Provide paint with ANTIALIAS_FLAG.
	 */
	private static Paint createPaint() {
		return new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Prepares the shared paint and returns it. Used internally, but can be
	 * used by subclasses that override draw to implement additional rendering
	 * such as text.
	 */
	public Paint preparePaint() {
		sharedPaint.setStrokeWidth(strokeWidth);
		sharedPaint.setStyle(style);
		// FILL_AND_STROKE sets no colour here; the draw methods split that style into separate
		// STROKE and FILL passes instead.
		if (style == Paint.Style.FILL) {
			sharedPaint.setColor(fillColor);
		} else if (style == Paint.Style.STROKE) {
			sharedPaint.setColor(strokeColor);
		}
		// Must follow setColor, which replaces the alpha with the colour's own alpha channel.
		sharedPaint.setAlpha(alpha);
		sharedPaint.setPathEffect(pathEffect);
		return sharedPaint;
	}

	/**
	 * Adds degrees to the rotation of the shape.
	 */
	public void addRotation(float degrees) {
		rotation += degrees;
		// The remainder keeps the sign, so 350 + 20 gives 10 but -10 stays -10.
		rotation %= 360f;
	}

	/**
	 * Sets size.
	 */
	public void setSize(float width, float height) {
		// Subclasses override this, and copyFrom goes through it, so overrides run on copies as
		// well.
		this.width = width;
		this.height = height;
	}

	// Defaults
	public static float defaultWidth = 100.f;
	public static float defaultHeight = 100.f;
	public static float defaultRotation = 0.f;
	public static float defaultStrokeWidth = 1;
	public static Paint.Style defaultStyle = Paint.Style.STROKE;
	public static int defaultFillColor = Color.BLACK;
	public static int defaultStrokeColor = Color.BLACK;
	public static int defaultAlpha = 0xFF;
	public static PathEffect defaultPathEffect = null;

	public float width;
	public float height;
	public float rotation;
	public float strokeWidth;
	public Paint.Style style;
	public int fillColor;
	public int strokeColor;
	public int alpha;
	public PathEffect pathEffect;

	public boolean centered = false;
	public boolean fixedRotation = false;

	/**
	 * Defaults are read only here, so changing them affects only shapes created afterwards.
	 */
	public Shape() {
		// Apply defaults
		width = defaultWidth;
		height = defaultHeight;
		rotation = defaultRotation;
		strokeWidth = defaultStrokeWidth;
		style = defaultStyle;
		fillColor = defaultFillColor;
		strokeColor = defaultStrokeColor;
		alpha = defaultAlpha;
		pathEffect = defaultPathEffect;
	}

	// Internal use
	protected abstract void draw(Canvas canvas);

	public void drawAt(Canvas canvas, float x, float y, float rotation) {
		drawAtPosition(canvas, x, y, rotation, x, y);
	}

	/**
	 * Draws this shape on the given canvas relative to the current state and
	 * rotates the shape based on the rotation and the x/y pair that comprises
	 * the pivot point.
	 */
	public void drawAtPosition(Canvas canvas, float x, float y, float rotation,
			float pivX, float pivY) {

		canvas.save();
		// A centered shape is shifted by half its size so that (x, y) is its centre.
		if (!centered) {
			canvas.translate(x, y);
		} else {
			canvas.translate(x - width / 2f, y - height / 2f);
		}

		// Shapes with a fixed rotation are not rotated
		if (!fixedRotation) {
			// The pivot is in the coordinates after the translation above.
			canvas.rotate(rotation, pivX, pivY);
		}

		if (style == Paint.Style.FILL_AND_STROKE) {
			// If we chose to fill and stroke, do so in 2 separate pases, first
			// stroke and then fill, dynamically setting the style
			// and colour
			style = Paint.Style.STROKE;
			draw(canvas);

			style = Paint.Style.FILL;
			draw(canvas);

			// Restore style
			style = Paint.Style.FILL_AND_STROKE;

		} else {
			draw(canvas);
		}

		canvas.restore();

	}

	/**
	 * Draws the shape, first rotated by offset about the pivot point and then
	 * by rotation about (x, y).
	 */
	public void drawWithPivot(Canvas canvas, float x, float y, float rotation,
			float pivotX, float pivotY, float offset) {

		canvas.save();
		// Nothing is translated here: x and y serve only as the rotation pivot, and centered is
		// not consulted.
		if (offset != 0f) {
			canvas.rotate(offset, pivotX, pivotY);
		}
		// fixedRotation skips only this rotation; the offset above still applies.
		if (!fixedRotation && rotation != 0f) {
			canvas.rotate(rotation, x, y);
		}
		if (style == Paint.Style.FILL_AND_STROKE) {
			// If we chose to fill and stroke, do so in 2 separate pases, first
			// stroke and then fill, dynamically setting the style
			// and colour
			style = Paint.Style.STROKE;
			draw(canvas);

			style = Paint.Style.FILL;
			draw(canvas);

			// Restore style
			style = Paint.Style.FILL_AND_STROKE;

		} else {
			draw(canvas);
		}

		canvas.restore();
	}

	public void copyFrom(Shape toCopy) {
		this.setSize(toCopy.width, toCopy.height);
		this.rotation = toCopy.rotation;
		this.strokeWidth = toCopy.strokeWidth;
		this.strokeColor = toCopy.strokeColor;
		this.style = toCopy.style;
		this.fillColor = toCopy.fillColor;
		this.alpha = toCopy.alpha;
		this.centered = toCopy.centered;
		this.fixedRotation = toCopy.fixedRotation;
	}

	/**
	 * Called by the body that shows this shape, which then draws in the body's paint.
	 */
	public void attachTo(Body owner) {
		style = owner.style;
		fillColor = owner.fillColor;
		strokeColor = owner.strokeColor;
		strokeWidth = owner.strokeWidth;
		alpha = owner.alpha;
	}

	public Shape cloneShape() {
		Shape result = null;
		try {
			// Shape implements Cloneable, so Object.clone does not throw for subclasses; copyFrom
			// then lets subclass overrides act on the shallow copy.
			result = (Shape) clone();
			result.copyFrom(this);
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public Object copy() {
		return cloneShape();
	}

}
