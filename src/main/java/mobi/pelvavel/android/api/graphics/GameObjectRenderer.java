/*
 * Draws one Body if it is visible, scaling by world.scale about a fixed point when the body is
 * scaled. It then draws the body turned about its anchor, undoes the scale, and draws the overlay
 * unscaled.
 */
package mobi.pelvavel.android.api.graphics;

import android.graphics.Canvas;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.World;
import mobi.pelvavel.android.api.game.c.Body;

public class GameObjectRenderer {
	public static void drawGameObject(World world, Canvas canvas, Body go) {
		if (go.visible) {
			if (go.scaled) {
				// Scale by the world scale around the centre of the screen
				canvas.save();
				canvas.scale(world.scale, world.scale, World.shorterSide / 2.0F,
						World.longerSide / 2.0F);
			}

			PointF position = go.getPosition();
			go.drawWithPivot(canvas, position.x, position.y, go.rotation,
					go.anchor.posX, go.anchor.posY, go.anchor.rotation);

			// This restore must match the save made above, so both branches check go.scaled.
			if (go.scaled) {
				canvas.restore();
			}

			go.drawOverlay(canvas);
		}
	}
}
