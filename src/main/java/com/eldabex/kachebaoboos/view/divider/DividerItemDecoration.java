package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing between the items of a list or grid, drawn in a colour (0 leaves it clear):
 * leftRight pixels beside each item and topBottom pixels above and below it. The work is done by
 * the entrust that matches the list's layout manager.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int color;
    private SpacesItemDecorationEntrust entrust;

    public DividerItemDecoration(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.color = color;
    }

    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        if (entrust == null) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            // GridLayoutManager is a LinearLayoutManager too, so it is tested first.
            if (manager instanceof GridLayoutManager) {
                entrust = new GridEntrust(leftRight, topBottom, color);
            } else if (manager instanceof StaggeredGridLayoutManager) {
                entrust = new StaggeredGridEntrust(leftRight, topBottom, color);
            } else {
                entrust = new LinearEntrust(leftRight, topBottom, color);
            }
        }
        return entrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) return;
        entrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) return;
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }
}
