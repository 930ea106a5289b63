/*
 * Stores where a block belongs and what it brings, and supplies the static layout maths
 * BlockUpdater uses: cellSize for the side of a cell and positionX for a column's centre.
 */
package mobi.pelvavel.android.fill.tile.block;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.model.Row;

/**
 * A block of a board: it shows its palette bitmap and belongs to one cell, the column of its row.
 * BlockUpdater moves it there and ends it when the row clears.
 */
public class BlockEvent extends Body {
	public Row row;
	public int column;
	/** The cell flags it brings: the board's own blocks are C_FULL, drawn ones also C_LOCKED. */
	public int flags;
	/** Rows the board is shown lowered by, its riseStep when the block spawned. */
	public float step;
	/** Rows count up from the bottom of the stage instead of down from its top. */
	public boolean mirrored;
	public Bitmap image;

	/** Centre of a column: 480 across in 5 columns puts column 2 at 240. */
	public static float positionX(int column, int columns, float width) {
		return width * (column + 0.5f) / columns;
	}

	/** The side of one of count cells across the given length. */
	public static float cellSize(int count, float side) {
		return cellSize(count, side, false);
	}

	/** With margin, one cell's room is left beside the count cells. */
	public static float cellSize(int count, float side, boolean margin) {
		// 8 cells over 900 give 112.5, or 100 with the margin's extra cell.
		return side / (margin ? count + 1 : count);
	}

	@Override
	protected void drawShape(Canvas canvas) {
		// Without an image nothing is drawn, and unlike Body.drawShape this never draws children.
		if (image != null) {
			PointF p = getPosition();
			// Half the bitmap's size is subtracted so it is centred on the position; 2f keeps odd
			// sizes from rounding.
			canvas.drawBitmap(image, p.x - image.getWidth() / 2f, p.y - image.getHeight() / 2f, preparePaint());
		}
	}
}
