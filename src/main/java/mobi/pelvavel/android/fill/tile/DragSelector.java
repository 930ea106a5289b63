/*
 * Turns a touch drag across the grid into a set of cells and drops them into the board as locked
 * blocks. onPress captures the first touch state, and onClick reads that state. While the drag
 * lasts, onClick maps the touch position to a (col, row) cell and appends it to path, filling any
 * skipped cells. On ACTION_UP or ACTION_CANCEL it calls commitPath, which picks how far the shape
 * can fall, inserts rows when it does not fit, and creates one BlockEvent per cell. path is shared
 * with draw and guarded by synchronized blocks; attach registers with the world's touch handlers
 * and detach removes it.
 */
package mobi.pelvavel.android.fill.tile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

import mobi.pelvavel.android.api.state.PhysicsState;
import mobi.pelvavel.android.api.game.GameWorld;
import mobi.pelvavel.android.api.game.Scene;
import mobi.pelvavel.android.api.game.b.ClickListener;
import mobi.pelvavel.android.api.game.b.PhasedBehavior;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.c.BodyInfo;
import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.util.SoundManager;
import mobi.pelvavel.android.fill.R;
import mobi.pelvavel.android.fill.game.BlockGame;
import mobi.pelvavel.android.fill.model.Grid;
import mobi.pelvavel.android.fill.model.Row;
import mobi.pelvavel.android.fill.play.PlayScene;
import mobi.pelvavel.android.fill.tile.block.BlockEvent;

public class DragSelector extends Body implements ClickListener {

	/**
	 * Maximum number of cells in a dragged path
	 */
	public int maxPathLength = 200;
	
	/**
	 * Cells the user is selecting
	 */
	public ArrayList<Point> path = new ArrayList<Point>();
	
	
	/**
	 * Last cell visited while dragging
	 */
	private int lastRow = -1, lastCol = -1;
	public PhysicsState touchEvent = null;
	private float cellWidth = 0;
	private float cellHeight = 0;
	
	
	public Grid board;
	public boolean inverted;

	
	
	
	
	
	/**
	 * Linear scan over path. Point.x holds the column and Point.y holds the row.
	 */
	private boolean containsPoint(int row, int col) {
		synchronized (path) {
			for (int i = 0, s = path.size(); i < s; i++) {
				if (path.get(i).x == col && path.get(i).y == row) {
					return true;
				}
			}
			return false;
		}
	}
	
	
	
	/**
	 * Example: posX 0, width 400, board.width 8, col 2 gives 400 * 2.5 / 8 = 125.
	 */
	private float columnCenter(int col) {
		return posX + width * (col + 0.5f) / board.width;
	}
	
	
	/**
	 * Truncates toward zero. Example: width 400, board.width 8, x 130 gives 2.6, which becomes
	 * column 2.
	 */
	private int columnAt(float x) {
		return (int) (board.width * x / width);
	}
	
	
	/**
	 * Fill in gaps due to fast dragging
	 */
	private void fillGaps(int col, int row) {
		// The new cell is already appended, so fewer than two entries means there is no earlier
		// cell to bridge from.
		if (path.size() < 2) return;
		int xDiff = col - lastCol;
		int yDiff = row - lastRow;
		int absX = Math.abs(xDiff);
		int absY = Math.abs(yDiff);
		if (absX > 1 || absY > 1) {
			// Steps along the longer axis from the last cell while keeping the other coordinate
			// fixed. Example: from (col 2, row 3) to (2, 7) it adds rows 4, 5 and 6. From (0, 0)
			// to (3, 1) it adds (1, 0) and (2, 0). The added cells may repeat existing ones;
			// commitPath removes duplicates.
			if (absX <= absY) {
				for (int l = 1; l < absY; l++) {
					path.add(new Point(lastCol, lastRow + (l * yDiff) / absY));
				}
			} else {
				for (int l = 1; l < absX; l++) {
					path.add(new Point(lastCol + (l * xDiff) / absX, lastRow));
				}
			}
		}
	}
	
	
	private float rowToY(int row) {
		return inverted ?
			posY + height * row : posY - height * row;
	}
	
	
	/**
	 * Example, not inverted: posY 500, height 50, y 480 gives (500 - 480 + 50) / 50 = 1.4, which
	 * becomes row 1.
	 */
	private int yToRow(float y) {
		return inverted ?
			(int) ((y - this.posY) /  height) : (int) ((this.posY - y + height) / height);
	}
	
	
	/**
	 * True when every path cell, shifted down by delta rows, lands on an empty cell, or on a split
	 * cell whose next row is empty. Shifted rows outside the board are accepted. A cell with no
	 * path cell directly above it also fails if its column's landing row lies below the shifted
	 * row.
	 */
	private boolean canFall(int delta) {
		for (int i = 0; i < path.size(); i++) {
			Point p = path.get(i);
			
			//Now, let's find out if this piece fits
			int checkRow = p.y - delta;
			if (checkRow >= 0 && checkRow < board.rows.size()) {
				Row row = board.rows.get(checkRow);
				Row nextRow = null;
				if (checkRow + 1 >= 0 && checkRow + 1 < board.rows.size()) {
					nextRow = board.rows.get(checkRow + 1);
				}
				if (Grid.hasFlag(Grid.C_EMPTY, row.cells[p.x]) ||
						(Grid.hasFlag(Grid.C_SPLIT, row.cells[p.x]) && nextRow != null && Grid.hasFlag(Grid.C_EMPTY, nextRow.cells[p.x]))) {
					if (!containsPoint(p.y + 1, p.x)) {
						Row landingRow = board.findLandingRow(p.x);
						if (landingRow != null && landingRow.index < checkRow) {
							return false;
						}
					}
				} else {
					return false;
				}
			}
		}
		return true;
	}
	
	
	private void commitPath() {
		synchronized (path) {
			
			// Outside a PlayScene, scenes whose sceneId is below 50 discard the drag without
			// placing anything.
			if (!(Scene.current() instanceof PlayScene) && Scene.current().sceneId < 50) {
				path.clear();
				return;
			}
			
			// Determine the best place to fall.
			int spaceLimit = Integer.MAX_VALUE;
			int topPoint = 0;
			
			removeDuplicates();
			
			for (int i = 0, s = path.size(); i < s; i++) {
				Point p = path.get(i);
				
				if (!containsPoint(p.y + 1, p.x)) {
					Row landingRow = board.findLandingRow(p.x);
					int rowLimit = landingRow != null ? landingRow.index : -1;
					
					// Skips this candidate when the whole shape cannot drop by the same distance.
					if (!canFall(p.y - rowLimit)) continue;
					
					// Keeps the candidate whose landing row is no higher than the best so far and
					// whose own row is at least as high. topPoint is the path row that anchors
					// placement.
					if (spaceLimit >= rowLimit && topPoint <= p.y) {
						topPoint = p.y;
						spaceLimit = rowLimit;
					}
				}
			}
			
			
			// Inserts topPoint + 1 rows at the top so the anchor row has somewhere to land.
			if (spaceLimit == -1) { //No room for us to fall!
				for (int i = 0; i <= topPoint; i++) {
					board.insertRow(0);
				}
				spaceLimit = topPoint;
			}
			
			for (int i = 0, s = path.size(); i < s; i++) {
				Point p = path.get(i);
				// Each cell lands at spaceLimit + (p.y - topPoint). Example: topPoint 3,
				// spaceLimit 1, p.y 2 gives row 0.
				int relative = p.y - topPoint;
				Row row;
				if (spaceLimit + relative < 0) { //No room at the top!
					// Example: topPoint 3, spaceLimit 0, p.y 1 gives inserts = 2, so two rows are
					// inserted in total and the cell goes into the new row 0. Every insert shifts
					// existing rows down, so spaceLimit is increased to keep later offsets
					// aligned.
					int inserts = (topPoint - p.y) - spaceLimit;
					for (int l = 1; l < inserts; l++) {
						board.insertRow(0);
						spaceLimit++;
					}
					row = board.insertRow(0);
					spaceLimit++;
				} else if (spaceLimit + relative >= board.rows.size()) { //No room at the bottom!
					row = board.insertRow(board.rows.size());
				} else {
					row = board.rows.get(spaceLimit + relative);
				}
				
				// The board cell is marked as taken immediately, and the block is created with its
				// own flags.
				row.cells[p.x] = Grid.C_LOCKED | Grid.C_CLEARED;
				
				BlockEvent blockEvent = BlockGame.instance.coloredScreen
						.createBlock(row, board, p.x, Grid.C_FULL | Grid.C_LOCKED, inverted, false);
				
				// The block starts at the dragged cell's screen position, not at the landing row.
				blockEvent.posX = columnCenter(p.x);
				blockEvent.posY = rowToY(p.y);
			}
			
			path.clear();
			
			SoundManager.play(R.raw.swosh);

			if (Scene.current() instanceof PlayScene) {
				PlayScene playScene = (PlayScene) Scene.current();
				// A positive count adds a chain, a negative count penalizes, and zero does
				// nothing.
				int rows = board.countActiveRows();
				if (rows > 0) {
					playScene.addChain(rows);
				} else if (rows < 0) {
					playScene.penalize();
				}
			}
		}
	}
	
	
	/**
	 * O(n²) pass that keeps the first occurrence of each cell. Decrementing l re-checks the
	 * element that shifted into the removed slot.
	 */
	private void removeDuplicates() {
		for (int i = 0; i < path.size(); i++) {
			Point a = path.get(i);
			for (int l = i + 1; l < path.size(); l++) {
				Point b = path.get(l);
				if (a.equals(b.x, b.y)) {
					path.remove(l);
					l--;
				}
			}
		}
	}



	
	
	
	@Override
	public void draw(Canvas canvas) {
		PointF p = getPosition();
		Paint paint = preparePaint();
		
		/**
		 * Draw all of the column outlines and the selected cells.
		 */
		for (int col = 0; col < board.width; col++) {
			float cc = columnCenter(col);
			
			
			// The outline is inset by half the stroke width so the stroke stays inside the cell.
			Scratch.rect.left = cc - cellWidth / 2 + paint.getStrokeWidth() / 2;
			Scratch.rect.top = p.y + paint.getStrokeWidth() / 2;
			Scratch.rect.right = cc + cellWidth / 2 - paint.getStrokeWidth() / 2;
			Scratch.rect.bottom = p.y + cellHeight - paint.getStrokeWidth() / 2;
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(strokeColor);
			canvas.drawRect(Scratch.rect, paint);
			
			// Only rows 0 to 9 are checked, matching the row < 10 limit in onClick.
			for (int row = 0; row < 10; row++) {
				if (containsPoint(row, col)) {
					float y = rowToY(row);
					Scratch.rect.left = cc - cellWidth / 2;
					Scratch.rect.top = y;
					Scratch.rect.right = cc + cellWidth / 2;
					Scratch.rect.bottom = y + cellHeight;
					paint.setStyle(Paint.Style.FILL);
					// Alpha falls with height: row 0 gives 150 and row 9 gives 15. The top-half
					// highlight uses a third of that, so row 0 gives 50.
					paint.setColor(Color.argb(150 - (row * 15), 255, 255, 255));
					canvas.drawRoundRect(Scratch.rect, 10, 10, paint);
					Scratch.rect.bottom = y + cellHeight/2;
					paint.setColor(Color.argb((150 - (row * 15))/3, 255, 255, 255));
					canvas.drawRoundRect(Scratch.rect, 10, 10, paint);
				}
			}
		}
		
	}
	
	

	
	

	@Override
	public void onClick(PhysicsState state) {
		// The state argument is ignored; this reads touchEvent, the state captured in onPress.
		if (touchEvent != null) {
			// When PhasedBehavior.isInState(this, 16, 8) holds, the drag is dropped without
			// committing.
			if (PhasedBehavior.isInState(this, 16, 8)) {
				touchEvent = null;
				path.clear();
				lastRow = -1;
				lastCol = -1;
			} else if (touchEvent.action == MotionEvent.ACTION_UP || touchEvent.action == MotionEvent.ACTION_CANCEL) { // the drag has ended
				commitPath();
				touchEvent  = null;
				lastRow = -1;
				lastCol = -1;
			} else {
				int row = yToRow(touchEvent.posY);
				int col = columnAt(touchEvent.posX);

				// Cells in row 10 or higher, columns past the grid, and additions once path
				// reaches maxPathLength are ignored.
				if (row < 10 && col < board.width && path.size() < maxPathLength) {
					if (row != lastRow || col != lastCol) {
						synchronized (path) {
							if (!containsPoint(row, col)) {
								path.add(new Point(col, row));
								fillGaps(col, row);
							}
						}
					}
					
					// Updated even when the cell is already in path, so fillGaps measures from the
					// latest cell touched.
					lastRow = row;
					lastCol = col;
				}
			}
		}
	}

	
	@Override
	public void attach(BodyInfo bi) {
		super.attach(bi);
		GameWorld world = getWorld();
		// board must be set before attach. Cell height uses board.height / 2 rows.
		cellWidth = BlockEvent.cellSize(board.width, world.stage.width);
		cellHeight = BlockEvent.cellSize(board.height / 2, world.stage.height, false);
		world.renderer.touchHandlers.add(this);
	}
	
	
	@Override
	public boolean contains(PointF p) {
		// Treats posX, posY as the top-left corner of the hit area.
		Scratch.hitRect.left = posX;
		Scratch.hitRect.top = posY;
		Scratch.hitRect.right = posX + width;
		Scratch.hitRect.bottom = posY + height;
		return Scratch.hitRect.contains(p.x, p.y);
	}
	
	
	@Override
	public void onPress(PhysicsState state) {
		super.onPress(state);
		
		// Only the first press of a drag is kept; later presses are ignored until onClick clears
		// touchEvent.
		if (touchEvent == null) {
			touchEvent = state;
		}
	}
	
	
	@Override
	public void detach() {
		super.detach();
		getWorld().renderer.touchHandlers.remove(this);
	}
	
}
