/*
 * Spawns the framed strip that shows a board, built from a DragSelector prototype that carries an
 * ApproachBehavior. createOutline sizes the strip from the screen and the board's row count,
 * styles it as a rounded white outline, and adds it to the level itself.
 */
package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.ApproachBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.tile.DragSelector;

public class OutlineScreen extends EntityFactory {
	public OutlineScreen(int queueSize) {
		super(DragSelector.class, queueSize);
		// Spawned outlines are not added on spawn, which is why createOutline calls
		// level.addObject at the end.
		this.addToLevel = false;
	}
	
	protected DragSelector createTemplate() {
		DragSelector prototype = (DragSelector) super.createPrototype();
		prototype.behaviors.add(new ApproachBehavior());
		
		return prototype;
	}

	@Override
	protected Body createPrototype() {
		return createTemplate();
	}
	
	public DragSelector createOutline(Grid board) {
		final float width = World.shorterSide;
		// Twice one row's share of the longer side: with longerSide 1280 and board.height 16 the
		// height is 160.
		final float height = (World.longerSide / board.height) * 2;

		// Full shorter-side width; with stage height 1280 and height 160 the y is 1280 - 176 =
		// 1104.
		final DragSelector outline = (DragSelector) spawnRect(0, level.stage.height - 1.1f * height, width, height);
		outline.fillColor = Color.WHITE;
		outline.strokeColor = Color.argb(150, 255, 255, 255);
		outline.board = board;
		outline.style = Paint.Style.STROKE;
		// Stroke is 1% of the outline's width, 7.2 for a 720-wide outline.
		outline.strokeWidth = outline.width * 0.01f;
		outline.pathEffect = new CornerPathEffect(10);
		outline.inverted = false;
		
		level.addObject(outline, layer);
		
		return outline;
	}
}
