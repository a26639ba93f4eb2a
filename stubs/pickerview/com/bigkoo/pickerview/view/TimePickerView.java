// A small stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written for this project, covering
// only what the app calls: a date/time picker with one wheel per shown field (year, month, day, hours,
// minutes, seconds), kept inside the range given to the builder, that returns the picked Date.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final int[] start = new int[6];
    private final int[] end = new int[6];
    /** The picked year, month (1-12), day, hours, minutes and seconds. */
    private final int[] values = new int[6];
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        Calendar endDate = options.endDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, 0, 1, 0, 0, 0);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, 11, 31, 23, 59, 59);
        }
        if (startDate.after(endDate)) {
            Calendar swap = startDate;
            startDate = endDate;
            endDate = swap;
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(startDate)) {
            date = (Calendar) startDate.clone();
        } else if (date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }
        read(startDate, start);
        read(endDate, end);
        read(date, values);
        for (int i = 0; i < 6; i++) {
            if (options.type[i]) {
                final int field = i;
                wheels[i] = addWheel(LABELS[i]);
                wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    values[field] = newVal;
                    updateRanges(field + 1);
                    if (mPickerOptions.timeSelectChangeListener != null) {
                        mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
                    }
                });
            }
        }
        updateRanges(0);
    }

    private static void read(Calendar calendar, int[] into) {
        for (int i = 0; i < 6; i++) {
            into[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    /** Recomputes the bounds of field from and of every smaller field, and keeps the values inside them. */
    private void updateRanges(int from) {
        for (int i = from; i < 6; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= values[j] == start[j];
                atEnd &= values[j] == end[j];
            }
            int min = atStart ? start[i] : naturalMin(i);
            int max = atEnd ? end[i] : naturalMax(i);
            values[i] = Math.max(min, Math.min(max, values[i]));
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setDisplayedValues(null);
                wheel.setMinValue(min);
                wheel.setMaxValue(max);
                wheel.setValue(values[i]);
                wheel.setWrapSelectorWheel(mPickerOptions.cyclic);
            }
        }
    }

    private static int naturalMin(int field) {
        return field == 1 || field == 2 ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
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

    private Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView != null ? clickView : contentContainer);
        }
    }
}
