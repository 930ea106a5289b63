/*
 * Rectangle edge shape centred on its position, with a hit test that uses either a polygon test or
 * a plain bounds check.
 */
package mobi.pelvavel.android.api.game.c;

import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.edge.EdgeShape;
import mobi.pelvavel.android.api.game.edge.EdgeVertex;

public class RectBody extends EdgeShape {

    public RectBody() {
        super();

        // The corners use width and height as they are at construction, half of each either way
        // from the centre.
        EdgeVertex v1 = addVertex(-width/2, -height/2);
        EdgeVertex v2 = addVertex(width/2, -height/2);

        EdgeVertex v3 = addVertex(-width/2, height/2);
        EdgeVertex v4 = addVertex(width/2, height/2);

        // The order v1, v2, v4, v3 walks the perimeter top-left, top-right, bottom-right,
        // bottom-left, so the edges don't cross.
        connectClosed(v1, v2, v4, v3);
    }

    @Override
    public boolean containsPoint(float px, float py) {
        return isInside(px, py);
    }

    protected boolean isInside(float x, float y) {
        boolean result;
        // Rotated rectangles use the polygon test, axis-aligned ones a plain bounds check
        if (Math.abs(vertices.get(0).y - vertices.get(1).y) >= 0.1f) {
            result = super.containsPoint(x, y);
        } else {
            Scratch.bounds.left = posX + minX();
            Scratch.bounds.top = posY + minY();
            Scratch.bounds.right = posX + maxX();
            Scratch.bounds.bottom = posY + maxY();

            result = Scratch.bounds.contains(x, y);
        }
        return result;
    }
}
