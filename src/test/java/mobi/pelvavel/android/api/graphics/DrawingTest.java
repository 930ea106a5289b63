/*
 * Pixel tests of the graphics shapes, drawn with Robolectric's native graphics into a 200 x 100
 * ARGB bitmap so real pixels can be inspected. A test draws with drawAt or a body's draw, then
 * checks single pixels or the leftmost and rightmost painted columns. The bitmap is erased between
 * draws whenever a check scans the whole image.
 */
package mobi.pelvavel.android.api.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import mobi.pelvavel.android.api.app.AppContext;
import mobi.pelvavel.android.api.game.c.BarBody;
import mobi.pelvavel.android.api.game.c.RectBody;
import mobi.pelvavel.android.fill.R;

/** Text, bitmaps, arrows, triangles and edge shapes draw what they should. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest {
    private final Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    private final Canvas canvas = new Canvas(bitmap);

    /**
     * Solid red fill, so painted pixels can be told apart from the transparent background and from
     * a blue stroke.
     */
    private static <T extends Shape> T filled(T shape) {
        shape.style = Paint.Style.FILL;
        shape.fillColor = Color.RED;
        return shape;
    }

    /** The painted columns, as {leftmost, rightmost}. */
    private int[] paintedColumns() {
        // When nothing is painted, the result is {Integer.MAX_VALUE, -1}.
        int left = Integer.MAX_VALUE, right = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        return new int[] {left, right};
    }

    @Test
    public void textTakesALineHeightPerLineAndAlignsOnItsOrigin() {
        TextShape one = filled(new TextShape()), two = filled(new TextShape());
        one.textSize = two.textSize = 20;
        one.text.setText("Hello");
        two.text.setText("Hello\nthere");
        one.updateSize();
        two.updateSize();
        // Two lines need more than 1.9 times the height of one.
        assertTrue(two.height > one.height * 1.9f);

        one.textAlign = 2;
        one.drawAt(canvas, 100, 10, 0);
        // textAlign 2 is right alignment, so no painted column lies past x 100; textAlign 0, next,
        // is left alignment.
        assertTrue("right-aligned text ends at its origin", paintedColumns()[1] <= 100);
        // Erased because paintedColumns scans the whole bitmap and would still see the last draw.
        bitmap.eraseColor(Color.TRANSPARENT);
        one.textAlign = 0;
        one.drawAt(canvas, 100, 10, 0);
        assertTrue("left-aligned text starts there", paintedColumns()[0] >= 100);

        bitmap.eraseColor(Color.TRANSPARENT);
        one.verticalAlign = 2;
        one.style = Paint.Style.FILL_AND_STROKE;
        // verticalAlign 2 places the text's bottom on y 90, and FILL_AND_STROKE draws a fill pass
        // and a stroke pass.
        one.drawAt(canvas, 100, 90, 0);
        // Rows above 90 minus the height minus 2 must stay empty in both passes.
        for (int y = 0; y < 90 - one.height - 2; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) assertEquals("both passes end on the origin's line", 0, Color.alpha(bitmap.getPixel(x, y)));
        }
        TextShape copy = (TextShape) one.cloneShape();
        copy.text.setText("Bye");
        // The clone holds its own text, so editing it leaves the original unchanged.
        assertEquals("Hello", one.text.toString());
    }

    @Test
    public void bitmapShapesDrawTheirImageCentred() {
        // The context is set before BitmapShape loads the drawable resource.
        AppContext.context = RuntimeEnvironment.getApplication();
        BitmapShape icon = new BitmapShape(R.drawable.games_leaderboards_white);
        icon.drawAt(canvas, 50, 50, 0);
        // Drawn centred, the image's middle pixel lands on (50, 50).
        assertEquals(icon.bitmap.getPixel(icon.bitmap.getWidth() / 2, icon.bitmap.getHeight() / 2), bitmap.getPixel(50, 50));
    }

    @Test
    public void arrowsTrianglesAndEdgeShapesFillTheirOutline() {
        ArrowShape arrow = filled(new ArrowShape());
        arrow.drawAt(canvas, 60, 90, 0);
        // The tip is at (60, 90), and the arrow body covers (61, 60), 30 above it.
        assertEquals("the arrow rises from its tip", Color.RED, bitmap.getPixel(61, 60));
        TriangleShape triangle = filled(new TriangleShape());
        triangle.setSize(40, 40);
        triangle.drawAt(canvas, 150, 50, 0);
        assertEquals(Color.RED, bitmap.getPixel(150, 50));
        // The triangle is 40 high around y 50, so y 80 lies outside it and stays transparent.
        assertEquals(0, bitmap.getPixel(150, 80));
        bitmap.eraseColor(Color.TRANSPARENT);
        RectBody square = filled(new RectBody());
        square.posX = 100;
        square.posY = 50;
        square.draw(canvas);
        // A default RectBody at x 100 paints from column 50 onward, that is, 100 wide around its
        // centre.
        assertEquals(new int[] {50, 150}[0], paintedColumns()[0]);
    }

    @Test
    public void aBarFillsItsShareOfTheRangeAboveItsMinimum() {
        BarBody bar = filled(new BarBody());
        bar.strokeColor = Color.BLUE;
        bar.minValue = 5;
        bar.maxValue = 15;
        bar.targetValue = 5;
        // smoothing 1 lets a single update bring the value all the way to targetValue.
        bar.smoothing = 1;
        bar.update();
        // The bar spans x 50 to 150 and has a range from 5 to 15.
        bar.setBounds(100, 50, 100, 20);
        bar.draw(canvas);
        // At the minimum no red is drawn, and x 75 shows the stroke colour.
        assertEquals("nothing filled at the minimum", Color.BLUE, bitmap.getPixel(75, 50));
        bar.targetValue = 10;
        bar.update();
        bar.draw(canvas);
        // 10 is half of the range, so red fills from 50 to 100: 95 is red and 105 is still blue.
        assertEquals(Color.RED, bitmap.getPixel(95, 50));
        assertEquals(Color.BLUE, bitmap.getPixel(105, 50));
    }
}
