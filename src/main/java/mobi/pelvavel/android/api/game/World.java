package mobi.pelvavel.android.api.game;

import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.FloatMath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.app.ScreenUtil;
import mobi.pelvavel.android.api.game.b.MoveListener;
import mobi.pelvavel.android.api.game.b.PositionListener;
import mobi.pelvavel.android.api.game.b.SizeListener;
import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.shape.Segment;

/**
 * Génère une grille de cellules contenant des alias vers les objets
 * qui les occupent - Ce monde géographique permet aux objets de trouver leurs
 * voisins efficacement
 * 
 */
public class World implements SensorEventListener, Serializable {
	/** Listeners, called when the screen orientation changes */
	public static final List<SizeListener> listeners = new ArrayList<SizeListener>();
	/**
	 * Maximum number of history items, which can be referenced at the same time.
	 */
	private static transient int historySize = 1000;
	/** History highway, single cyclic array memory alocated, never deleted */
	private static transient int[][] history = new int[historySize][2];
	/** Current history index */
	private static transient int historyIndex = 0;
	/** Current screen orientation 0-90 */
	public static int orientation;
	/** Currently used level */
	public transient GameWorld level;
	/** List of listeners for gravity changes */
	public final List<PositionListener> moveListeners = new ArrayList<PositionListener>();
	/** List of listeners for scaling changes */
	public final List<MoveListener> scaleListeners = new ArrayList<MoveListener>();
	/** Synchronize block between threads */
	public transient Object lock = new Object();
	public float width;
	public float height;
	/** Current scale */
	public float scale = 1;
	public float epsilon = 0.01f;
	public float maxValue = 1000f;
	/** Worldwide gravity in X axis */
	public float gravityX;
	/** Worldwide gravity in Y axis */
	public float gravityY;
	public float tilt = 0f;
	/** Axis mapping applied to sensor values, 0-3 */
	public int rotation;
	/** Tilt angle computed from {@link #sensorX} and {@link #sensorY} */
	public float tiltAngle = 0f;
	public float lastAngle = 0f;
	/** X gravity */
	public float sensorX;
	/** Y gravity */
	public float sensorY;
	/** Z gravity */
	public float sensorZ;
	/** Motion of the device as deltas in X,Y and Z axis */
	public float motion = 0f;
	public boolean inverted = false;
	public boolean locked = false;
	/** Grid row count */
	public int rows;
	/** Grid column count */
	public int columns;
	/** Width of the cell */
	public float cellWidth = 501;
	/** Height of the cell */
	public float cellHeight = 501;
	/** 2D array of grid cells */
	public transient GridCell[][] cells;
	/** All objects to be checked for spatial relations */
	public transient List<Body> objects = new ArrayList<Body>();
	/** Lists of {@link GridCell} occupied by objects */
	public transient HashMap<Body, List<GridCell>> objectCells = new HashMap<Body, List<GridCell>>();
	/** Shorter side of the screen */
	public static float shorterSide;
	/** Longer side of the screen */
	public static float longerSide;

	public World() {
	}

	/**
	 * Gets the grid cells crossed by a segment.
	 */
	private List<int[]> cellsForShape(Segment s) {
		// Returns the shared Scratch.shapeCells list. It is cleared on every call, so a caller
		// must copy entries out before the next call.
		Scratch.shapeCells.clear();

		// An empty grid, before setSize or setLevel, yields no cells instead of indexing an empty
		// array.
		if (columns == 0 || rows == 0) {
			return Scratch.shapeCells;
		}

		// c1 and c2 are slots in the shared history ring, and addCell keeps writing to that ring.
		// They stay valid only while fewer than historySize further entries are written.
		int[] c1 = toCell(s.camera.posX + s.start.x, s.camera.posY + s.start.y);
		int[] c2 = toCell(s.camera.posX + s.end.x, s.camera.posY + s.end.y);

		int dx = Math.abs(c2[0] - c1[0]);
		int dy = Math.abs(c2[1] - c1[1]);

		// Both deltas are at least 1, so the ratio never divides by zero and the outer loop runs
		// at least once. For example, a horizontal segment over columns 2..7 gives dx=5, dy=1,
		// ky=5; j runs -2..6, listing columns 0..8 of one row.
		if (dx <= 0) {
			dx = 1;
		}
		if (dy <= 0) {
			dy = 1;
		}

		// The walk steps one cell along the shorter axis, from the start cell through the end
		// cell. Each step covers a run of about k+4 cells along the longer axis, padded to catch
		// clipped cells. Consecutive runs overlap, so a cell can be listed more than once.
		if (dy < dx) {
			double ky = (double) dx / (double) dy;
			for (int i = 0; i <= Math.abs(c2[1] - c1[1]); i++) {
				for (int j = -2; j <= 1.0d + ky; j++) {
					// The sign steps from c1 towards c2. Equal coordinates step negatively, and
					// the padding still covers the start cell.
					double x = c1[0] + (ky * i + j) * ((c2[0] - c1[0] > 0) ? 1 : -1);
					double y = c1[1] + i * ((c2[1] - c1[1] > 0) ? 1 : -1);
					addCell(x, y);
				}
			}
		} else {
			double kx = (double) dy / (double) dx;
			for (int i = 0; i <= Math.abs(c2[0] - c1[0]); i++) {
				for (int j = -2; j <= 1.0d + kx; j++) {
					double x = c1[0] + (c2[0] - c1[0] > 0 ? 1 : -1) * i;
					double y = c1[1] + (kx * i + j) * ((c2[1] - c1[1] > 0) ? 1 : -1);
					addCell(x, y);
				}
			}
		}

		return Scratch.shapeCells;
	}

	/**
	 * Reads the screen size and sets the orientation.
	 */
	public static void updateScreenSize() {
		// The sides are stored regardless of orientation, so they stay stable when the device
		// rotates.
		Point size = ScreenUtil.screenSize(AppContext.context);
		float x = size.x;
		float y = size.y;
		if (x > y) {
			shorterSide = y;
			longerSide = x;
		} else {
			shorterSide = x;
			longerSide = y;
		}

		// Portrait maps to 90; landscape and undefined both map to 0.
		int orientation = AppContext.context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			setOrientation(90);
		} else {
			setOrientation(0);
		}
	}

	/**
	 * Adds the cell index if it lies inside the grid.
	 */
	private void addCell(double x, double y) {
		// Cells outside the grid are dropped. Because x and y are non-negative here, the int cast
		// truncates the same way floor would.
		if (x >= 0 && x < columns && y >= 0 && y < rows) {
			// The ring is static and shared by all worlds. An entry stays valid only until
			// historySize more entries are written.
			historyIndex++;
			if (historyIndex >= historySize) {
				historyIndex = 0;
			}

			history[historyIndex][0] = (int) x;
			history[historyIndex][1] = (int) y;
			Scratch.shapeCells.add(history[historyIndex]);
		}
	}

	/**
	 * Updates orientation and informs listeners.
	 * 
	 * @param o
	 */
	public static void setOrientation(int o) {
		// Listeners receive the new orientation first, then the old one.
		int old = orientation;
		orientation = o;

		for (int i = 0, n = listeners.size(); i < n; i++) {
			listeners.get(i).onResize(orientation, old);
		}
	}

	/**
	 * Rebuilds the grid from the world size.
	 */
	private void rebuildGrid() {
		synchronized (lock) {
			// ceil gives a partial edge strip its own column. For example, width 1200 / 501 = 2.4,
			// which gives 3 columns. The array is indexed [column][row].
			columns = (int) FloatMath.ceil(width / cellWidth);
			rows = (int) FloatMath.ceil(height / cellHeight);

			cells = new GridCell[columns][rows];

			for (int col = 0; col < columns; col++) {
				for (int row = 0; row < rows; row++) {
					GridCell cell = new GridCell(this);
					cell.row = row;
					cell.column = col;
					cells[col][row] = cell;
				}
			}
			// The bodies already held are filed again in the new cells.
			for (int i = 0, n = objects.size(); i < n; i++) {
				unregisterObject(objects.get(i));
				registerObject(objects.get(i));
			}
		}
	}

	/**
	 * Translates world coordinates to a grid index clamped to the grid.
	 */
	private int[] clampedCell(float xi, float yi) {
		// Anything outside the grid collapses onto the nearest edge cell. Callers must ensure
		// columns and rows are non-zero, or the index becomes -1.
		int[] cell = toCell(xi, yi);

		if (cell[0] >= columns) {
			cell[0] = columns - 1;
		}
		if (cell[0] < 0) {
			cell[0] = 0;
		}
		if (cell[1] >= rows) {
			cell[1] = rows - 1;
		}
		if (cell[1] < 0) {
			cell[1] = 0;
		}

		return cell;
	}

	/** Re-registers all the objects. */
	private void refreshObjects() {
		synchronized (lock) {
			for (int i = 0, n = objects.size(); i < n; i++) {
				Body o = objects.get(i);
				// Only moved, active bodies are re-registered; the moved flag is not cleared here.
				if (o.moved && o.isActive()) {
					// Unregistering first keeps a body from staying listed in the cells it has
					// left.
					unregisterObject(o);
					registerObject(o);
				}
			}
		}
	}

	/**
	 * Adds the object to the cells it occupies.
	 */
	private void registerObject(Body obj) {
		List<int[]> bcells = cellsFor(obj);
		// The entry must already exist, as created by addObject; otherwise ocells is null.
		List<GridCell> ocells = objectCells.get(obj);
		for (int i = 0, n = bcells.size(); i < n; i++) {
			int[] idx = bcells.get(i);
			GridCell c = cells[idx[0]][idx[1]];
			c.objects.add(obj);
			ocells.add(c);
		}
	}

	/**
	 * Translates world coordinates to grid index value
	 * 
	 * @param xi
	 * @param yi
	 * @return
	 */
	private int[] toCell(float xi, float yi) {
		// floor, rather than truncation, sends -0.5 to cell -1 instead of 0. For example, 1100 /
		// 501 maps to cell 2.
		int x = (int) FloatMath.floor(xi / cellWidth);
		int y = (int) FloatMath.floor(yi / cellHeight);

		historyIndex++;
		if (historyIndex >= historySize) {
			historyIndex = 0;
		}

		history[historyIndex][0] = x;
		history[historyIndex][1] = y;
		return history[historyIndex];
	}

	/** Unregisters the object from the grid. */
	private void unregisterObject(Body obj) {
		List<GridCell> ocells = objectCells.get(obj);
		if (ocells != null) {
			for (int i = 0, n = ocells.size(); i < n; i++) {
				ocells.get(i).objects.remove(obj);
			}
			// The list is cleared but kept in the map, so re-registering reuses it.
			objectCells.get(obj).clear();
		}
	}

	/**
	 * Gets all the cells for the physics body.
	 * 
	 */
	private List<int[]> cellsFor(Body obj) {
		// Mode 0 uses the bounding box. Any other mode uses only Segment shapes, so other shapes
		// occupy no cells.
		return (obj.shapeMode == 0) ? cellsForRect(obj) : cellsForShapes(obj);
	}

	/** Gets the cells occupied by axis aligned bounding box. */
	private List<int[]> cellsForRect(Body obj) {
		Scratch.bodyCells.clear();
		RectF r = obj.getBounds();
		if (r == null || columns == 0 || rows == 0) {
			return Scratch.bodyCells;
		}

		// Both corners are clamped, so a box partly or wholly outside still occupies the edge
		// cells. The loops below are inclusive.
		int[] cmin = clampedCell(r.left, r.top);
		int[] cmax = clampedCell(r.right, r.bottom);

		for (int i = cmin[0]; i <= cmax[0]; i++) {
			for (int j = cmin[1]; j <= cmax[1]; j++) {
				historyIndex++;
				if (historyIndex >= historySize) {
					historyIndex = 0;
				}

				history[historyIndex][0] = i;
				history[historyIndex][1] = j;
				Scratch.bodyCells.add(history[historyIndex]);
			}
		}

		return Scratch.bodyCells;
	}

	/** Gets the cells occupied by all the object shapes. */
	private List<int[]> cellsForShapes(Body obj) {
		Scratch.bodyCells.clear();

		for (int i = 0, n = obj.shapes.size(); i < n; i++) {
			if (obj.shapes.get(i) instanceof Segment) {
				// Entries are copied out because the next segment clears shapeCells.
				List<int[]> cells = cellsForShape((Segment) obj.shapes.get(i));
				for (int m = 0, mn = cells.size(); m < mn; m++) {
					Scratch.bodyCells.add(cells.get(m));
				}
			}
		}

		return Scratch.bodyCells;
	}

	public void setScale(float s) {
		float ls = scale;
		scale = s;

		for (int i = 0, n = scaleListeners.size(); i < n; i++) {
			// Listeners receive the new scale first, then the previous one.
			scaleListeners.get(i).onMove(this, s, ls);
		}
	}

	public void setGravity(float gx, float gy) {
		gravityX = gx;
		gravityY = gy;

		for (int i = 0, n = moveListeners.size(); i < n; i++) {
			moveListeners.get(i).onMove(this, gx, gy);
		}
	}

	public void setLevel(GameWorld level) {
		this.level = level;
		// lock and the collections are transient, so a deserialized World has none until a level
		// is set; a lock that other threads may hold is kept.
		if (lock == null) lock = new Object();
		synchronized (lock) {
			// The previous level's bodies leave with their cells.
			objects = new ArrayList<Body>();
			objectCells = new HashMap<Body, List<GridCell>>();
			// The grid is rebuilt before objects are added, so they register into the current cells.
			rebuildGrid();
			for (int i = 0, n = level.objects.size(); i < n; i++) {
				addObject(level.objects.get(i));
			}
		}
	}

	/** Adds the object and registers it in the grid. */
	public void addObject(Body obj) {
		// Non-collidable bodies never enter the grid or the objects list.
		if (obj.collidable) {
			synchronized (lock) {
				objects.add(obj);
				if (!objectCells.containsKey(obj)) {
					objectCells.put(obj, new ArrayList<GridCell>());
				}
				registerObject(obj);
			}
		}
	}

	/**
	 * The result includes obj itself once it is registered.
	 */
	public void collectNeighbors(Body obj, ArrayList<Body> neighbors) {
		neighbors.clear();
		neighbors.addAll(findNeighbors(obj));
	}

	public void update() {
		refreshObjects();
	}

	public void setSize(float w, float h) {
		width = w;
		height = h;
		rebuildGrid();
	}

	public void removeObject(Body obj) {
		if (obj != null) {
			synchronized (lock) {
				unregisterObject(obj);
				objects.remove(obj);
				objectCells.remove(obj);
			}
		}
	}

	/**
	 * Gets all the neighboring objects, checks all the cells occupied by the
	 * object for other objects and retrieves their instances.
	 */
	public List<Body> findNeighbors(Body obj) {
		synchronized (lock) {
			// The shared Scratch.neighbors list is overwritten by the next call. collectNeighbors
			// copies it for that reason.
			Scratch.neighbors.clear();
			List<int[]> bcells = cellsFor(obj);
			for (int i = 0, n = bcells.size(); i < n; i++) {
				int[] cidx = bcells.get(i);
				GridCell c = cells[cidx[0]][cidx[1]];
				for (int m = 0, mn = c.objects.size(); m < mn; m++) {
					// The linear contains check keeps each body once, even when it spans several
					// or duplicate cells.
					if (!Scratch.neighbors.contains(cells[cidx[0]][cidx[1]].objects.get(m))) {
						Scratch.neighbors.add(cells[cidx[0]][cidx[1]].objects.get(m));
					}
				}
			}
			return Scratch.neighbors;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float sx = 0;
		float sy = 0;

		// rotation swaps or negates axes; any value outside 0-3 leaves sx and sy at 0.
		switch (rotation) {
		case 0:
			sx = event.values[0];
			sy = event.values[1];
			break;
		case 1:
			sx = event.values[1];
			sy = event.values[0];
			break;
		case 2:
			sx = event.values[0];
			sy = event.values[1] * -1;
			break;
		case 3:
			sx = event.values[1];
			sy = event.values[0] * -1;
			break;
		}

		float sz = event.values[2];

		// This is the sum of absolute changes since the last reading. For example, from (0, 9.8,
		// 0) to (1, 9.3, 0.2) gives 1.7.
		motion = Math.abs(sx - sensorX) + Math.abs(sy - sensorY) + Math.abs(sz - sensorZ);

		sensorX = sx;
		sensorY = sy;
		sensorZ = sz;
		// The angle uses the remapped values, not the raw sensor axes.
		tiltAngle = Trig.atan2Deg(sensorX, sensorY);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
