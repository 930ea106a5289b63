package mobi.pelvavel.android.api.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.io.Serializable;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.util.MutableString;
import mobi.pelvavel.android.api.game.util.Scratch;

public class TextShape extends Shape implements Serializable {

	// Defaults
	public static Typeface defaultTypeface = null;
	public static float defaultTextSize = 12;
	public static int defaultTextAlign = 0;
	public static int defaultVerticalAlign = 0;

	/**
	 * Field initializers run after Shape(), reading these defaults when each instance is created.
	 */
	public Typeface typeface = defaultTypeface;
	public float textSize = defaultTextSize;
	
	/**
	 * 0 = left, 1 = center, 2 = right.
	 */
	public int textAlign = defaultTextAlign;
	
	/**
	 * Vertical alignment: 0 = top, 1 = center, 2 = bottom.
	 */
	public int verticalAlign = defaultVerticalAlign;
	
	public MutableString text = new MutableString();
	
	protected TextProvider textProvider;
	
	/**
	 * Measured in place of lines that are empty or start with a space.
	 */
	private static final MutableString sampleText = new MutableString("abc");

	/**
	 * Loads a typeface from the assets and makes it the default for new text
	 * shapes.
	 */
	public static void loadTypeface(String assetFile) {
		// AppContext.context must be set first; only shapes created afterwards pick up the
		// typeface.
		defaultTypeface = Typeface.createFromAsset(AppContext.context
				.getAssets(), assetFile);
	}

	@Override
	public Paint preparePaint() {
		Paint result = super.preparePaint();
		// A null typeface leaves whatever typeface the shared paint last had.
		if (typeface != null) {
			result.setTypeface(typeface);
		}
		result.setTextSize(textSize);

		switch (textAlign) {
		case 0:
			result.setTextAlign(Paint.Align.LEFT);
			break;
		case 1:
			result.setTextAlign(Paint.Align.CENTER);
			break;
		case 2:
			result.setTextAlign(Paint.Align.RIGHT);
			break;
		// Other values keep the shared paint's previous alignment.
		default:
			break;
		}
		return result;
	}

	@Override
	public void draw(Canvas canvas) {
		
		// Fetch the current text from the provider
		if (textProvider != null) {
			// The provider's string replaces text on every draw.
			text = textProvider.provideText();
		}
		
		// Recalculate the size to fit the text
		updateSize();
		
		Paint paint = preparePaint();

		// The shift is undone at the end, so a second pass on the same canvas starts alike.
		canvas.save();
		if (verticalAlign == 1) {
			 canvas.translate(0, -height*0.5f);
		}
		else if (verticalAlign == 2) {
			canvas.translate(0, -height);
		}
			
		
		MutableString[] result = text.split('\n');
		int numLines = text.splitCount + 1;
		for (int i = 0; i < numLines; i++) {
			// Baseline of line i is (i + 1) * height / numLines, e.g. 3 lines at height 60 give
			// 20, 40 and 60.
			float line = (i + 1)
					* height
					/ (numLines);
			canvas.drawText(result[i].chars, 0, result[i].length, 0,
					line, paint);
		}
		canvas.restore();
	}

	/** A clone edits its own text. */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		TextShape result = (TextShape) super.clone();
		result.text = new MutableString(text.toString());
		return result;
	}

	@Override
	public void copyFrom(Shape shape) {
		super.copyFrom(shape);
		if (shape instanceof TextShape) {
			TextShape reference = (TextShape) shape;
			this.typeface = reference.typeface;
			this.textSize = reference.textSize;
			this.textAlign = reference.textAlign;
			this.verticalAlign = reference.verticalAlign;
		}
	}
	
	/**
	 * Update the width and height of this text shape to accommodate its text.
	 */
	public void updateSize() {

		float w = 0;
		float h = 0;
		Paint paint = this.preparePaint();

		MutableString[] result = text.split('\n');
		int numLines = text.splitCount + 1;
		for (int i = 0; i < numLines; i++) {
			// Empty lines and lines starting with a space are measured as sampleText so they still
			// add a line's height.
			if (result[i].length == 0 || result[i].chars[0] == ' ') {
				paint.getTextBounds(sampleText.chars, 0, sampleText.length, Scratch.textBounds);
			} else {
				paint.getTextBounds(result[i].chars, 0, result[i].length, Scratch.textBounds);
			}

			// Each line adds its ascent times 1.25, e.g. top -16 adds 20; width is the widest
			// line.
			h += Math.abs(Scratch.textBounds.top) * 1.25f;
			if (Scratch.textBounds.right - Scratch.textBounds.left > w) {
				w = Scratch.textBounds.right - Scratch.textBounds.left;
			}
		}

		this.setSize(w, h);
	}
	
}
