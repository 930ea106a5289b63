/*
 * Draws a translucent grid of squares colored by a linear gradient over rows and columns, and
 * animates it by drifting six step values. setBounds sizes and fills colors, so it must run before
 * draw or update, since colors stays null until then. update first adjusts each velocity with
 * bounceVelocity, then moves each step and recomputes every cell. draw paints each cell at alpha
 * 76.
 */
package mobi.pelvavel.android.fill.tile;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.c.Body;
import mobi.pelvavel.android.api.game.util.RandomUtil;
import mobi.pelvavel.android.api.game.util.Scratch;

public class GradientBackground extends Body {
	
	public float redColStep = 1;
	public float redRowStep = 2;
	public float greenColStep = 3;
	public float greenRowStep = 4;
	public float blueColStep = 5;
	public float blueRowStep = 6;
	
	public float cellSize = 20;
	
	public float redColVelocity = 0.01f;
	public float redRowVelocity = -0.01f;
	
	public float greenColVelocity = 0.01f;
	public float greenRowVelocity = -0.01f;
	
	public float blueColVelocity = 0.01f;
	public float blueRowVelocity = -0.01f;
	
	public int[][] colors;
	
	/**
	 * Replaces the velocity with a random magnitude between 0.005 and 0.02 when the next position
	 * would leave 0 to 10. Example: pos 9.995, vel 0.01 gives a sum of 10.005, so the velocity
	 * turns negative. This runs before each step moves, so steps starting in that range stay in
	 * it.
	 */
	private float bounceVelocity(float pos, float vel) {
		float sum = pos + vel;
		if (sum < 0) {
			vel = RandomUtil.range(0.005f, 0.02f);
		} else if (sum > 10) {
			vel = -1 * RandomUtil.range(0.005f, 0.02f);
		}
		return vel;
	}
	
	
	
	private int[][] buildColors() {
		// One extra row and column cover any partial cell. Example: height 100, cellSize 20 gives
		// 6 rows.
		int[][] colors = new int[(int)(height / cellSize) + 1][(int)(width / cellSize) + 1];
		
		for (int i = 0; i < colors.length; i++) {
			for (int l = 0; l < colors[i].length; l++) {
				// Sums past 255 are clamped, as update does.
				colors[i][l] = Color.rgb(Math.min(255, (int) (redRowStep * i + redColStep * l)), Math.min(255, (int) (greenRowStep * i + greenColStep * l)), Math.min(255, (int) (blueRowStep * i + blueColStep * l)));
			}
		}
		
		return colors;
	}
	
	
	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		colors = buildColors();
	}
	
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		
		PointF p = getPosition();
		Paint paint = preparePaint();
		// Treats the body position as the grid's center.
		float startX = p.x - width / 2 + cellSize / 2;
		float startY = p.y - height / 2 + cellSize / 2;
		
		for (int i = 0; i < colors.length; i++) {
			
			for (int l = 0; l < colors[i].length; l++) {
				Scratch.rect.left = startX - cellSize / 2 + cellSize * l;
				Scratch.rect.top = startY - cellSize / 2 + cellSize * i;
				Scratch.rect.right = startX + cellSize / 2 + cellSize * l;
				Scratch.rect.bottom = startY + cellSize / 2 + cellSize * i;
				
				paint.setColor(colors[i][l]);
				// Alpha is set after setColor, because setColor replaces the alpha channel.
				paint.setAlpha(76);
				canvas.drawRect(Scratch.rect, paint);
			}
			
		}
	}
	
	
	@Override
	public void update() {
		redColVelocity = bounceVelocity(redColStep, redColVelocity);
		redRowVelocity = bounceVelocity(redRowStep, redRowVelocity);
		greenColVelocity = bounceVelocity(greenColStep, greenColVelocity);
		greenRowVelocity = bounceVelocity(greenRowStep, greenRowVelocity);
		blueColVelocity = bounceVelocity(blueColStep, blueColVelocity);
		blueRowVelocity = bounceVelocity(blueRowStep, blueRowVelocity);
		
		redColStep += redColVelocity;
		redRowStep += redRowVelocity;
		greenColStep += greenColVelocity;
		greenRowStep += greenRowVelocity;
		blueColStep += blueColVelocity;
		blueRowStep += blueRowVelocity;
		
		for (int i = 0; i < colors.length; i++) {
			for (int l = 0; l < colors[i].length; l++) {
				// Example: redRowStep 2, redColStep 1 at i 0, l 0 gives red = 2 + 1 = 3. Each
				// channel is clamped to 0 to 255.
				int red = (int) (redRowStep * (i + 1) + redColStep * (l + 1));
				int green = (int) (greenRowStep * (i + 1) + greenColStep * (l + 1));
				int blue = (int) (blueRowStep * (i + 1) + blueColStep * (l + 1));
				if (red < 0) red = 0;
				if (red > 255) red = 255;
				if (green < 0) green = 0;
				if (green > 255) green = 255;
				if (blue < 0) blue = 0;
				if (blue > 255) blue = 255;
				colors[i][l] = Color.rgb(red, green, blue);
			}
		}
	}
}
