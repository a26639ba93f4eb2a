/*
 * Tracks the wheel with a single scroll value, offset, in pixels; item n sits in the middle when
 * offset is n times itemHeight. Dragging changes offset directly. On release a Scroller either
 * flings, with its end rounded to a whole item, or glides to the nearest item; computeScroll feeds
 * it back, and settle fixes the selection and tells both listeners. itemHeight is a fifth of the
 * inner height, so offset is rebuilt from selectedPosition whenever the size or data change.
 */
package com.eldabex.kachebaoboos.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items scrolled up and down by the finger; the item that comes to rest in the
 * middle is the selected one. Cyclic wheels wrap around from the last item to the first.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        /** offset: how far the wheel is scrolled, in pixels */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        /** state: SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or SCROLL_STATE_SCROLLING */
        void onWheelScrollStateChanged(int state);
    }

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    /**
     * Rows in view: the selected one with two above and two below.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List<?> data = new ArrayList<>();
    private boolean cyclic;
    private int selectedPosition;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFling;
    private final int maxFling;
    /**
     * Starts at 1, so divisions made before the first size change cannot divide by zero.
     */
    private int itemHeight = 1;
    /** Scroll distance in pixels; position = round(offset / itemHeight). */
    private int offset;
    private float lastY;
    /**
     * Goes idle, dragging, scrolling and back to idle; computeScroll does nothing unless it is
     * scrolling.
     */
    private int state = SCROLL_STATE_IDLE;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        // Keeps the selection inside the new list, falling back to 0 when the list is empty.
        if (selectedPosition >= this.data.size()) selectedPosition = Math.max(0, this.data.size() - 1);
        offset = selectedPosition * itemHeight;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        if (data.isEmpty()) return;
        selectedPosition = Math.max(0, Math.min(position, data.size() - 1));
        scroller.forceFinished(true);
        offset = selectedPosition * itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        onWheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Asks for twice the text line height per row, five rows tall, plus padding.
        int wanted = (int) ((metrics.descent - metrics.ascent) * 2 * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. 500 px with no padding gives 100 px rows, and the selection is put back on its row
        // at the new height.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / VISIBLE_ITEMS);
        offset = selectedPosition * itemHeight;
    }

    private int minOffset() {
        // A cyclic wheel has no real end: its bounds are half the int range, and floorMod maps any
        // offset back to an item.
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (data.size() - 1) * itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // floorDiv and floorMod handle negative offsets: offset -30 with 100 px rows gives first
        // -1 and shift 70, not 0 and -30.
        int first = Math.floorDiv(offset, itemHeight);
        int shift = Math.floorMod(offset, itemHeight);
        // One extra row on each side fills the edges while the wheel is between items, so i runs
        // from -3 to 3.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = first + i;
            if (cyclic) {
                // With 10 items, index -1 wraps to 9 and 12 wraps to 2.
                index = Math.floorMod(index, data.size());
            } else if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centreY + i * itemHeight - shift;
            // Only the row within half an item of the middle gets the dark colour.
            float distance = Math.abs(y - centreY) / itemHeight;
            paint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f,
                    y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        // Lines above and below the selected row.
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawLine(0, centreY - itemHeight / 2f, getWidth(), centreY - itemHeight / 2f, paint);
        canvas.drawLine(0, centreY + itemHeight / 2f, getWidth(), centreY + itemHeight / 2f, paint);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(newState);
        }
    }

    private void scrollTo(int newOffset) {
        // Drags and animation steps both pass through here, so both are clamped and reported to
        // the listener.
        offset = Math.max(minOffset(), Math.min(newOffset, maxOffset()));
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled(offset);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // A touch during a fling stops the wheel where it is.
                scroller.forceFinished(true);
                lastY = event.getY();
                setState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The finger moving up by 20 px raises offset by 20, bringing later items toward
                // the middle.
                scrollTo(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                setState(SCROLL_STATE_SCROLLING);
                if (Math.abs(velocity) > minFling) {
                    // The velocity is negated because offset grows as the finger moves up.
                    scroller.fling(0, offset, 0, -velocity, 0, 0, minOffset(), maxOffset());
                    // The fling's end is rounded to a whole row, e.g. 437 with 100 px rows lands
                    // at 400, so the wheel stops on an item.
                    int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                    scroller.setFinalY(Math.max(minOffset(), Math.min(end, maxOffset())));
                } else {
                    int end = Math.round(offset / (float) itemHeight) * itemHeight;
                    // A slow release glides to the nearest row over 200 ms, e.g. from 160 to 200.
                    scroller.startScroll(0, offset, 0, end - offset, 200);
                }
                // Starts the frames in which computeScroll advances the Scroller.
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void computeScroll() {
        // Only the release animation moves the wheel here; while dragging, the Scroller is left
        // alone.
        if (state != SCROLL_STATE_SCROLLING) return;
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            settle();
        }
    }

    /** The wheel has come to rest: the item in the middle becomes the selection. */
    private void settle() {
        int position = Math.round(offset / (float) itemHeight);
        // A cyclic wheel wraps, e.g. position -1 of 10 becomes 9; the clamp then keeps a
        // non-cyclic wheel inside the list.
        if (cyclic) position = Math.floorMod(position, data.size());
        position = Math.max(0, Math.min(position, data.size() - 1));
        selectedPosition = position;
        // Puts offset exactly on the item's row, which also folds a wrapped cyclic offset back
        // into one turn.
        offset = position * itemHeight;
        invalidate();
        setState(SCROLL_STATE_IDLE);
        // Listeners are told only after the state is idle and the new offset is set.
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(position);
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }
}
