package mobi.pelvavel.android.api.game;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.c.Body;

/**
 * Grid cell in the {@link World} grid.
 * 
 * 
 */
public class GridCell {
	/**
	 * Cells are created only by World.rebuildGrid, which also sets row and column.
	 */
	final World owner;

	/** All the objects occupying current cell */
	public ArrayList<Body> objects;
	/** Row index in the grid */
	public int row;
	/** Column index in the grid */
	public int column;

	public GridCell(World world) {
		this.owner = world;
		objects = new ArrayList<Body>();
	}
}
