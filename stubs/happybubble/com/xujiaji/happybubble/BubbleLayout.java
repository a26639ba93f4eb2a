// A small stand-in for HappyBubble (com.xujiaji.happybubble), written for this project, covering only
// what the app calls: a FrameLayout drawn as a rounded bubble with a pointer ("look") on one side.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int lookWidth;
    private final int lookLength;
    private final int radius;
    private final int basePadding;
    private Look look = Look.BOTTOM;
    private int lookPosition = -1;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The colour, shadow, pointer size, corner radius and padding are fixed values here, and
        // the XML attributes in attrs are only passed to FrameLayout; HappyBubble's BubbleLayout
        // reads its bubble settings from those attributes.
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (14 * density);
        lookLength = (int) (8 * density);
        radius = (int) (6 * density);
        basePadding = (int) (4 * density);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2 * density, 0, 0, 0x33000000);
        setLook(look);
    }

    /** The side the pointer is on; the content is padded away from it. */
    public void setLook(Look look) {
        this.look = look;
        setPadding(basePadding + (look == Look.LEFT ? lookLength : 0),
                basePadding + (look == Look.TOP ? lookLength : 0),
                basePadding + (look == Look.RIGHT ? lookLength : 0),
                basePadding + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    /** Where the pointer's centre sits along its side, in pixels from the left or top edge. */
    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        RectF body = new RectF(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        float along = horizontal ? w : h;
        float centre = lookPosition < 0 ? along / 2 : lookPosition;
        centre = Math.max(radius + lookWidth / 2f, Math.min(along - radius - lookWidth / 2f, centre));
        Path pointer = new Path();
        switch (look) {
            case TOP:
                pointer.moveTo(centre - lookWidth / 2f, body.top);
                pointer.lineTo(centre, 0);
                pointer.lineTo(centre + lookWidth / 2f, body.top);
                break;
            case BOTTOM:
                pointer.moveTo(centre - lookWidth / 2f, body.bottom);
                pointer.lineTo(centre, h);
                pointer.lineTo(centre + lookWidth / 2f, body.bottom);
                break;
            case LEFT:
                pointer.moveTo(body.left, centre - lookWidth / 2f);
                pointer.lineTo(0, centre);
                pointer.lineTo(body.left, centre + lookWidth / 2f);
                break;
            default:
                pointer.moveTo(body.right, centre - lookWidth / 2f);
                pointer.lineTo(w, centre);
                pointer.lineTo(body.right, centre + lookWidth / 2f);
                break;
        }
        pointer.close();
        path.op(pointer, Path.Op.UNION);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
