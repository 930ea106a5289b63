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
		// Not added on spawn, because createOutline adds the outline to the level itself.
		this.addToLevel = false;
	}
	
	protected DragSelector createScene() {
		DragSelector scene = (DragSelector) super.createPrototype();
		ApproachBehavior stroke = new ApproachBehavior();
		scene.behaviors.add(stroke);
		
		return scene;
	}

	@Override
	protected Body createPrototype() {
		return createScene();
	}
	
	/**
	 * The outline is two rows tall and sits 1.1 times its height above the viewport bottom. With
	 * 800 height and 10 rows, it is 160 high at y = height - 176.
	 */
	public DragSelector createOutline(Grid outline) {
		final float width = World.shorterSide;
		final float screenHeight = (World.longerSide / outline.height) * 2;

		final DragSelector scene = (DragSelector) spawnRect(0, level.stage.height - 1.1f * screenHeight, width, screenHeight);
		scene.fillColor = Color.WHITE;
		scene.strokeColor = Color.argb(150, 255, 255, 255);
		scene.board = outline;
		scene.style = Paint.Style.STROKE;
		// The stroke is 1% of the outline's width.
		scene.strokeWidth = scene.width * 0.01f;
		scene.pathEffect = new CornerPathEffect(10);
		scene.inverted = false;
		
		level.addObject(scene, layer);
		
		return scene;
	}
}
