/*
 * A bottom-sliding date chooser with year, month and day wheels that reports the chosen date as
 * three strings; the month and day wheels can be hidden. bindEvent fills the wheels, but only if
 * getPopupView has already inflated popupView. One shared Calendar first gives the current year
 * and month for the start positions, and getDays then overwrites it each time it measures a month.
 * Wheel picks update the selected strings, a year or month change rebuilds the day wheel, and
 * confirm hands the strings to the listener.
 */
package com.misatix.baselibrary.widget.popup;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.misatix.baselibrary.R;
import com.eldabex.kachebaoboos.view.picker.WheelPicker;
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;

public class DatePickerPopup extends BasePopupWindow implements WheelPicker.OnItemSelectedListener, View.OnClickListener, WheelPicker.OnWheelChangeListener {
    private String selectedYear = "2016";
    private String selectedMonth = "11";
    private String selectedDay = "01";
    private boolean hideDay = false;
    private boolean hideMonth = false;
    private View popupView;
    private WheelPicker dayPicker;
    private WheelPicker monthPicker;
    /**
     * Last position chosen on the day wheel, used to clamp the day when a shorter month is picked.
     */
    private int dayIndex = 0;
    private DateSelectListener listener;
    /**
     * Shared and mutated: getDays leaves it set to the last day of whatever month it measured.
     */
    private Calendar calendar= Calendar.getInstance();

    public DatePickerPopup(Activity mContext) {
        this(mContext, false);
    }

    public DatePickerPopup(Activity mContext, boolean hideDay) {
        this(mContext, hideDay, false);
    }

    public DatePickerPopup(Activity mContext, boolean hideDay, boolean hideMonth) {
        super(mContext);
        this.hideDay = hideDay;
        this.hideMonth = hideMonth;
        bindEvent();
    }


    /**
     * Counts down from the current year plus 100 to 1901, so index 100 is always the current year:
     * with current year Y the list begins Y+100, Y+99, and its 101st item is Y.
     */
    private ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        for (int i = calendar.get(Calendar.YEAR) + 100; i > 1900; i--) {
            years.add(i + "");
        }
        return years;
    }


    /**
     * Twelve two-digit strings, 01 to 12, so a list index equals the zero-based Calendar.MONTH of
     * that month.
     */
    private ArrayList<String> getMonths() {
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                months.add("0" + i);
            } else {
                months.add("" + i);
            }
        }
        return months;
    }

    /**
     * Takes a one-based month and converts it to Calendar's zero-based field. Setting day 1 and
     * then rolling DAY_OF_MONTH back by one wraps within the same month to its last day, because
     * roll, unlike add, never changes the month; that day is the month's length. For February of a
     * leap year, day 1 rolls to 29, giving 01 to 29.
     */
    private ArrayList<String> getDays(int year, int month) {
        ArrayList<String> sdays = new ArrayList<>();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                sdays.add("0" + i);
            } else {
                sdays.add("" + i);
            }
        }
        return sdays;
    }

    private void bindEvent() {
        if (popupView != null) {
            WheelPicker yearPicker = (WheelPicker) popupView.findViewById(R.id.wheel_date_year_picker);
            ArrayList<String> years = getYears();
            // Index 100 is the current year, so the wheel opens on it.
            selectedYear =  years.get(100);
            yearPicker.setData(years);
            yearPicker.setCyclic(false);
            yearPicker.setSelectedItemPosition(100);
            yearPicker.setOnItemSelectedListener(this);

            if (hideMonth) {
                popupView.findViewById(R.id.wheel_date_month_label).setVisibility(View.GONE);
                popupView.findViewById(R.id.wheel_date_month_picker).setVisibility(View.GONE);
            } else {
                monthPicker = (WheelPicker) popupView.findViewById(R.id.wheel_date_month_picker);
                ArrayList<String> months = getMonths();
                // Calendar.MONTH is zero-based like the list index, so this picks the current
                // month's string.
                selectedMonth = months.get(calendar.get(Calendar.MONTH));
                monthPicker.setData(months);
                monthPicker.setCyclic(false);
                monthPicker.setSelectedItemPosition(calendar.get(Calendar.MONTH));
                monthPicker.setOnItemSelectedListener(this);
            }

            if (!hideDay) {
                dayPicker = (WheelPicker) popupView.findViewById(R.id.wheel_date_day_picker);
                dayPicker.setCyclic(false);
                // The calendar still holds the current year and month here, which the month
                // wheel also shows.
                ArrayList<String> days = getDays(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH) + 1);
                dayPicker.setData(days);
                selectedDay = days.get(0);
                dayPicker.setOnItemSelectedListener(this);
                dayPicker.setOnWheelChangeListener(this);
            } else {
                popupView.findViewById(R.id.wheel_date_day_picker).setVisibility(View.GONE);
                popupView.findViewById(R.id.wheel_date_day_label).setVisibility(View.GONE);
            }

            popupView.findViewById(R.id.wheel_choose_cancel_tv).setOnClickListener(this);
            popupView.findViewById(R.id.wheel_choose_confirm_tv).setOnClickListener(this);
        }
    }

    public interface DateSelectListener {
        void onDateItemSelected(String[] date);
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected Animation getShowAnimation() {
        return null;
    }


    @Override
    public View getAnimaView() {
        return popupView.findViewById(R.id.popup_anima);
    }

    @Override
    protected View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View getPopupView() {
        popupView = LayoutInflater.from(mContext).inflate(R.layout.date_choose_picker_layout, null);
        return popupView;
    }

    @Override
    public Animator getShowAnimator() {
        return getDefaultSlideFromBottomAnimationSet();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports the date; cancel just falls through to dismiss. The
        // array is year, month, day, with month and day as two-digit strings.
        if (v.getId() == R.id.wheel_choose_confirm_tv) {
            listener.onDateItemSelected(new String[]{selectedYear, selectedMonth, selectedDay});
        }
        dismiss();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int index) {
        int pickerId = picker.getId();
        if (pickerId == R.id.wheel_date_year_picker) {
            selectedYear = String.valueOf(data);
        } else if (pickerId == R.id.wheel_date_month_picker) {
            selectedMonth = String.valueOf(data);
        } else if (pickerId == R.id.wheel_date_day_picker) {
            selectedDay = String.valueOf(data);
            // A day change needs no rebuild, so it returns before the day list is refreshed.
            dayIndex = index;
            return;
        }

        // 年或月变化时刷新当月天数
        if (!hideDay) {
            // Parses the stored strings back to numbers; both came from the wheels' own
            // digit-string data.
            ArrayList<String> sdays = getDays(Integer.valueOf(selectedYear), Integer.valueOf(selectedMonth));
            dayPicker.setData(sdays);

            int maxIndex = sdays.size() - 1;
            // Clamps the day when it no longer exists: with day 31 at index 30 and a switch to a
            // 30-day month, maxIndex is 29, so the day becomes 30 and the wheel moves to position
            // 29.
            if (dayIndex > maxIndex) {
                selectedDay = maxIndex + 1 + "";
                dayPicker.setSelectedItemPosition(maxIndex);
            }
        }
    }

    /**
     * The wheel-change callbacks are registered on the day wheel but have no body here.
     */
    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {

    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }
}
