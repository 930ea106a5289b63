/*
 * Draws a closed triangle from the shared scratch path, centred on the origin and sized by width
 * alone.
 */
package mobi.pelvavel.android.api.graphics;

import android.graphics.Canvas;
import android.graphics.Path;

import mobi.pelvavel.android.api.game.Trig;
import mobi.pelvavel.android.api.game.util.Scratch;

public class TriangleShape extends Shape {

	/**
	 * One shared mutable instance, so changing its fields affects every user.
	 */
	public static final TriangleShape INSTANCE = new TriangleShape();

	@Override
	public void draw(Canvas canvas) {

		Path path = Scratch.path;
		path.reset();

		// The vertices use angles 30, 150 and 270 passed to Trig, each scaled by width/2; height
		// is never read.
		path.moveTo(width * Trig.cosDeg(30) / 2, width * Trig.sinDeg(30) / 2);
		path.lineTo(width * Trig.cosDeg(150) / 2, width * Trig.sinDeg(150) / 2);
		path.lineTo(width * Trig.cosDeg(270) / 2, width * Trig.sinDeg(270) / 2);
		path.close();
		canvas.drawPath(path, preparePaint());
	}
}
