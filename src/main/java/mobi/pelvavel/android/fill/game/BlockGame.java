package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.Display;
import mobi.pelvavel.android.api.game.Level;
import mobi.pelvavel.android.api.game.behavior.BasicBehavior;
import mobi.pelvavel.android.api.game.entity.DrawableEntity;
import mobi.pelvavel.android.api.game.entity.Marker;
import mobi.pelvavel.android.api.game.entity.widget.Button;
import mobi.pelvavel.android.api.game.entity.widget.Highlight;
import mobi.pelvavel.android.api.game.entity.widget.Popup;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.api.game.a.FactoryGroup;

/**
 * Single shared group of the game's factories, built with 10 layers.
 */
public class BlockGame extends FactoryGroup {
	public static final BlockGame instance = new BlockGame(10);
	
	public OutlineScreen outlineScreen;
	public ShapeScreen shapeScreen;
	public EntityFactory<Marker> coloredScreenHost;
	public ColoredBlockScreen coloredScreen;
	public BlockScreen blockScreen;
	
	protected BlockGame(int layers) {
		super(layers);
	}
	
	// configures the shared prototypes of every factory once
	@Override
	public void setup() {
		// shapeScreen and coloredScreenHost are read here, so createFactories must have run before
		// setup. Each prototype gets its own BasicBehavior instance.
		final Button lock = (Button) shapeScreen.prototype;
		lock.drawable.paintStyle = Paint.Style.FILL;
		lock.drawable.textSize = Display.defaultWidth * 0.05f;
		final BasicBehavior lockStroke = new BasicBehavior();
		lock.updaters.add(lockStroke);
		
		final Highlight highlight = highlightFactory.prototype;
		highlight.strokeColor = Color.WHITE;
		highlight.strokeWidth = 3.0f;
		highlight.overlay.fillColor = Color.WHITE;
		final BasicBehavior highlightStroke = new BasicBehavior();
		highlight.updaters.add(highlightStroke);

		
		final DrawableEntity block = (DrawableEntity) labelFactory.prototype;
		block.fillColor = Color.WHITE;
		block.paintStyle = Paint.Style.FILL;
		final BasicBehavior blockStroke = new BasicBehavior();
		block.updaters.add(blockStroke);
		
		final Popup popup = popupFactory.prototype;
		final BasicBehavior strokePopup = new BasicBehavior();
		popup.paintStyle = Paint.Style.STROKE;
		popup.fillColor = Color.WHITE;
		popup.strokeColor = Color.WHITE;
		popup.drawable.textSize = Display.defaultWidth * 0.075f;
		popup.drawable.fillColor = Color.WHITE;
		popup.strokeWidth = 3.0f;
		popup.updaters.add(strokePopup);
		
		// With a transparent stroke, only the white fill of the finish marker is drawn.
		final Marker finishMark = coloredScreenHost.prototype;
		finishMark.fillColor = Color.WHITE;
		finishMark.strokeColor = Color.TRANSPARENT;
		finishMark.paintStyle = Paint.Style.FILL;
		finishMark.scalable = false;
		finishMark.shaded = false;
	}
	
	@Override
	protected void createFactories(int queueSize) {
		super.createFactories(queueSize);
		
		// coloredScreen and blockScreen use a fixed queue size of 100 instead of the group's
		// queueSize.
		this.coloredScreen = new ColoredBlockScreen(100);
		this.outlineScreen = new OutlineScreen(queueSize);
		this.shapeScreen = new ShapeScreen(queueSize);
		this.coloredScreenHost = new EntityFactory<Marker>(Marker.class, queueSize);
		this.blockScreen = new BlockScreen(100);
	}
	
	@Override
	public void bindLevel(Level level, int depth) {
		super.bindLevel(level, depth);
		
		labelFactory.usePool = true;
		
		// createBlock and createOutline read level, so their factories must be attached here
		// before being used.
		this.coloredScreen.attach(level, depth);
		this.outlineScreen.attach(level, depth);
		this.shapeScreen.attach(level, depth);
		this.coloredScreenHost.attach(level, depth);
		this.blockScreen.attach(level, depth);
	}
}
