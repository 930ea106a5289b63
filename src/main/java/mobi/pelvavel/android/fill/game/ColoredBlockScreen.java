package mobi.pelvavel.android.fill.game;

import android.graphics.Color;
import android.graphics.Paint;

import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.a.EntityFactory;
import mobi.pelvavel.android.fill.entity.BlockUpdater;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.palette.PieceBitmaps;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

/**
 * Pooled but not added to the level on spawn. createBlock adds each block to the level itself at
 * this factory's layer.
 */
public class ColoredBlockScreen extends EntityFactory {
	public ColoredBlockScreen(int queueSize) {
		super(BlockEvent.class, queueSize);
		
		this.addToLevel = false;
		this.usePool = true;
	}

	protected BlockEvent createTemplate() {
		final BlockEvent result = (BlockEvent) super.createPrototype();
		result.behaviors.add(new BlockUpdater());
		
		return result;
	}

	@Override
	protected Body createPrototype() {
		return createTemplate();
	}

	/**
	 * When mirrored and cover are equal, y is 1.25 times the viewport height, otherwise -0.25 times.
	 * With an 800-high viewport, that is 1000 or -200.
	 */
	public BlockEvent createBlock(Row row, Grid board, int column, int flags, boolean mirrored, boolean cover) {		
		// the block starts just above or just below the visible area
		BlockEvent spawned = (BlockEvent) spawnRect(BlockEvent.positionX(column, board.width, level.stage.width), 
						mirrored ? (cover ? level.stage.height * 1.25f : level.stage.height * -0.25f) :
							   (cover ? level.stage.height * -0.25f : level.stage.height * 1.25f), 
					    BlockEvent.cellSize(board.width, level.stage.width),
					    BlockEvent.cellSize(board.height, level.stage.height, true));
		
		spawned.collidable = false;	
		spawned.style = Paint.Style.FILL;
		spawned.fillColor = Color.BLACK;
		spawned.row = row;
		spawned.step = board.riseStep; 
		spawned.column = column;
		spawned.flags = flags;
		spawned.mirrored = mirrored;
		
		// The stage of the current PlayScene picks the bitmap, and stage 1 is used outside one.
		// Modulo wraps it, so with 4 bitmaps stage 5 takes index 1.
		Scene scene = Scene.current();
		int lv = 1;
		if (scene instanceof PlayScene)
			lv = (int) ((PlayScene) scene).getLevel();
		
		int numBlocks = PieceBitmaps.baseBitmaps.length;
		// The light set is indexed with the base set's length, so lightBitmaps needs at least as
		// many entries as baseBitmaps.
		if (Grid.hasFlag(Grid.C_LOCKED, spawned.flags))
			spawned.image = PieceBitmaps.lightBitmaps[lv % numBlocks];
		else
			spawned.image = PieceBitmaps.baseBitmaps[lv % numBlocks];
		
		level.addObject(spawned, layer);
		
		PhasedBehavior.finder.find(spawned).enter(spawned);
		return spawned;
	}
}
