/*
 * Attaches a long-press handler to a view that builds a fresh horizontal row of word buttons and
 * shows it in a PopupWindow centred just above the view. The listener first decides whether the
 * menu opens, then hears which word was tapped; a tap also closes the window. Each long press
 * creates a new window and overwrites the one field that holds it.
 */
package com.eldabex.kachebaoboos.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A small dark menu of words shown above a view when it is long pressed (e.g. "删除" on a chat
 * message).
 */
public class PopupList {

    public interface PopupListListener {
        /** Asked on each long press; false keeps the menu closed. */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        /** position is the index of the chosen word. */
        void onPopupListClick(View contextView, int contextPosition, int position);
    }

    private final Context context;
    /**
     * Holds the most recently shown window; item click handlers read it when tapped, so they
     * dismiss whichever window is current then.
     */
    private PopupWindow popupWindow;

    public PopupList(Context context) {
        this.context = context;
    }

    public void bind(final View anchor, final List<String> items, final PopupListListener listener) {
        anchor.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener the menu always opens; the anchor is passed as both views and
                // the position passed is 0.
                if (listener != null && !listener.showPopupList(anchor, anchor, 0)) return false;
                show(anchor, items, listener);
                return true;
            }
        });
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void show(final View anchor, List<String> items, final PopupListListener listener) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(4));
        bar.setBackground(background);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setPadding(dp(14), dp(8), dp(14), dp(8));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (listener != null) listener.onPopupListClick(anchor, 0, position);
                }
            });
            bar.addView(item);
        }
        // Focusable and outside-touchable, so a tap elsewhere or the back key closes it.
        popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The row is measured unconstrained before showing, so its width and height are known for
        // placement.
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centres the menu over the anchor: a 200 px anchor at x 100 with a 120 px menu puts the
        // menu at x 140; a menu wider than the anchor gets a smaller x.
        int x = location[0] + (anchor.getWidth() - bar.getMeasuredWidth()) / 2;
        // The menu's bottom meets the anchor's top edge in window coordinates.
        int y = location[1] - bar.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
