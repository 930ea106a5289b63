/*
 * Builds the menu's buttons from a Button prototype that has an ApproachBehavior and a
 * SwooshListener. A button is either a labeled shape or the same shape with an empty label and a
 * scaled bitmap sprite attached. Buttons start in baseColors[5], and callers recolor them through
 * setColor so the stroke stays derived from the fill.
 */
package mobi.pelvavel.android.fill.game;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.ApproachBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.BitmapShape;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.api.game.util.Colors;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.tile.Button;

public class ShapeScreen extends EntityFactory {
	public ShapeScreen(int queueSize) {
		super(Button.class, queueSize);
	}

	/**
	 * Returns the button, not the bitmap sprite; the label is empty and 0.05 is only its text
	 * scale.
	 */
	public Button createLabeledShape(float x, float y, float scaleX, float scaleY, float pathScaleX, float pathScaleY, int bitmapId, int alpha, float bitmapScale) {		
		final Button result = createLabeledShape(x, y, scaleX, scaleY, pathScaleX, pathScaleY, "", 0.05f);
		createBitmapShape(result, bitmapId, alpha, bitmapScale);
		
		return result;
	}
	
	public Button createLabeledShape(float x, float y, float scaleX, float scaleY, float pathScaleX, float pathScaleY, String text, float textScale) {		
		final Button shape = (Button) spawnScaledFull(x, y, scaleX, scaleY, pathScaleX, pathScaleY, 0);
		
		// Default color, with the stroke shaded by -20 from it; setColor applies the same rule
		// later.
		shape.fillColor = PieceBitmaps.baseColors[5];
		shape.strokeColor = Colors.shade(PieceBitmaps.baseColors[5], -20);
		shape.style = Paint.Style.FILL;
		shape.shaded = false;
		shape.scaled = false;
		
		shape.drawable.text.setText(text);
		// Text size is the shorter side times textScale: 720 * 0.075 = 54. A scale of 0 gives size
		// 0, as the sound button uses.
		shape.drawable.textSize = World.shorterSide * textScale;
		shape.drawable.fillColor = Color.WHITE;
		shape.drawable.strokeColor = Color.WHITE;
		shape.strokeWidth = 3.0f;
				
		return shape;
	}
	
	/**
	 * Recolors a button while keeping its stroke shaded -20 from the new fill.
	 */
	public void setColor(Button shape, int color) {
		shape.fillColor = color;
		shape.strokeColor = Colors.shade(color, -20);
	}
	
	public SpriteBody<BitmapShape> createBitmapShape(Button shape, int bitmapId, int alpha, float bitmapScale) {
		// The sprite's width and height are read from the unscaled bitmap before scaling.
		final SpriteBody<BitmapShape> result = new SpriteBody<BitmapShape>(new BitmapShape(bitmapId));
		
		// The bitmap is scaled to the button's height times bitmapScale. With a 200-high button, a
		// 100-high bitmap and 0.85, the scale is 1.7 and the bitmap becomes 170 high.
		float scale = ((shape.height / result.height) * bitmapScale);		
		// Sizes are cut to whole pixels: a 100 by 60 bitmap at scale 1.7 becomes 170 by 102.
		Bitmap ratioBitmap = Bitmap.createScaledBitmap(result.drawable.bitmap, (int) (result.width * scale), (int) (result.height * scale), true);
		
		result.drawable.bitmap = ratioBitmap;
		// The sprite is attached to the button, and its body and drawable sizes come from the
		// scaled bitmap so both match the pixels.
		result.attachTo(shape);
		result.alpha = alpha;
		result.setSize(ratioBitmap.getWidth(), ratioBitmap.getHeight());
		result.drawable.setSize(result.width, result.height);
		
		return result;
	}
	
	protected Button createTemplate() {
		final Button prototype = (Button) super.createPrototype();
		prototype.behaviors.add(new ApproachBehavior());

		// The prototype carries the sound listener, so a touch that pairs with it plays the swosh
		// sound.
		prototype.targetListeners.add(new SwooshListener(this));
		
		return prototype;
	}
	
	@Override
	protected Body createPrototype() {
		return createTemplate();
	}

}
