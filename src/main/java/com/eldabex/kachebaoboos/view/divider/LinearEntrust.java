/*
 * Spacing and divider strategy for a RecyclerView that uses a LinearLayoutManager. getItemOffsets
 * gives each item a gap on its leading side and on both cross sides, and adds the trailing gap
 * only for the last adapter item, so neighbouring items sit one gap apart. onDraw then paints
 * mDivider in the gap after each attached child except the last one on screen.
 */
package com.eldabex.kachebaoboos.view.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class LinearEntrust extends SpacesItemDecorationEntrust {
    public LinearEntrust(int leftRight, int topBottom, int color) {
        super(leftRight, topBottom, color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if(linearLayoutManager.getOrientation() == LinearLayoutManager.VERTICAL){
            //最后一行才有bottom边框
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount() - 1) { // bottom edge
                outRect.bottom = topBottom;
            }
            outRect.top = topBottom; // item top
            outRect.left = leftRight; //
            outRect.right = leftRight;
        }else{
            //水平滚动时最后一项需要右边框
            if (parent.getChildAdapterPosition(view) == linearLayoutManager.getItemCount()- 1) { // right edge
                outRect.right = leftRight;
            }
            outRect.top = topBottom; // item top
            outRect.left = leftRight;
            outRect.bottom = topBottom;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (mDivider == null || linearLayoutManager.getChildCount() == 0) {
            return;
        }

        if (linearLayoutManager.getOrientation() != LinearLayoutManager.VERTICAL ) {
            // 绘制水平方向的divider

            int childCount = parent.getChildCount();
            //最后一列不画
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The left decoration width covers the insets of all decorations. The part above
                // leftRight, plus one, is halved by integer division, so with only this decoration
                // (width equal to leftRight) the offset is 0 and the line starts exactly at
                // child.getRight().
                int tempH = linearLayoutManager.getLeftDecorationWidth(child) + 1 - leftRight;
                float dividerLeft = tempH / 2;
                int left = (int) (child.getRight() + dividerLeft);
                int right = left + leftRight;
                // Insetting by the top decoration height at both ends keeps the line inside the
                // top and bottom gaps.
                int top = linearLayoutManager.getTopDecorationHeight(child);
                int bottom = parent.getHeight() - linearLayoutManager.getTopDecorationHeight(child);;

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);

            }

        }else{
            int childCount = parent.getChildCount();

            //最后一行不画
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // This halves the same way as the horizontal branch: a top decoration of 8 with
                // topBottom 8 gives (8+1-8)/2 = 0, so the line covers child.getBottom() to +8,
                // which is exactly the next item's top gap.
                int tempV = linearLayoutManager.getTopDecorationHeight(child) + 1 - topBottom;
                float dividerTop = tempV / 2;
                int left = linearLayoutManager.getLeftDecorationWidth(child);
                int right = parent.getWidth() - linearLayoutManager.getLeftDecorationWidth(child);
                int top = (int) (child.getBottom() + dividerTop);
                int bottom = top + topBottom;
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);

            }
        }
    }

}
