/*
 * Stand-alone ItemDecoration that gives grid items equal spacing. It finds each item's column as
 * position % spanCount, which assumes every item takes one span. includeEdge adds spacing on the
 * outer sides and above the first row; without it, only the inner gaps get spacing.
 */
package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Must be positive, because it is used with % and /.
     */
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    //第一个item是否为header
    private boolean hasHeader;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);    // item position

        if(hasHeader){
            // With a header, the first adapter item gets no offsets and the rest are numbered from
            // 0, so the header takes no grid column.
            if(--position < 0) return;
        }
        int column = position % spanCount;                      // item column

        //  设置item间距,宽度一致
        if (includeEdge) {
            // The right of column c plus the left of column c+1 always adds up to spacing, even
            // with integer division: spacing 10 and spanCount 3 give left/right of 10/3, 7/6 and
            // 4/10.
            outRect.left = spacing - column * spacing / spanCount;                  // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;                    // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) {                                             // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing;                                               // item bottom
        } else {
            outRect.left = column * spacing / spanCount;                            // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;                  // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing;                                              // item top
            }
        }

    }
}
