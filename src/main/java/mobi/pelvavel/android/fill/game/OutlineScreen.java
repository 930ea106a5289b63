package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.Display;
import mobi.pelvavel.android.api.game.behavior.BasicBehavior;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.fill.entity.Outline;
import mobi.pelvavel.android.fill.model.Layout;

public class OutlineScreen extends EntityFactory {
	public OutlineScreen(int queueSize) {
		super(queueSize);
		// Not added on spawn, because createOutline adds the outline to the level itself.
		this.addToLevel = false;
	}
	
	protected Outline createScene() {
		Outline scene = (Outline) super.createPrototype();
		BasicBehavior stroke = new BasicBehavior();
		scene.updaters.add(stroke);
		
		return scene;
	}

	@Override
	protected Entity createPrototype() {
		return createScene();
	}
	
	/**
	 * The outline is two rows tall and sits 1.1 times its height above the viewport bottom. With
	 * 800 height and 10 rows, it is 160 high at y = height - 176.
	 */
	public Outline createOutline(Layout outline) {
		final float width = Display.defaultWidth;
		final float screenHeight = (Display.defaultHeight / outline.rows) * 2;

		final Outline scene = (Outline) spawnScaled(0, level.viewport.height - 1.1f * screenHeight, width, screenHeight);
		scene.fillColor = Color.WHITE;
		scene.strokeColor = Color.argb(150, 255, 255, 255);
		scene.drawable = outline;
		scene.paintStyle = Paint.Style.STROKE;
		// The stroke is 1% of the outline's width.
		scene.strokeWidth = scene.width * 0.01f;
		scene.pathEffect = new CornerPathEffect(10);
		scene.mirrored = false;
		
		level.add(scene, layer);
		
		return scene;
	}
}
