// A small stand-in for the liuwan CustomDatePicker module (com.liuwan.demo.datepicker), written for this
// project, covering only what the app calls: a bottom dialog with year, month, day (and, when precise,
// hour and minute) wheels inside a begin/end range that hands the picked timestamp to its callback.
package com.liuwan.demo.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Shows a bottom dialog of year, month, day, hour and minute NumberPicker wheels bounded by a
 * begin and an end time, and hands the chosen time to Callback when confirm is tapped. The
 * constructor orders the two bounds and splits each into calendar fields with read (month as
 * 1-12), and show reads the opening time into values the same way. updateRanges then bounds each
 * wheel: a field is limited by a bound's own value only while every larger field equals that
 * bound, otherwise it gets its natural range, and its value is clamped into that range. Each wheel
 * change reruns it from the next field. getTimestamp rebuilds the time from values, with hour and
 * minute set to zero unless precise time is on.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private static final String[] LABELS = {"年", "月", "日", "时", "分"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Callback mCallback;
    private final Dialog mDialog;
    private final int[] begin = new int[5];
    private final int[] end = new int[5];
    /** The picked year, month (1-12), day, hour and minute. */
    private final int[] values = new int[5];
    private final NumberPicker[] wheels = new NumberPicker[5];
    private final TextView[] labels = new TextView[5];
    private boolean mCanShowPreciseTime;
    private boolean mScrollLoop = true;
    private boolean mShowDay = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        read(Math.min(beginTimestamp, endTimestamp), begin);
        read(Math.max(beginTimestamp, endTimestamp), end);
        mDialog = new Dialog(context);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(0xFF2185F5);
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> {
            mCallback.onTimeSelected(getTimestamp());
            mDialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        content.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 5; i++) {
            final int field = i;
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                values[field] = newVal;
                updateRanges(field + 1);
            });
            labels[i] = new TextView(context);
            labels[i].setText(LABELS[i]);
            labels[i].setPadding(0, 0, pad / 2, 0);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            row.addView(labels[i]);
        }
        content.addView(row);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
        setCanShowPreciseTime(false);
    }

    private static void read(long timestamp, int[] into) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        for (int i = 0; i < 5; i++) {
            into[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    public void setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
    }

    /** Adds the hour and minute wheels. */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        updateVisibility();
    }

    /** Lets the wheels wrap around from their last value to their first. */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        updateRanges(0);
    }

    /** Slides the dialog in and out. */
    public void setCanShowAnim(boolean canShowAnim) {
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(canShowAnim ? android.R.style.Animation_InputMethod : 0);
        }
    }

    /** Picks a month only: the day wheel is hidden. */
    public void hideDay() {
        mShowDay = false;
        updateVisibility();
    }

    private void updateVisibility() {
        for (int i = 2; i < 5; i++) {
            boolean shown = i == 2 ? mShowDay : mCanShowPreciseTime;
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
            labels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the picker at this time (kept inside the range). */
    public void show(long timestamp) {
        read(timestamp, values);
        updateRanges(0);
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Recomputes the bounds of field from and of every smaller field, and keeps the values inside them. */
    private void updateRanges(int from) {
        for (int i = from; i < 5; i++) {
            boolean atBegin = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atBegin &= values[j] == begin[j];
                atEnd &= values[j] == end[j];
            }
            int min = atBegin ? begin[i] : (i == 1 || i == 2 ? 1 : 0);
            int max = atEnd ? end[i] : naturalMax(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            wheels[i].setValue(values[i]);
            wheels[i].setWrapSelectorWheel(mScrollLoop);
        }
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return end[0];
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1] - 1, 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private long getTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2],
                mCanShowPreciseTime ? values[3] : 0, mCanShowPreciseTime ? values[4] : 0, 0);
        return calendar.getTimeInMillis();
    }
}
