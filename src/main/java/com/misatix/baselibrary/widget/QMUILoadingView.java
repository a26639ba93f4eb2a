/*
 * Draws a spinner of twelve short, round-capped strokes arranged in a ring, with opacity rising
 * around it, and rotates the ring in 30° steps. An endless 600 ms ValueAnimator cycles integer
 * frames from 0 to 11; each update stores the frame and invalidates, and onDraw rotates the ring
 * by 30° times the frame. The animation starts on attach and when the view becomes visible, and it
 * stops, releasing the animator, on detach and when hidden. Every constructor initializes the
 * paint, which the setters rely on.
 */
package com.misatix.baselibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.misatix.baselibrary.R;
import com.misatix.baselibrary.util.ScreenUtil;

public class QMUILoadingView extends View {
    private static final int DOT_COUNT = 12;
    /**
     * 360 / 12 = 30 degrees between strokes.
     */
    private static final int ANGLE_STEP = 360 / DOT_COUNT;

    private Paint paint;
    private int size;
    private int color;

    /**
     * This holds the frame index from 0 to 11, written by the animator and read by onDraw.
     */
    private int currentFrame = 0;

    private ValueAnimator animator;

    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is an Integer because the animator was built with ofInt.
            currentFrame = (Integer) animation.getAnimatedValue();
            invalidate();
        }
    };

    public QMUILoadingView(Context context) {
        this(context, null);
    }

    public QMUILoadingView(Context context, AttributeSet attrs) {
        // Styled attributes fall back to the QMUILoadingStyle theme attribute.
        this(context, attrs, R.attr.QMUILoadingStyle);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // Round caps give each stroke rounded ends.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }


    public void stopAnimation() {
        // Nulling the animator lets startAnimation build a fresh one next time; calling this again
        // when already stopped does nothing.
        if (animator != null) {
            animator.removeUpdateListener(animatorUpdateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The rotations and translations done in drawDots are undone by restoring to this save
        // count.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
                | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        drawDots(canvas, ANGLE_STEP * currentFrame);

        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent constraints are ignored; the view always measures size × size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor; both INVISIBLE and GONE stop the animation.
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    public void setColor(int colorResId) {
        // The argument is stored and painted directly as an ARGB color value.
        this.color = colorResId;
        paint.setColor(colorResId);
        invalidate();
    }


    public void setSize(int size) {
        this.size = size;
        // A relayout is needed because onMeasure reports size.
        requestLayout();
    }

    /**
     * A constructor for code use that sets size in pixels and color as an ARGB value without
     * reading attributes.
     */
    public QMUILoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        initPaint();
    }


    public QMUILoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.QMUILoadingView, defStyleAttr, 0);
        // Size defaults to 32 dp converted to pixels.
        size = ta.getDimensionPixelSize(R.styleable.QMUILoadingView_qmui_loading_view_size,
                ScreenUtil.dp2px(context, 32f));
        // Color defaults to 0xFFFFFFFF, which is opaque white.
        color = ta.getInt(R.styleable.QMUILoadingView_android_color, 0XFFFFFFFF);
        ta.recycle();

        initPaint();
    }

    /**
     * 起始动画
     */
    public void startAnimation() {
        // The animator is created lazily; an existing one that is not running is simply restarted.
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, DOT_COUNT - 1);
            animator.addUpdateListener(animatorUpdateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    private void drawDots(Canvas canvas, int angle) {
        // For example, size 96 gives radius 48, stroke width 8 and stroke length 16.
        int radius = size / 2;
        int strokeWidth = size / 12;
        int dotHeight = size / 6;


        paint.setStrokeWidth(strokeWidth);

        // The ring rotates about the view's centre, then the origin moves to that centre so each
        // stroke can be placed by rotation alone.
        canvas.rotate(angle, radius, radius);
        canvas.translate(radius, radius);

        for (int i = 0; i < DOT_COUNT; i++) {
            // The rotation accumulates, 30° per stroke, reaching a full 360° after twelve strokes.
            canvas.rotate(ANGLE_STEP);
            // Alpha rises from 21 for the first stroke to 255 for the last, giving the fading
            // tail.
            paint.setAlpha((int) ((i + 1) * 255f / DOT_COUNT));
            // With size 96 this moves 44 px out toward the edge, draws 16 px back toward the
            // centre, then returns to the centre before the next rotation.
            canvas.translate(0, -size / 2 + strokeWidth / 2);
            canvas.drawLine(0, 0, 0, dotHeight, paint);
            canvas.translate(0, size / 2 - strokeWidth / 2);
        }
    }
}
