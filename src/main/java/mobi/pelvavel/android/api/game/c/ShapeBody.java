/*
 * Moving body that draws its enabled Segment and Sector shapes around its position. It reports a
 * square bounds box sized by its larger side and turns by angle on every update after moving.
 * Point hits use the base bounds widened by a margin that stays fixed on screen.
 */
package mobi.pelvavel.android.api.game.c;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import mobi.pelvavel.android.api.game.util.Scratch;
import mobi.pelvavel.android.api.game.shape.Shape;
import mobi.pelvavel.android.api.game.shape.Sector;
import mobi.pelvavel.android.api.game.shape.Segment;

public class ShapeBody extends MovingBody {

    /** Angular change (degrees) */
    public float angle;
    
    public float scale = 1;

    /** Constructor */
    public ShapeBody() {
        super();
        fixedRotation = true;
    }

    @Override
    public void setBounds(float left, float top, float width, float height) {
        super.setBounds(left, top, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        // Shapes are drawn first, so whatever the base draw paints lands over them.
        drawShapes(canvas);

        super.draw(canvas);
    }

    @Override
    public boolean contains(PointF point) {
        RectF r = super.getBounds();
        // Widens the box by 5 / stage.scale on each side, so the margin stays the same at any
        // scale. Throws if the body has no world.
        r.inset(-5/getWorld().stage.scale, -5/getWorld().stage.scale);
        return r.contains(point.x, point.y);
    }

    @Override
    public boolean canCollideWith(Body other) {
        return true;
    }

    protected void drawShapes(Canvas canvas) {
        Paint paint = preparePaint();
        PointF position = getPosition();
        // Disabled shapes are skipped; shape coordinates are offsets from the body's position.
        for (int i = 0, count = shapes.size(); i < count; ++i) {
            Shape shape = shapes.get(i);
            if (shape.enabled) {
            	if (shape instanceof Segment) {
            		Segment segment = (Segment)shape;
            		canvas.drawLine(position.x + segment.start.x, position.y + segment.start.y,
            				position.x + segment.end.x, position.y + segment.end.y, paint);
            	}
            	if (shape instanceof Sector) {
            		Sector sector = (Sector)shape;
            		// Partial sweeps and ovals are drawn with drawArc in a box offset by the
            		// sector's x and y. A full circle is drawn at the same offset centre.
            		if (sector.sweep < 360 || sector.width != sector.height) {
            			Scratch.area.left = position.x - sector.width/2 + sector.x;
                        Scratch.area.top = position.y - sector.height/2 + sector.y;
                        Scratch.area.right = position.x + sector.width/2 + sector.x;
                        Scratch.area.bottom = position.y + sector.height/2 + sector.y;
                        // useCenter false draws an open arc with no lines back to the centre.
                        // sector.rotation is the start angle and sweep is the span, both in
                        // degrees.
                        canvas.drawArc(
                            Scratch.area,
                            sector.rotation,
                            sector.sweep,
                            false,
                            paint);
            		} else {
            			canvas.drawCircle(position.x + sector.x, position.y + sector.y, sector.width/2, paint);
            		}
            	}
            }   
        }
    }

    @Override
    public RectF getBounds() {
    	// Width 4 and height 10 give a 10 by 10 square running from posX - 5 to posX + 5.
    	float size = width;
    	if (size < height) {
    		size = height;
    	}
    	
        Scratch.bounds.left = posX-size/2;
        Scratch.bounds.top = posY - size/2;
        Scratch.bounds.right = posX + size/2;
        Scratch.bounds.bottom = size/2 + posY;
        // Returns the shared Scratch.bounds, which the next fill of it overwrites.
        return Scratch.bounds;
    }

    @Override
    public void update() {
        // The base update runs first, so velocity moves the body before the turn is applied.
        super.update();

        if (angle != 0) {
            // An angle of 2 adds 2 degrees per update; 0 skips the call.
            addRotation(angle);
        }
    }
}
