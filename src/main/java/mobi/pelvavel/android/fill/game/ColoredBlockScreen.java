package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.behavior.Motion;
import mobi.pelvavel.android.api.game.entity.Entity;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.fill.entity.BlockUpdater;
import mobi.pelvavel.android.fill.entity.block.Block;
import mobi.pelvavel.android.fill.menu.play.GameScene;
import mobi.pelvavel.android.fill.model.Board;
import mobi.pelvavel.android.fill.model.Layout;
import mobi.pelvavel.android.fill.style.Palette;

/**
 * Pooled but not added to the level on spawn. createBlock adds each block to the level itself at
 * this factory's layer.
 */
public class ColoredBlockScreen extends EntityFactory {
	public ColoredBlockScreen(int queueSize) {
		super(queueSize);
		
		this.addToLevel = false;
		this.usePool = true;
	}

	protected Block createScene() {
		final Block result = (Block) super.createPrototype();
		final BlockUpdater mark = new BlockUpdater();
		result.updaters.add(mark);
		
		return result;
	}

	@Override
	protected Entity createPrototype() {
		return createScene();
	}

	/**
	 * When left and cover are equal, y is 1.25 times the viewport height, otherwise -0.25 times.
	 * With an 800-high viewport, that is 1000 or -200.
	 */
	public Block createBlock(Board blocks, Layout position, int value, int lifespan, boolean left, boolean cover) {		
		// the block starts just above or just below the visible area
		Block spawned = (Block) spawnScaled(Block.positionX(value, position.columns, level.viewport.width), 
						left ? (cover ? level.viewport.height * 1.25f : level.viewport.height * -0.25f) :
							   (cover ? level.viewport.height * -0.25f : level.viewport.height * 1.25f), 
					    Block.cellWidth(position.columns, level.viewport.width),
					    Block.cellHeight(position.rows, level.viewport.height, position.margin));
		
		spawned.collidable = false;	
		spawned.paintStyle = Paint.Style.FILL;
		spawned.fillColor = Color.BLACK;
		spawned.drawable = blocks;
		spawned.step = position.step; 
		spawned.value = value;
		spawned.lifespan = lifespan;
		spawned.mirrored = left;
		
		// The stage of the current GameScene picks the bitmap, and stage 1 is used outside one.
		// Modulo wraps it, so with 4 bitmaps stage 5 takes index 1.
		Scene world = Scene.current();
		int lv = 1;
		if (world instanceof GameScene)
			lv = (int) ((GameScene) world).getStage();
		
		int numBlocks = Palette.baseBitmaps.length;
		// The light set is indexed with the base set's length, so lightBitmaps needs at least as
		// many entries as baseBitmaps.
		if (Layout.hasFlag((byte) 4, spawned.lifespan))
			spawned.image = Palette.lightBitmaps[lv % numBlocks];
		else
			spawned.image = Palette.baseBitmaps[lv % numBlocks];
		
		level.add(spawned, layer);
		
		Motion.DEFAULT.of(spawned).apply(spawned);
		return spawned;
	}
}
