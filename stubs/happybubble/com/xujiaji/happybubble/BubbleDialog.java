// A small stand-in for HappyBubble (com.xujiaji.happybubble), written for this project, covering only
// what the app calls: a dialog that shows its content in a BubbleLayout next to the clicked view, on the
// first of the given sides where it fits, with the bubble's pointer aimed at that view.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Container mContainer;
    private BubbleLayout mBubbleLayout;
    private View mAddView;
    private View mClickedView;
    private Position[] mPositions = {Position.TOP};
    private boolean mCancelable = true;

    public BubbleDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        mContainer = new Container(context);
        mContainer.setOnClickListener(v -> {
            if (mCancelable) {
                cancel();
            }
        });
    }

    /**
     * Whether the status bar is counted when placing the bubble. The bubble is placed relative to the
     * clicked view inside the dialog's own window, so the status bar is always accounted for.
     */
    public BubbleDialog calBar(boolean cal) {
        return this;
    }

    /** No dimming or background behind the bubble. */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /** The sides of the clicked view to try, in order. */
    public BubbleDialog setPosition(Position... positions) {
        if (positions != null && positions.length > 0) {
            mPositions = positions;
        }
        return this;
    }

    public BubbleDialog addContentView(View view) {
        mAddView = view;
        return this;
    }

    public BubbleDialog setBubbleLayout(BubbleLayout bubbleLayout) {
        mBubbleLayout = bubbleLayout;
        return this;
    }

    public BubbleDialog setClickedView(View view) {
        mClickedView = view;
        mContainer.requestLayout();
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelable = flag;
    }

    @Override
    public void show() {
        if (mBubbleLayout == null) {
            mBubbleLayout = new BubbleLayout(getContext());
        }
        if (mBubbleLayout.getParent() != mContainer) {
            detach(mBubbleLayout);
            mContainer.removeAllViews();
            mContainer.addView(mBubbleLayout, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (mAddView != null && mAddView.getParent() != mBubbleLayout) {
            detach(mAddView);
            mBubbleLayout.removeAllViews();
            mBubbleLayout.addView(mAddView);
        }
        mBubbleLayout.setClickable(true);
        if (mContainer.getParent() == null) {
            setContentView(mContainer);
        }
        super.show();
        mContainer.requestLayout();
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    private static BubbleLayout.Look lookFor(Position position) {
        switch (position) {
            case LEFT:
                return BubbleLayout.Look.RIGHT;
            case RIGHT:
                return BubbleLayout.Look.LEFT;
            case BOTTOM:
                return BubbleLayout.Look.TOP;
            default:
                return BubbleLayout.Look.BOTTOM;
        }
    }

    /** Full-window layer that places the bubble beside the clicked view; a tap outside the bubble cancels. */
    private final class Container extends FrameLayout {
        private final Rect anchor = new Rect();
        private Position chosen = Position.TOP;

        Container(Context context) {
            super(context);
        }

        /** The clicked view's bounds in this layer's coordinates, or false when there is none on screen. */
        private boolean readAnchor() {
            if (mClickedView == null || !mClickedView.isAttachedToWindow()) {
                return false;
            }
            int[] view = new int[2];
            int[] self = new int[2];
            mClickedView.getLocationOnScreen(view);
            getLocationOnScreen(self);
            anchor.set(view[0] - self[0], view[1] - self[1],
                    view[0] - self[0] + mClickedView.getWidth(), view[1] - self[1] + mClickedView.getHeight());
            return true;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (getChildCount() == 0 || !readAnchor()) {
                return;
            }
            BubbleLayout bubble = (BubbleLayout) getChildAt(0);
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            chosen = mPositions[0];
            for (Position position : mPositions) {
                bubble.setLook(lookFor(position));
                measureChild(bubble, widthMeasureSpec, heightMeasureSpec);
                int w = bubble.getMeasuredWidth();
                int h = bubble.getMeasuredHeight();
                boolean fits = position == Position.TOP ? anchor.top >= h
                        : position == Position.BOTTOM ? anchor.bottom + h <= height
                        : position == Position.LEFT ? anchor.left >= w
                        : anchor.right + w <= width;
                if (fits) {
                    chosen = position;
                    return;
                }
            }
            bubble.setLook(lookFor(chosen));
            measureChild(bubble, widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            if (getChildCount() == 0) {
                return;
            }
            BubbleLayout bubble = (BubbleLayout) getChildAt(0);
            int w = bubble.getMeasuredWidth();
            int h = bubble.getMeasuredHeight();
            int width = right - left;
            int height = bottom - top;
            if (!readAnchor()) {
                bubble.layout((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
                return;
            }
            int x;
            int y;
            if (chosen == Position.TOP || chosen == Position.BOTTOM) {
                x = clamp(anchor.centerX() - w / 2, width - w);
                y = chosen == Position.TOP ? anchor.top - h : anchor.bottom;
                bubble.setLookPosition(anchor.centerX() - x);
            } else {
                y = clamp(anchor.centerY() - h / 2, height - h);
                x = chosen == Position.LEFT ? anchor.left - w : anchor.right;
                bubble.setLookPosition(anchor.centerY() - y);
            }
            bubble.layout(x, y, x + w, y + h);
        }

        private int clamp(int value, int max) {
            return Math.max(0, Math.min(Math.max(0, max), value));
        }
    }
}
