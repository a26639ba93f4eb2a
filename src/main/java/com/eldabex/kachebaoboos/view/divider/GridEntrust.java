/*
 * Spacing and divider strategy for a RecyclerView that uses a GridLayoutManager. getItemOffsets
 * reserves gaps around each item, and onDraw paints mDivider into some of those gaps. Both methods
 * branch on orientation, and the horizontal branch mirrors the vertical one with left/top and
 * right/bottom swapped. The casts require the layout manager to be a GridLayoutManager, and onDraw
 * draws nothing when no colour was given.
 */
package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class GridEntrust extends SpacesItemDecorationEntrust {

    public GridEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int spanCount = gridLayoutManager.getSpanCount();
        // When the grid is vertical, every item gets a left and a bottom gap, and only edge items
        // add a top or right gap. Each inner gap is therefore one leftRight or topBottom wide, and
        // the outer border is the same width.
        if(gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL){
            //第一行才有top边框
            if (childAdapterPosition + layoutParams.getSpanSize() - 1 < spanCount) { // top edge
                outRect.top = topBottom;
            }
            // item占据多个span时也算最后一列
            if (( (layoutParams).getSpanIndex() + layoutParams.getSpanSize()) == spanCount) { // right edge
                outRect.right = leftRight;
            }
            outRect.bottom = topBottom; // item bottom
            outRect.left = leftRight; // item left
        }else{
            //水平滚动时第一列需要左边框
            if (childAdapterPosition + layoutParams.getSpanSize() - 1 < spanCount ) { // left edge
                outRect.left = leftRight;
            }
            // 水平滚动item占据多个span时也算最后一行,则需要底边框
            if (( (layoutParams).getSpanIndex() + layoutParams.getSpanSize()) == spanCount ) { // bottom edge
                outRect.bottom = topBottom;
            }
            outRect.right = leftRight; // item right
            outRect.top = topBottom; // item top
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup mSpanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        // 没有分隔线或recyclerview没有内容时返回
        if (mDivider == null || gridLayoutManager.getChildCount() == 0) {
            return;
        }
        int spanCount = gridLayoutManager.getSpanCount();
        int childCount = parent.getChildCount();
        if(gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL){
            //垂直方向
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 获取每一项的position
                int childPosition = parent.getChildAdapterPosition(child);
                int spanSize = mSpanSizeLookup.getSpanSize(childPosition);
                int spanIndex = mSpanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                // The left decoration width includes the insets of every decoration. Subtracting
                // leftRight leaves the extra, and integer division halves it before the float
                // conversion: a width of 10 with leftRight 10 gives (10+1-10)/2 = 0, and a width
                // of 14 gives 2.
                int tempH = gridLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight;
                int tempV = gridLayoutManager.getBottomDecorationHeight(child) + 1 - topBottom;
                float dividerLeft = tempH / 2;
                float dividerTop = tempV / 2;
                // Uses the same position test as getItemOffsets, so it is true for any item past
                // the first row; for example spanCount 2, position 2 and span size 1 give 3 > 2.
                boolean lastRaw = childPosition + spanSize > gridLayoutManager.getSpanCount() ;
                // draw top
                if(!lastRaw && spanIndex == 0) {
                    // Only a first-row item in span 0 draws this line. It runs across the full
                    // width between the left decoration insets, which gives one border line above
                    // the first row.
                    int left = gridLayoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - gridLayoutManager.getLeftDecorationWidth(child);
                    //在item上方画横线，按偏移量做调整
                    int top = (int) (child.getTop() - dividerTop) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                //最右边列不画了
                if(spanIndex + spanSize != spanCount){
                    // draw right
                    int left;
                    int right;
                    // Column lines are drawn to the right of each item that does not end at the
                    // last span. child.getRight() plus dividerLeft is where the next item's left
                    // gap starts.
                    int top = child.getTop();
                    // Outside the first row, the line starts dividerTop higher so that it reaches
                    // into the row gap above.
                    if(childPosition + spanSize - 1 >= spanCount){
                        top -= dividerTop;
                    }
                    int bottom = (int) (child.getBottom() + dividerTop);
                    left = (int) (child.getRight() + dividerLeft);
                    right = left + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        }else{
            //水平方向
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 获取每一项的position
                int childPosition = parent.getChildAdapterPosition(child);
                int spanSize = mSpanSizeLookup.getSpanSize(childPosition);
                int spanIndex = mSpanSizeLookup.getSpanIndex(childPosition, gridLayoutManager.getSpanCount());
                int tempH = gridLayoutManager.getRightDecorationWidth(child) + 1 - leftRight ;
                int tempV = gridLayoutManager.getTopDecorationHeight(child) + 1 - topBottom;
                float dividerLeft = tempH / 2;
                float dividerTop = tempV / 2;
                boolean lastRaw = childPosition + spanSize > gridLayoutManager.getSpanCount() ;
                // draw left
                if(!lastRaw && spanIndex == 0 ){
                    // This mirrors the top line: a first-column item in span 0 draws one vertical
                    // line to its left, across the height between the top decoration insets.
                    int left = (int) (child.getLeft() - dividerLeft) - leftRight;
                    int top = gridLayoutManager.getTopDecorationHeight(child);
                    int bottom = parent.getHeight() - gridLayoutManager.getTopDecorationHeight(child);
                    int right = left + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
                //不画底部
                if( spanIndex+spanSize != spanCount ){
                    //画底部的横线
                    int left = child.getLeft();
                    // Outside the first column, the bottom line starts dividerLeft further left so
                    // that it reaches into the gap between columns.
                    if(childPosition + spanSize - 1 >= spanCount){
                        left = (int) (left - dividerLeft);
                    }
                    int right = (int) (child.getRight() + dividerLeft);
                    int top = (int) (child.getBottom() + dividerTop);
                    int bottom = top + topBottom;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

            }
        }

    }
}
