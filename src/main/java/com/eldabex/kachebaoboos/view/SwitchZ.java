/*
 * Draws a three-position selector: a rounded background, three circles spread across the width
 * (the outer two larger than the middle one), arrows, a label over each outer circle and a bitmap
 * in the centre. The circle for the current SWITCHBG value is drawn in that position's select
 * color and the other two in normalColor. onMeasure stores the size that all geometry is derived
 * from, and onDraw recomputes positions from that size and the current state. onTouchEvent shows a
 * drag circle while the finger moves, then on release selects the third of the width under the
 * finger and notifies the listener.
 */
package com.eldabex.kachebaoboos.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.eldabex.kachebaoboos.R;

public class SwitchZ extends View {
    private int bgColor = Color.parseColor("#ffffff");
    @SuppressLint("ResourceAsColor")
    private final int textColor = android.graphics.Color.parseColor("#ffffff");
    private final String arrowColor = "#e0e0e0";
    private int normalColor = Color.parseColor("#999999");
    private int leftSelectColor = Color.parseColor("#Ea4a4a");
    private int rightSelectColor = Color.parseColor("#239a1c");
    private int midSelectColor = Color.parseColor("#ffc600");
    /**
     * Takes the field default of normalColor, before the constructor reads attributes;
     * setCircleColor replaces it before each selected-circle draw.
     */
    private int circleColor = normalColor;
    /**
     * Shared across touch events: downX is set on DOWN and is checked again in every later MOVE to
     * decide whether dragging is allowed.
     */
    float downX, downY, upX, upY;
    private float circleRadian = 0f;                     // 背景的圆角角度  默认是0的是矩形
    private float viewHeight, viewWidth;                 // 高度，宽度
    private float showCircleX = 0f, showCircleY = 0f;    // 按钮的圆心X,Y的坐标
    private float showCircleRadian = 0f;                 // 按钮的圆形弧度
    private float moveCircleX = 0f, moveCircleY = 0f;    // Move按钮的圆心X,Y的坐标
    private float moveCircleRadian = 0f;                 // Move按钮的圆形弧度

     /**
      * Set on MOVE and cleared on DOWN and UP; onDraw draws the drag circle only while it is true.
      */
     private boolean isMove = false;                               // 判断是否move
     /**
      * onDraw leaves this position out of the normal-colored circles and draws it last in its
      * select color.
      */
     private SWITCHBG switchbg = SWITCHBG.RIGHT;                   // 默认右边打开

     public enum SWITCHBG {
        LEFT,MID,RIGHT
    }

    private Paint bgPaint; // 背景画笔
    private Paint circlePaint; // 滑动按钮圆圈
    private Paint moveCirclePaint; // 触摸时滑动按钮圆圈
    private Paint arrowPaint; // 箭头的画笔
    private Paint textPaint; // 文字的画笔
    private Paint imagePaint; // 图片的paint
     /**
      * Set during MOVE when the press began outside the selected circle's horizontal span, so that
      * UP leaves the selection unchanged.
      */
     boolean outsideStart = false;                                 // 是否从外面开始滑动


    public SwitchZ(Context context) {
        this(context, null);
    }

    @SuppressLint("ResourceAsColor")
    public SwitchZ(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by positional index into switch_style, so these indices must follow
        // the order in which that styleable declares its attributes; the background radius falls
        // back to 70 when unset.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.switch_style);
        circleRadian = tp.getDimension(3, 70);
        bgColor = tp.getColor(5, Color.parseColor("#ffffff"));
        normalColor = tp.getColor(0, Color.parseColor("#999999"));
        leftSelectColor = tp.getColor(1, Color.parseColor("#Ea4a4a"));
        midSelectColor = tp.getColor(2, Color.parseColor("#ffc600"));
        rightSelectColor = tp.getColor(4, Color.parseColor("#239a1c"));
        tp.recycle();

        // Runs after the attribute colors are stored, so bgPaint picks up the configured
        // background color.
        init();
    }

    private void init() {
        // Only the background and text colors set here last; the circle and arrow paint colors are
        // overwritten in onDraw.
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);

        moveCirclePaint = new Paint();
        moveCirclePaint.setColor(circleColor);
        moveCirclePaint.setStyle(Paint.Style.FILL);
        moveCirclePaint.setAntiAlias(true);

        arrowPaint = new Paint();
        arrowPaint.setColor(circleColor);
        arrowPaint.setStyle(Paint.Style.FILL);
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        arrowPaint.setTypeface(font);
        arrowPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);

        imagePaint = new Paint();
        imagePaint.setStyle(Paint.Style.FILL);
        imagePaint.setStrokeWidth(1);
        imagePaint.setAntiAlias(true);
    }

    /**
     * 设置选中按钮的位置和颜色
     */
    private void setCircleColor(SWITCHBG msg) {
        // Moves the showCircle fields as well as recoloring, so every call also repositions the
        // selected circle for the current size.
        switch (msg) {
            case LEFT:
                setCircleSize(SWITCHBG.LEFT);
                circleColor = leftSelectColor;
                break;
            case MID:
                setCircleSize(SWITCHBG.MID);
                circleColor = midSelectColor;
                break;
            case RIGHT:
                setCircleSize(SWITCHBG.RIGHT);
                circleColor = rightSelectColor;
                break;
        }
        circlePaint.setColor(circleColor);
        moveCirclePaint.setColor(circleColor);
    }

    /**
     * 设置圆形按钮的x,y的坐标
     */
    private void setCircleSize(SWITCHBG msg) {
        // Worked example for a 300x90 view: LEFT is centred at (50,45) with radius 30, MID at
        // (150,45) with radius 20, and RIGHT at (250,45) with radius 30, each centred in its third
        // of the width.
        switch (msg) {
            case LEFT:
                showCircleX = viewWidth / 3 / 2;
                showCircleY = viewHeight / 2;
                showCircleRadian = viewHeight / 3;
                break;

            case MID:
                showCircleX = viewWidth / 2;
                showCircleY = viewHeight / 2;
                showCircleRadian = viewHeight / 3 * 2 / 3;
                break;
            case RIGHT:
                showCircleX = viewWidth / 3 * 2 + (viewWidth - viewWidth / 3 * 2) / 2;
                showCircleY = viewHeight / 2;
                showCircleRadian = viewHeight / 3;
                break;
        }
    }


    /**
     * 绘制三种默认
     */
    private void setDefaultCircleBackgroundColor(SWITCHBG msg,Canvas canvas) {
        // Returning for the selected position keeps it from being drawn twice; afterwards
        // circlePaint is left in normalColor, so the selected circle needs setCircleColor before
        // it is drawn.
        if (switchbg == msg) return;
        circleColor = normalColor;
        circlePaint.setColor(circleColor);
        switch (msg) {
            case LEFT:
                setCircleSize(SWITCHBG.LEFT);
                break;
            case MID:
                setCircleSize(SWITCHBG.MID);
                break;
            case RIGHT:
                setCircleSize(SWITCHBG.RIGHT);
                break;
        }
        canvas.drawCircle(showCircleX, showCircleY, showCircleRadian, circlePaint);
    }

    @SuppressLint("ResourceType")
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // Scales by the ratio of the target size to the source size, for example 200x100 to
        // 100x100 gives factors 0.5 and 1.0; the true flag requests filtering while scaling.
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @SuppressLint({"ResourceType", "DrawAllocation"})
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("onDraw", "onDraw");
        //绘制背景
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        // Uses the same corner radius on both axes, and with the default value of 0 a plain
        // rectangle is drawn.
        canvas.drawRoundRect(rectF, circleRadian, circleRadian, bgPaint);

        //绘制正常按钮
        setDefaultCircleBackgroundColor(SWITCHBG.MID,canvas);
        setDefaultCircleBackgroundColor(SWITCHBG.LEFT,canvas);
        setDefaultCircleBackgroundColor(SWITCHBG.RIGHT,canvas);

        //绘制点击按钮 --- 里圈
        setCircleColor(switchbg);
        // setCircleColor has just set showCircle to the selected position and its color, so this
        // circle is drawn over the normal-colored circles.
        canvas.drawCircle(showCircleX, showCircleY, showCircleRadian, circlePaint);

        // 绘制左右箭头
        float arrow_offset = (float) (viewWidth / 2.0 - viewWidth / 2.0 * 2.0 / 6.0);
        float arrowy = circlePaint.getTextSize() + viewHeight / 2;
        float arrow_offset_left = (float) (viewWidth / 2.0 + viewWidth / 2.0 / 5.0);
        arrowPaint.setTextSize((float) (viewHeight / 3));
        if (switchbg == SWITCHBG.LEFT) {
            arrowPaint.setColor(leftSelectColor);
            canvas.drawText("<", arrow_offset, arrowy, arrowPaint);
            arrowPaint.setColor(Color.parseColor(arrowColor));
            canvas.drawText(">", arrow_offset_left, arrowy, arrowPaint);
        } else if (switchbg == SWITCHBG.RIGHT){
            arrowPaint.setColor(rightSelectColor);
            canvas.drawText(">", arrow_offset_left, arrowy, arrowPaint);
            arrowPaint.setColor(Color.parseColor(arrowColor));
            canvas.drawText("<", arrow_offset, arrowy, arrowPaint);
        } else {
            arrowPaint.setColor(Color.parseColor(arrowColor));
            canvas.drawText("<", arrow_offset, arrowy, arrowPaint); //左边箭头偏移量
            canvas.drawText(">", arrow_offset_left, arrowy, arrowPaint);
        }
        //绘制移动按钮
        if (isMove) canvas.drawCircle(moveCircleX, moveCircleY, moveCircleRadian, moveCirclePaint);

        // For a 300x90 view the text size is 30, so each label starts 15 left of its outer
        // circle's centre (x 35 and 235) with baseline 55, which roughly centres it.
        textPaint.setTextSize((float) (viewHeight / 3));
        float TextxLeft = viewWidth / 3 / 2 - textPaint.getTextSize() / 2;
        float TextyLeft = viewHeight / 2 + textPaint.getTextSize() / 3;
        float TextxRight = (float) (viewWidth / 3 * 2) + (viewWidth - (float) viewWidth / 3 * 2) / 2 - textPaint.getTextSize() / 2;
        float TextyRight = viewHeight / 2 + textPaint.getTextSize() / 3;
        canvas.drawText("主", TextxLeft, TextyLeft, textPaint);
        canvas.drawText("挂", TextxRight, TextyRight, textPaint);

        //绘制车辆图标
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_normal_truck);
        // Offsets by half the bitmap size so that the bitmap's centre sits at the view's centre.
        canvas.drawBitmap(bitmap, viewWidth / 2 - bitmap.getWidth() / 2, viewHeight / 2 - bitmap.getHeight() / 2, imagePaint);



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is read after super.onMeasure sets it, so every pass sees the current size.
        Log.e("onMeasure", "onMeasure");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Setting MID here only fills the showCircle fields for the new size; onDraw recomputes
        // them from switchbg, so the selection itself is not reset.
        setCircleColor(SWITCHBG.MID);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this view keeps getting the MOVE and UP events of any gesture
        // that starts on it.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                isMove = true;
                outsideStart = false;
                upX = (float) event.getX();
                upY = (float) event.getY();
                // Dragging needs the press to fall within the selected circle's x span: with RIGHT
                // at x 250 and radius 30, a press at 230 drags and a press at 100 does not.
                if (downX < showCircleX - showCircleRadian || downX > showCircleX + showCircleRadian) {
                    outsideStart = true;
                    return true;
                } else {
                    moveCircleX = (float) event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A plain tap with no MOVE keeps outsideStart false, so the following UP still
                // selects a position.
                isMove = false;
                outsideStart = false;
                downX = (float) event.getX();
                downY = (float) event.getY();
                moveCircleY = viewHeight / 2;
                // The radius of the drag circle comes from this press position (downX/downY).
                if (downX <= viewWidth / 3 && downX > 0 && downY <= viewHeight && downY > 0) { //第一部分
                    // With a width of 300, x up to 100 gives radius h/3, x from 100 to 200 gives
                    // 2h/9, and x above 200 gives h/3; a press at exactly 200 matches no branch
                    // and keeps the previous radius.
                    moveCircleRadian = viewHeight / 3;
                } else if (downX > viewWidth / 3 && downX < viewWidth * 2 / 3 && downY > 0 && downY < viewHeight) {//第二部分
                    moveCircleRadian = viewHeight / 3 * 2 / 3;
                } else if (downX > viewWidth * 2 / 3 && downX < viewWidth && downY > 0 && downY < viewHeight) {//第三部分
                    moveCircleRadian = viewHeight / 3;
                }
                break;
            case MotionEvent.ACTION_UP:
                isMove = false;
                // A drag that began off the selected circle ends here, without any selection
                // change, listener call or redraw.
                if (outsideStart) {
                    return true;
                }
                upX = (float) event.getX();
                upY = (float) event.getY();
                outsideStart = false;

                // The third under the lifted finger becomes the selection, for example x 260 of
                // 300 gives RIGHT and rightListner; a lift below or above the view selects
                // nothing.
                if (upX <= (viewWidth / 3) && upY <= viewHeight && upY > 0) { //第一部分
                    showCircleX = viewWidth / 3 / 2;
                    showCircleY = viewHeight / 2;
                    showCircleRadian = viewHeight / 3;
                    switchbg = SWITCHBG.LEFT;
                    if (switchScrollListner != null) switchScrollListner.leftListner();
                } else if (upX > viewWidth / 3 && upX < (viewWidth * 2 / 3) && upY > 0 && upY < viewHeight) {//第二部分
                    showCircleX = viewWidth / 2;
                    showCircleY = viewHeight / 2;
                    showCircleRadian = viewHeight / 3 * 2 / 3;
                    switchbg = SWITCHBG.MID;
                    if (switchScrollListner != null) switchScrollListner.midListner();
                } else if (upX > viewWidth * 2 / 3 && upX < viewWidth * 2 && upY > 0 && upY < viewHeight) {//第三部分
                    showCircleX = (float) (viewWidth / 3 * 2) + (viewWidth - (float) viewWidth / 3 * 2) / 2;
                    showCircleY = viewHeight / 2;
                    showCircleRadian = viewHeight / 3;
                    switchbg = SWITCHBG.RIGHT;
                    if (switchScrollListner != null) switchScrollListner.rightListner();
                }
                // Redraws even when no branch matched, which also removes the drag circle now that
                // isMove is false.
                invalidate();
                break;

        }
        return true;
    }

    /**
     * May be null; every callback site checks for null first.
     */
    SwitchScrollListner switchScrollListner;

    public void setSwitchScrollListner(SwitchScrollListner switchScrollListner) {
        this.switchScrollListner = switchScrollListner;
    }

    public interface SwitchScrollListner {
        void leftListner();

        void midListner();

        void rightListner();
    }


    public void switchLeftOn(SWITCHBG msg) {
        // Stores the state without invalidate or a listener call, so the change appears only at
        // the next redraw.
        switchbg = msg;
    }

    public void updateSwitchState(SWITCHBG msg) {
        // Redraws right away, but like switchLeftOn it does not notify the listener.
        switchbg = msg;
        invalidate();
    }


}
