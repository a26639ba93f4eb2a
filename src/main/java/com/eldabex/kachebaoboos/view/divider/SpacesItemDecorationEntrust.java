/*
 * Base for the per-layout spacing strategies. It holds the horizontal gap leftRight, the vertical
 * gap topBottom and an optional divider drawable, and each subclass supplies offsets and drawing
 * for one layout manager type.
 */
package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SpacesItemDecorationEntrust {

    protected int leftRight;
    protected int topBottom;
    protected Drawable mDivider;
    abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) ;
    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // A colour of 0 leaves mDivider null, so the drawing subclasses return early and only the
        // gaps remain.
        if (color != 0) {
            this.mDivider = new ColorDrawable(color);
        }
    }
    abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) ;
}
