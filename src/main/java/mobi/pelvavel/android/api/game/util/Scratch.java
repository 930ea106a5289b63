/*
 * Every field is a static final instance created once and written in place; a reader must use or
 * copy a value before any other call writes the same field, as Body.overlaps does with bounds.
 */
package mobi.pelvavel.android.api.game.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.shape.BodySnapshot;

/**
 * Shared scratch objects, reused to spare allocations. Each holds a result only until the next
 * call that writes it.
 */
public class Scratch {
	public static final ArrayList<Body> removalQueue = new ArrayList<Body>();
	public static final ArrayList<Body> pickResults = new ArrayList<Body>();
	public static final ArrayList<Body> neighbors = new ArrayList<Body>();
	public static final ArrayList<int[]> shapeCells = new ArrayList<int[]>();
	public static final ArrayList<int[]> bodyCells = new ArrayList<int[]>();
	public static final BodySnapshot collisionFirst = new BodySnapshot();
	public static final BodySnapshot collisionSecond = new BodySnapshot();
	public static final PointF gamePoint = new PointF();
	public static final PointF point = new PointF();
	public static final PointF polarPoint = new PointF();
	public static final PointF screenPoint = new PointF();
	public static final PointF worldPoint = new PointF();
	/**
	 * Written by Body.getPosition and returned from it.
	 */
	public static final PointF position = new PointF();
	/**
	 * Button.drawShape rewrites this for each of its three rectangles.
	 */
	public static final RectF rect = new RectF();
	public static final RectF area = new RectF();
	/**
	 * Written by Body.getBounds; overlaps copies it out before the second call.
	 */
	public static final RectF bounds = new RectF();
	public static final RectF hitRect = new RectF();
	public static final Rect textBounds = new Rect();
	public static final Path path = new Path();
}
