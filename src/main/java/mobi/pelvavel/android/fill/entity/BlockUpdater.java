/*
 * state, changed through the inherited stay and finish, picks the phase: 2 approaches the cell and
 * lands, 4 tracks it, 8 returns to homeX, homeY; a cleared row overrides them all.
 */
package mobi.pelvavel.android.fill.entity;

import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

/**
 * Moves a block to its board cell while entering and lands it there: the cell takes the block's
 * flags and drops C_CLEARED. Staying, it follows the moving board. Leaving takes it back to where it spawned.
 * Once its row clears, the move counts for the play scene and the block fades out and ends.
 */
public class BlockUpdater extends PhasedBehavior {
	/** Share of the way to the cell covered each frame. */
	public float speed = 0.2f;
	/** Alpha lost each frame while fading. */
	public int fadeStep = 15;
	private boolean cleared;

	@Override
	protected PhasedBehavior newInstance() {
		return new BlockUpdater();
	}

	@Override
	public void update(Body target) {
		BlockEvent block = (BlockEvent) target;
		Row row = block.row;
		// cleared latches, so onMove runs at most once per block however many frames the row stays
		// inactive.
		if (!cleared && !row.active) {
			cleared = true;
			// A board that was emptied as a whole leaves its rows without one; that is no move.
			if (row.board != null && Scene.current() instanceof PlayScene) {
				((PlayScene) Scene.current()).onMove(block);
			}
		}
		if (cleared) {
			// With alpha 255 and a step of 15, sixteen frames bring it to 15 and the next ends the
			// block.
			if (block.alpha <= fadeStep) {
				block.active = false;
			} else {
				block.alpha -= fadeStep;
			}
			return;
		}

		// Rows count from the one nearest the pad; the newest enters at the top as the board fills.
		GameWorld world = block.getWorld();
		// With the margin, a board 8 rows high on a stage 900 tall gives cells of 100.
		float cell = BlockEvent.cellSize(row.board.height, world.stage.height, true);
		float x = BlockEvent.positionX(block.column, row.board.width, world.stage.width);
		// fillProgress 3, step 0 and row index 0 give 2.5 cells, so 250; index 2 gives 50, nearer
		// the top; mirrored turns 250 into 650.
		float y = (row.board.fillProgress + block.step - row.index - 0.5f) * cell;
		if (block.mirrored) {
			y = world.stage.height - y;
		}

		switch (state) {
		case 2:
			block.posX += (x - block.posX) * speed;
			block.posY += (y - block.posY) * speed;
			if (Math.abs(x - block.posX) < 1 && Math.abs(y - block.posY) < 1) {
				// Adds the block's flag bits to the cell and clears C_CLEARED in one write.
				row.cells[block.column] = (row.cells[block.column] | block.flags) & ~Grid.C_CLEARED;
				stay(block);
			}
			break;
		case 4:
			// Snapped each frame, so the block moves with fillProgress as the board fills.
			block.posX = x;
			block.posY = y;
			break;
		case 8:
			block.posX += (homeX - block.posX) * speed;
			block.posY += (homeY - block.posY) * speed;
			if (Math.abs(homeX - block.posX) < 1 && Math.abs(homeY - block.posY) < 1) {
				finish(block);
			}
			break;
		default:
			break;
		}
	}
}
