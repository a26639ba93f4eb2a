/*
 * Spacing strategy for a StaggeredGridLayoutManager that applies the same edge and inner gap rules
 * as GridEntrust. Each item counts as one span wide unless it is full-span.
 */
package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

class StaggeredGridEntrust extends SpacesItemDecorationEntrust{

    public StaggeredGridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = staggeredGridLayoutManager.getSpanCount();
        int spanSize = 1;
        // Staggered layout params only tell full-span from single-span, so the span size is either
        // spanCount or 1. With spanCount 2, a full-span item at position 0 gives 0+2-1 = 1 < 2 and
        // takes the top border.
        if (layoutParams.isFullSpan()){
            spanSize = staggeredGridLayoutManager.getSpanCount();
        }
        // When vertical, each item gets left and bottom gaps; when horizontal, right and top gaps.
        // The outer borders are added only at the first row or column and in the last lane.
        if(staggeredGridLayoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL){
            //第一行才有top边框
            if (childAdapterPosition + spanSize - 1 < spanCount) { // top edge
                outRect.top = topBottom;
            }
            // item占据多个span时也算最后一列
            if (( (layoutParams).getSpanIndex() + spanSize) == spanCount) { // right edge
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom; // item bottom
            outRect.left = leftRight; // item left
        }else{
            //水平滚动时第一列需要左边框
            if (childAdapterPosition + spanSize-1 < spanCount ) { // left edge
                outRect.left = leftRight;
            }
            // 水平滚动item占据多个span时也算最后一行,则需要底边框
            if (( (layoutParams).getSpanIndex() + spanSize) == spanCount ) { // bottom edge
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight; // item right
            outRect.top = topBottom; // item top
        }

    }

    @Override
    void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {



    }

}
