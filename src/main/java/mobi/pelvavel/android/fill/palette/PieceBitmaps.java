/*
 * Renders one block bitmap per palette color into baseBitmaps and lightBitmaps, which are indexed
 * the same way as baseColors and lightColors. Until buildBitmaps runs, every entry in both arrays
 * is null. It builds a single BlockShape sized to one grid cell and reuses it for every render,
 * changing only the fill, stroke and light flag before each one.
 */
package mobi.pelvavel.android.fill.palette;

import android.graphics.Bitmap;

import mobi.pelvavel.android.api.graphics.Shape;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.util.Colors;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;
import mobi.pelvavel.android.fill.tile.block.BlockShape;

public class PieceBitmaps {
	public static final int[] baseColors = {
		Colors.rgb(204, 51, 51), 
		Colors.rgb(153, 51, 204), 
		Colors.rgb(20, 143, 194), 
		Colors.rgb(92, 143, 20), 
		Colors.rgb(255, 136, 20), 
		Colors.rgb(200, 20, 20),
		Colors.rgb(90, 226, 249),
		Colors.rgb(95, 40, 150),
		Colors.rgb(115, 35, 45)
	};
	
	public static final int[] lightColors = {
		Colors.rgb(255, 153, 20), 
		Colors.rgb(190, 122, 224), 
		Colors.rgb(76, 206, 249), 
		Colors.rgb(173, 224, 20), 
		Colors.rgb(255, 207, 71), 
		Colors.rgb(255, 80, 80), 
		Colors.rgb(255, 255, 255),
		Colors.rgb(220, 60, 250),
		Colors.rgb(133, 151, 49)
	};
	
	public static Bitmap[] baseBitmaps = new Bitmap[baseColors.length];
	/**
	 * Sized from baseColors.length; the second loop indexes it by lightColors, and both palettes
	 * hold nine colors.
	 */
	public static Bitmap[] lightBitmaps = new Bitmap[baseColors.length];
	
	public static void buildBitmaps(GameWorld world, int columns, int rows) {
		BlockShape bs = new BlockShape();
		bs.strokeWidth = 3.0f;
		
		// The size is computed once per call from the stage and grid counts, so bitmaps built
		// earlier keep their old size if either changes.
		bs.setSize(
			BlockEvent.cellSize(columns, world.stage.width),
			BlockEvent.cellSize(rows, world.stage.height, true)
		);
		
		for (int i = 0; i < baseColors.length; i++) {
			bs.fillColor = baseColors[i];
			// The outline comes from Colors.shade(fill, -25), so each stroke is derived from its
			// own fill color.
			bs.strokeColor = Colors.shade(baseColors[i], -25);
			bs.light = false;
			// The same BlockShape is changed and rendered on every pass, so each bitmap reflects
			// only the properties set just before its render.
			baseBitmaps[i] = Shape.renderToBitmap(bs);
		}
		
		for (int i = 0; i < lightColors.length; i++) {
			bs.fillColor = lightColors[i];
			bs.strokeColor = Colors.shade(lightColors[i], -25);
			bs.light = true;
			lightBitmaps[i] = Shape.renderToBitmap(bs); 
		}
	}
}
