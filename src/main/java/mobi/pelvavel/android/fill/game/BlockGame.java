/*
 * Builds and wires every factory the game draws with, as one static group reached through
 * BlockGame.instance, which the menu uses. The steps run in a fixed order: createFactories fills
 * the public fields, setup styles each factory's prototype, and bindLevel attaches every factory
 * to a level at one depth. effectFactory is inherited from FactoryGroup and is only styled and set
 * to pooling here.
 */
package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.b.ApproachBehavior;
import mobi.pelvavel.android.api.game.c.BarBody;
import mobi.pelvavel.android.api.game.c.ShapeBody;
import mobi.pelvavel.android.api.game.c.SpriteBody;
import mobi.pelvavel.android.api.graphics.TextShape;
import mobi.pelvavel.android.fill.tile.Button;
import mobi.pelvavel.android.fill.tile.DragSelector;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.api.game.a.FactoryGroup;

/**
 * Single shared group of the game's factories, built with a queue size of 10.
 */
public class BlockGame extends FactoryGroup {
	/**
	 * Queue size 10 reaches createFactories for the four factories that take the parameter; the
	 * other two ignore it.
	 */
	public static final BlockGame instance = new BlockGame(10);
	
	/**
	 * The six public fields are null until createFactories runs and are read straight by setup,
	 * bindLevel and the menu.
	 */
	public OutlineScreen outlineScreen;
	public ShapeScreen shapeScreen;
	public EntityFactory<ShapeBody> coloredScreenHost;
	public ColoredBlockScreen coloredScreen;
	public BlockScreen blockScreen;
	public EntityFactory<BarBody> barFactory;
	
	protected BlockGame(int queueSize) {
		super(queueSize);
	}
	
	// configures the shared prototypes of every factory once
	@Override
	public void setup() {
		// shapeScreen and coloredScreenHost are read here, so createFactories must have run before
		// setup. Each prototype gets its own ApproachBehavior instance.
		final Button button = (Button) shapeScreen.template;
		button.drawable.style = Paint.Style.FILL;
		// Text size is 5% of the shorter screen side, so 36 on a 720-wide portrait screen.
		button.drawable.textSize = World.shorterSide * 0.05f;
		button.behaviors.add(new ApproachBehavior());
		
		final DragSelector highlight = (DragSelector) outlineScreen.template;
		highlight.strokeColor = Color.WHITE;
		highlight.strokeWidth = 3.0f;
		highlight.fillColor = Color.WHITE;
		highlight.behaviors.add(new ApproachBehavior());

		
		final SpriteBody label = (SpriteBody) effectFactory.template;
		label.fillColor = Color.WHITE;
		label.style = Paint.Style.FILL;
		label.behaviors.add(new ApproachBehavior());
		
		// This replaces the FILL style that BlockScreen.createTemplate gave the prototype with
		// STROKE.
		final SpriteBody<TextShape> popup = (SpriteBody<TextShape>) blockScreen.template;
		popup.style = Paint.Style.STROKE;
		popup.fillColor = Color.WHITE;
		popup.strokeColor = Color.WHITE;
		// 7.5% of the shorter side, so 54 on a 720-wide screen.
		popup.drawable.textSize = World.shorterSide * 0.075f;
		popup.drawable.fillColor = Color.WHITE;
		popup.strokeWidth = 3.0f;
		popup.behaviors.add(new ApproachBehavior());
		
		// A plain ShapeBody prototype with scaled and shaded off, so it keeps the size and flat
		// fill it is given.
		final ShapeBody finishMark = coloredScreenHost.template;
		finishMark.fillColor = Color.WHITE;
		finishMark.strokeColor = Color.TRANSPARENT;
		finishMark.style = Paint.Style.FILL;
		finishMark.scaled = false;
		finishMark.shaded = false;
	}
	
	@Override
	protected void createFactories(int queueSize) {
		// The inherited factories are created first, then the six declared here.
		super.createFactories(queueSize);
		
		// coloredScreen and blockScreen take a fixed queue size of 100, whatever queueSize is; the
		// rest use the parameter.
		this.coloredScreen = new ColoredBlockScreen(100);
		this.outlineScreen = new OutlineScreen(queueSize);
		this.shapeScreen = new ShapeScreen(queueSize);
		this.coloredScreenHost = new EntityFactory<ShapeBody>(ShapeBody.class, queueSize);
		this.blockScreen = new BlockScreen(100);
		this.barFactory = new EntityFactory<BarBody>(BarBody.class, queueSize);
	}
	
	@Override
	public void bindLevel(GameWorld level, int depth) {
		super.bindLevel(level, depth);
		
		// Turns pooling on for the inherited effectFactory once a level is bound.
		effectFactory.usePool = true;
		
		// Any factory added in createFactories must also be attached here, or it has no level to
		// spawn into.
		this.coloredScreen.attach(level, depth);
		this.outlineScreen.attach(level, depth);
		this.shapeScreen.attach(level, depth);
		this.coloredScreenHost.attach(level, depth);
		this.blockScreen.attach(level, depth);
		this.barFactory.attach(level, depth);
	}
}
