/*
 * Shows a bottom popup with year, month and day wheels; any of them can be hidden, and the
 * selected values are reported as strings when the user confirms. The constructor records today's
 * day and month, then bindEvent fills each visible wheel and selects today in it. Wheel changes go
 * to onItemSelected, which keeps the current strings up to date. When the year or month changes,
 * the day list is rebuilt from the shared Calendar and the chosen day is clamped to the new
 * month's length. A confirm click sends the year, month and day strings to the registered
 * callback.
 */
package com.eldabex.kachebaoboos.view.popup;

import android.animation.Animator;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.view.picker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择弹出框
 *
 */
public class PopDatePick extends BasePopupWindow implements
		WheelPicker.OnItemSelectedListener, View.OnClickListener,
		WheelPicker.OnWheelChangeListener {
	/**
	 * Callback that receives the confirmed selection as a three-element array in year, month, day
	 * order.
	 */
	public interface OnDatePopItemSelect {
		/**
		 * @param date
		 *            0:year 1:month 2:day
		 */
		void onDateItemSelected(String[] date);
	}

	/**
	 * Set through setOnPopItemClick; onClick calls it without a null check, so it must be
	 * registered before the user can press confirm.
	 */
	private OnDatePopItemSelect item;

	private View popupView;
	/**
	 * Only assigned in bindEvent when the matching wheel is shown, so they stay null for a hidden
	 * day or month.
	 */
	private WheelPicker pdd, pdm;

	/**
	 * Current selections, held in the same text form the wheels display; when a wheel is hidden,
	 * its value keeps the initial literal.
	 */
	private String dateYear = "2016", dateMonth = "1", dateDay = "01";
	/** 是否隐藏日 */
	private boolean hideDay = false;
	/** 是否隐藏月 */
	private boolean hideMonth = false;
	/** 是否隐藏年 */
	private boolean hideYear = false;
	/** 默认的天 日期 */
	private int defaultDay = 0;
	/** 默认的 月份 */
	private int defaultMonth = 0;
	/** 之前选择了第几天 */
	private int pddPos = 0;

	/**
	 * Shared by bindEvent, getYearData and getDayDate; getDayDate overwrites its year, month and
	 * day, so after the first call it no longer holds today's date.
	 */
	private final Calendar calen = Calendar.getInstance();

	/**
	 * Chains down to the three-argument constructor, so day, month and year are all shown.
	 */
	public PopDatePick(Activity context) {
		this(context, false);
	}

	public PopDatePick(Activity context, boolean hideDay) {
		this(context, hideDay, false);
	}

	/**
	 * The defaults are read from the Calendar before bindEvent runs because bindEvent uses
	 * defaultDay as the index of today's day; hideYear stays false in this constructor.
	 */
	public PopDatePick(Activity context, boolean hideDay, boolean hideMonth) {
		super(context);
		defaultDay = calen.get(Calendar.DAY_OF_MONTH);
		defaultMonth = calen.get(Calendar.MONTH) + 1;
		this.hideDay = hideDay;
		this.hideMonth = hideMonth;
		bindEvent();
	}

	public PopDatePick(Activity context, boolean hideDay, boolean hideMonth,
			boolean hideYear) {
		super(context);
		defaultDay = calen.get(Calendar.DAY_OF_MONTH);
		defaultMonth = calen.get(Calendar.MONTH) + 1;

		this.hideDay = hideDay;
		this.hideMonth = hideMonth;
		this.hideYear = hideYear;
		bindEvent();
	}

	/**
	 * Does nothing unless popupView has been assigned by getPopupView. For each visible wheel it
	 * sets the data, then the selected position, then the listener, and it also stores the initial
	 * string for that field.
	 */
	private void bindEvent() {
		if (null != popupView) {
			WheelPicker pdy = (WheelPicker) popupView
					.findViewById(R.id.wheel_date_year_picker);
			if (hideYear) {
				popupView.findViewById(R.id.wheel_date_year_label).setVisibility(
						View.GONE);
				popupView.findViewById(R.id.wheel_date_year_picker).setVisibility(
						View.GONE);
			} else {
				ArrayList<String> yearList = getYearData();
				// The list runs downward from the current year plus 100, so index 100 is always
				// the current year.
				this.dateYear = yearList.get(100);
				pdy.setData(yearList);
				pdy.setCyclic(false);
				pdy.setSelectedItemPosition(100);
				pdy.setOnItemSelectedListener(this);
			}
			if (hideMonth) {
				popupView.findViewById(R.id.wheel_date_month_label)
						.setVisibility(View.GONE);
				popupView.findViewById(R.id.wheel_date_month_picker)
						.setVisibility(View.GONE);
			} else {
				pdm = (WheelPicker) popupView
						.findViewById(R.id.wheel_date_month_picker);
				ArrayList<String> monthList = getMonthData();
				// Calendar.MONTH is zero-based, which matches the positions in "01".."12"; for
				// example, MONTH 0 maps to "01".
				this.dateMonth = monthList.get(calen.get(Calendar.MONTH));
				pdm.setData(monthList);
				pdm.setCyclic(false);
				pdm.setSelectedItemPosition(calen.get(Calendar.MONTH));
				pdm.setOnItemSelectedListener(this);
			}
			if (hideDay) {
				popupView.findViewById(R.id.wheel_date_day_picker).setVisibility(
						View.GONE);
				popupView.findViewById(R.id.wheel_date_day_label).setVisibility(
						View.GONE);
			} else {
				pdd = (WheelPicker) popupView
						.findViewById(R.id.wheel_date_day_picker);
				pdd.setCyclic(false);

				// 获取当前日期的最后一天日期
				int year = calen.get(Calendar.YEAR);
				int month = calen.get(Calendar.MONTH) + 1;
				ArrayList<String> dayList = getDayDate(year, month);
				pdd.setData(dayList);
				// 默认选则本日
				this.dateDay = dayList.get(defaultDay - 1);
				this.pddPos = defaultDay - 1;
				pdd.setSelectedItemPosition(defaultDay - 1);
				pdd.setOnItemSelectedListener(this);
				pdd.setOnWheelChangeListener(this);
			}
			popupView.findViewById(R.id.wheel_choose_cancel_tv)
					.setOnClickListener(this);

			popupView.findViewById(R.id.wheel_choose_confirm_tv)
					.setOnClickListener(this);
		}
	}

	/**
	 * 当前年份后100年至1901年，倒序
	 * 
	 * @return List
	 */
	private ArrayList<String> getYearData() {
		ArrayList<String> list = new ArrayList<String>();
		// For a current year Y, this yields Y+100 down to 1901, which is Y-1800 entries, without
		// padding.
		int year = calen.get(Calendar.YEAR);
		int TOP_YEAR = year + 100;
		int DOWN_YEAR = 1900;
		for (int i = TOP_YEAR; i > DOWN_YEAR; i--) {
			list.add("" + i);
		}
		return list;
	}

	/**
	 * 月份
	 * 
	 * @return List
	 */
	private ArrayList<String> getMonthData() {
		ArrayList<String> list = new ArrayList<String>();
		int TOP_MONTH = 13;
		int DOWN_MONTH = 1;
		// Zero-padded "01".."12"; Integer.valueOf still parses these, for example "04" gives 4.
		for (int i = DOWN_MONTH; i < TOP_MONTH; i++) {
			if (i < 10) {
				list.add("0" + i);
			} else {
				list.add("" + i);
			}
		}
		return list;
	}

	/**
	 * 获取指定年月的所有日期（1 到最后一天）
	 */
	private ArrayList<String> getDayDate(int year, int month) {
		ArrayList<String> list = new ArrayList<String>();
		// Setting day 1 and then rolling DAY_OF_MONTH by -1 wraps within the same month, because
		// roll does not carry into the month. This lands on the month's last day; for example,
		// February of a leap year gives 29, so the list is "01".."29".
		calen.set(Calendar.YEAR, year);
		// 月份是从0开始，所以 -1
		calen.set(Calendar.MONTH, month - 1);
		calen.set(Calendar.DAY_OF_MONTH, 1);
		calen.roll(Calendar.DAY_OF_MONTH, -1);
		int maxDate = calen.get(Calendar.DAY_OF_MONTH);

		for (int i = 1; i <= maxDate; i++) {
			if (i < 10) {
				list.add("0" + i);
			} else {
				list.add("" + i);
			}
		}
		return list;
	}

	public void setOnPopItemClick(OnDatePopItemSelect item) {
		this.item = item;
	}

	/**
	 * 动态设置年份 月份 并且刷新日
	 */
	public void setYearAndMonth(String year, String month) {
		// Needs pdd from bindEvent when the day wheel is shown, and both strings must parse as
		// integers. If the old day index is past the new month's end, for example index 30 (day
		// 31) when switching to April, then max is 29, dateDay becomes "30" and the wheel moves to
		// 29. Since max + 1 is at least 28, no zero padding is needed.
		this.dateYear = year;
		this.dateMonth = month;
		if (!hideDay) {
			ArrayList<String> dayList = getDayDate(Integer.valueOf(year),
					Integer.valueOf(dateMonth));
			pdd.setData(dayList);
			int max = dayList.size() - 1;
			if (pddPos > max) {
				this.dateDay = (max + 1) + "";
				pdd.setSelectedItemPosition(max);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Both cancel and confirm dismiss the popup; only confirm reports the strings.
		if (v.getId() == R.id.wheel_choose_confirm_tv) {
			item.onDateItemSelected(new String[] { dateYear, dateMonth,
					dateDay });
		}
		dismiss();
	}

	@Override
	public void onItemSelected(WheelPicker picker, Object date, int postion) {
		// The wheels are told apart by their layout ids.
		switch (picker.getId()) {
		case R.id.wheel_date_year_picker:
			this.dateYear = String.valueOf(date);
			break;
		case R.id.wheel_date_month_picker:
			this.dateMonth = String.valueOf(date);
			break;
		case R.id.wheel_date_day_picker:
			this.dateDay = String.valueOf(date);
			// The position is kept so that a later year or month change can clamp it; a day change
			// never alters the month length, so nothing needs rebuilding.
			this.pddPos = postion;
			// 为日期时 直接返回
            return;
		}
		// Reached only after a year or month change: the day list is rebuilt for the new month and
		// the selection is clamped as in setYearAndMonth.
		if (!hideDay) {
			ArrayList<String> dayList = getDayDate(Integer.valueOf(dateYear),
                    Integer.valueOf(dateMonth));
			pdd.setData(dayList);
			int max = dayList.size() - 1;
			if (pddPos > max) {
				this.dateDay = (max + 1) + "";
				pdd.setSelectedItemPosition(max);
			}
		}
	}

	/**
	 * The wheel-change callbacks are registered on the day wheel but do nothing.
	 */
	@Override
	public void onWheelSelected(int index) {
	}

	@Override
	public void onWheelScrollStateChanged(int state) {
	}

	@Override
	public void onWheelScrolled(int offset) {
	}

	@Override
	public Animator getShowAnimator() {
		return getDefaultSlideFromBottomAnimationSet();
	}

	@Override
	protected Animation getShowAnimation() {
		// No view Animation is provided; the entry motion comes from getShowAnimator.
		return null;
	}

	@Override
	protected View getClickToDismissView() {
		return popupView.findViewById(R.id.click_to_dismiss);
	}

	@Override
	public View getPopupView() {
		// Inflated without a parent, and kept because bindEvent and the other getters look up
		// their views inside it.
		popupView = LayoutInflater.from(mContext).inflate(
                R.layout.date_choose_picker_layout, null);
		return popupView;
	}

	@Override
	public View getAnimaView() {
		return popupView.findViewById(R.id.popup_anima);
	}

}
