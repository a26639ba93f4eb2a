/*
 * Lays out a vertical column inside a horizontal scroll view: a header row on top, and under it a
 * RecyclerView with a vertical linear layout. Both sit in the same column, so scrolling sideways
 * moves the header and the rows together, while the list scrolls vertically on its own. The header
 * is filled either with generated titles or with a view from the caller. The caller's adapter goes
 * straight to the inner list.
 */
package com.eldabex.kachebaoboos.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A table wider than the screen: a header row over a list of rows, scrolled sideways together.
 */
public class HRecyclerView extends HorizontalScrollView {

    private final LinearLayout column;
    private final LinearLayout headerContainer;
    private final RecyclerView recyclerView;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the column to at least the visible width when the table is narrower than the
        // screen.
        setFillViewport(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new LinearLayout(context);
        headerContainer.setOrientation(LinearLayout.HORIZONTAL);
        column.addView(headerContainer, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With WRAP_CONTENT width, wide rows can extend past the screen and be reached by
        // scrolling sideways. The height takes the column's height under the header.
        column.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(column, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** A header row of plain titles, one per column. */
    public void setHeaderListData(String[] titles) {
        // Clears earlier titles, so repeated calls replace the header instead of adding to it.
        headerContainer.removeAllViews();
        // Each title cell is a fixed 100 dp wide, which is 300 px at density 3.0. Rows line up
        // with the titles only if their cells use the same width.
        int width = (int) (100 * getResources().getDisplayMetrics().density);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (String title : titles) {
            TextView textView = new TextView(getContext());
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setPadding(0, pad, 0, pad);
            headerContainer.addView(textView, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Replaces the header row by the given view. */
    public void setHeaderView(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
