package mobi.pelvavel.android.api.game.c;

import android.graphics.Canvas;
import android.graphics.PointF;

import mobi.pelvavel.android.api.graphics.Shape;

/** Defines a body whose appearance is a drawable shape.
 */
public class SpriteBody<T extends Shape> extends Body {

    /** Drawable attached to this instance */
    public T drawable;

    /** Constructor
     * @param drawableType The Class reference of the type of Drawable to attach to this instance.
     */
    public SpriteBody(Class<T> drawableType) {
        super();
        // A drawable type that can't be made fails here rather than leaving the body blank.
        try {
            drawable = drawableType.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Constructor
     * @param shape Drawable to attach to this instance
     */
    public SpriteBody(T shape) {
        super();
        // Registered both as a shape and as the drawable.
        addShape(shape);

        drawable = shape;
    }

    @Override
    public void setBounds(float left, float top, float width, float height) {
        super.setBounds(left, top, width, height);
        if (drawable != null) {
            // The drawable is re-attached after every bounds change.
            drawable.attachTo(this);
        }
    }

    @Override
    protected void draw(Canvas canvas) {
        super.draw(canvas);

        if (drawable != null) {
            PointF pos = getPosition();

            drawable.drawAt(canvas, pos.x, pos.y, 0);
        }
    }

    @Override
    public void addShape(Shape shape) {
        super.addShape(shape);
        if (shape instanceof SpriteBody) {
            if (drawable != null) {
                drawable.copyFrom( ((SpriteBody)shape).drawable );
            }
        }
    }

    @Override
    protected Object clone() {
        return duplicate();
    }

    /**
     * Shallow clone with its own copy of the drawable. Returns null if cloning is not supported.
     */
    protected SpriteBody<T> duplicate() {
        SpriteBody obj = null;

        try {
            obj = (SpriteBody)super.clone();
            obj.drawable = drawable.cloneShape();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return obj;
    }
}
