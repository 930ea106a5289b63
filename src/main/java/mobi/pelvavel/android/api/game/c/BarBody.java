/*
 * Draws a progress bar: first a stroke-colored frame, then a fill-colored rectangle whose width
 * follows displayedValue. update eases displayedValue toward targetValue, and only mode 0 draws
 * the fill.
 */
package mobi.pelvavel.android.api.game.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import mobi.pelvavel.android.api.game.util.Scratch;

/** Defines a traditional bar graphic to indicate some progress
 *
 */
public class BarBody extends Body {

    public float targetValue = 0;
    public float maxValue = 10;
    public float minValue = 0;
    public int mode = 0;
    public float smoothing = 0.05f;
    /**
     * The value the fill shows; it starts at 0 and trails targetValue.
     */
    private float displayedValue = 0f;

    /** Constructor */
    public BarBody() {
        super();

    }

    /**
     * The fill stays anchored at the frame's left edge and grows rightward with displayedValue.
     */
    private void drawBar(Canvas canvas) {
        PointF drawPosition = getPosition();

        Paint paint = preparePaint();

        Scratch.area.left = drawPosition.x - width*0.5f;
        Scratch.area.top = drawPosition.y - height*0.5f;
        // Fill width scales displayedValue's distance above minValue by the range size: width 100,
        // range 5 to 15 and value 10 give a fill of 50.
        Scratch.area.right = Scratch.area.left + width * (displayedValue-minValue)/(maxValue-minValue);
        Scratch.area.bottom = drawPosition.y + height*0.5f;

        paint.setColor(fillColor);
        canvas.drawRect(Scratch.area, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The frame is drawn before the fill so the fill paints over it; both overwrite the shared
        // Scratch.area.
        drawFrame(canvas);

        switch (mode) {
        case 0:
            drawBar(canvas);
            break;
        }
    }

    protected void drawFrame(Canvas canvas) {
        PointF pos = getPosition();
        Paint paint = preparePaint();

        Scratch.area.left = pos.x - width*0.5f;
        Scratch.area.top = pos.y - height*0.5f;
        Scratch.area.right = pos.x + width*0.5f;
        Scratch.area.bottom = pos.y + height*0.5f;

        paint.setColor(strokeColor);
        canvas.drawRect(Scratch.area, paint);
    }

    @Override
    public void update() {
        super.update();

        // With smoothing 0.05, moving from 0 toward 10 shows 0.5, then 0.975, closing 5% of the
        // gap each update.
        displayedValue = displayedValue + (targetValue - displayedValue)*smoothing;
    }
}
