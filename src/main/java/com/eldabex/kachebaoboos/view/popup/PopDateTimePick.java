/*
 * Shows a bottom popup with year, month, day, hour and minute wheels, and reports the confirmed
 * values as five strings. The constructors record today's day, month, hour and minute, then
 * bindEvent fills each visible wheel and preselects the current moment. onItemSelected updates the
 * matching string. Year and month changes also rebuild the day list from the shared Calendar and
 * clamp the chosen day, while day, hour and minute changes only store their value. A confirm click
 * sends year, month, day, hour and minute to the registered callback.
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
 * 日期 带时分选择弹出框
 */
public class PopDateTimePick extends BasePopupWindow implements WheelPicker.OnItemSelectedListener,
        View.OnClickListener, WheelPicker.OnWheelChangeListener {
	/**
	 * Callback that receives a five-element array: year, month, day, hour, minute.
	 */
	public interface OnDatePopItemSelect {
		/**
		 * @param date
		 * 年 月 日 时 分
		 */
		void onDateItemSelected(String[] date);
	}

	/**
	 * onClick calls this without a null check, so setOnPopItemClick must be called before confirm
	 * can be pressed.
	 */
	private OnDatePopItemSelect item;

	private View popupView;
	/**
	 * pdd holds the day wheel. bindEvent assigns pdm in turn to the month, hour and minute wheels,
	 * so afterwards it refers to the last of those that is shown.
	 */
	private WheelPicker pdd, pdm;

	/**
	 * Selected values in the wheels' text form; a hidden wheel leaves its field at the initial
	 * literal.
	 */
	private String dateYear = "2016", dateMonth = "1", dateDay = "01";
	/**
	 * Hour and minute strings come from the zero-padded lists, for example "07" and "05".
	 */
	private String dateHour="23",dateMin="59";
	/** 是否隐藏日 */
	private boolean hideDay = false;
	/** 是否隐藏月 */
	private boolean hideMonth = false;
	/** 是否隐藏年 */
	private boolean hideYear = false;
	/** 是否隐藏时 */
	private boolean hideHour = false;
	/** 是否隐藏分 */
	private boolean hideMin = false;
	/** 默认的天 日期 */
	private int defaultDay = 0;
	/** 默认的 月份 */
	private int defaultMonth = 0;
	/** 默认的 小时 */
	private int defaultHour = 0;
	/** 默认的 分钟 */
	private int defaultMin = 0;

	/** 之前选择了第几天 */
	private int pddPos = 0;

	/**
	 * Read for the defaults, year list and day list. getDayDate rewrites its year, month and day,
	 * so later reads no longer reflect now.
	 */
	private final Calendar calen = Calendar.getInstance();

	/**
	 * Chains down to the three-argument constructor with nothing hidden.
	 */
	public PopDateTimePick(Activity context) {
		this(context, false);
	}

	public PopDateTimePick(Activity context, boolean hideDay) {
		this(context, hideDay, false);
	}

	/**
	 * The day, month, hour and minute defaults are taken before bindEvent, which uses defaultDay,
	 * defaultHour and defaultMin directly as list indexes; hideYear stays false here.
	 */
	public PopDateTimePick(Activity context, boolean hideDay, boolean hideMonth) {
		super(context);
		defaultDay = calen.get(Calendar.DAY_OF_MONTH);
		defaultMonth = calen.get(Calendar.MONTH) + 1;
		defaultHour =calen.get(Calendar.HOUR_OF_DAY);
		defaultMin =calen.get(Calendar.MINUTE);
		this.hideDay = hideDay;
		this.hideMonth = hideMonth;
		this.hideHour = hideHour;
		this.hideMin = hideMin;
		bindEvent();
	}

	/**
	 * Same as the three-argument form, but the year wheel can also be hidden.
	 */
	public PopDateTimePick(Activity context, boolean hideDay, boolean hideMonth,
						   boolean hideYear) {
		super(context);
		defaultDay = calen.get(Calendar.DAY_OF_MONTH);
		defaultMonth = calen.get(Calendar.MONTH) + 1;
		defaultHour =calen.get(Calendar.HOUR_OF_DAY);
		defaultMin =calen.get(Calendar.MINUTE);
		this.hideDay = hideDay;
		this.hideMonth = hideMonth;
		this.hideYear = hideYear;
		this.hideHour = hideHour;
		this.hideMin = hideMin;
		bindEvent();
	}

	/**
	 * Returns early unless getPopupView has already set popupView. Each visible wheel is given its
	 * data, then its selected position, then the listener, and the matching string field is
	 * initialised.
	 */
	private void bindEvent() {
		if (null == popupView) {
			return;
		}
		WheelPicker pdy = (WheelPicker) popupView
                .findViewById(R.id.wheel_date_year_picker);
		if (hideYear) {
			popupView.findViewById(R.id.wheel_date_year_label).setVisibility(
					View.GONE);
			popupView.findViewById(R.id.wheel_date_year_picker).setVisibility(
					View.GONE);
		} else {
			ArrayList<String> yearList = getYearData();
			// The year list descends from the current year plus 100, so position 100 is the
			// current year.
			this.dateYear = yearList.get(100);
			pdy.setData(yearList);
			pdy.setCyclic(false);
			pdy.setSelectedItemPosition(100);
			pdy.setOnItemSelectedListener(this);
		}
		if (hideMonth) {
			popupView.findViewById(R.id.wheel_date_month_label).setVisibility(
					View.GONE);
			popupView.findViewById(R.id.wheel_date_month_picker).setVisibility(
					View.GONE);
		} else {
			pdm = (WheelPicker) popupView
                    .findViewById(R.id.wheel_date_month_picker);
			ArrayList<String> monthList = getMonthData();
			// Calendar.MONTH counts from 0, which is exactly the position in the "01".."12" list.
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

		if (hideHour) {
			popupView.findViewById(R.id.wheel_date_hour_label).setVisibility(
					View.GONE);
			popupView.findViewById(R.id.wheel_date_hour_picker).setVisibility(
					View.GONE);
		} else {
			pdm = (WheelPicker) popupView
					.findViewById(R.id.wheel_date_hour_picker);
			ArrayList<String> hourlist = getHourData();
			// HOUR_OF_DAY ranges 0..23 and the list is "00".."23", so the hour doubles as its own
			// index; for example, hour 9 selects "09".
			this.dateHour = hourlist.get(defaultHour);
			pdm.setData(hourlist);
			pdm.setCyclic(false);
			pdm.setSelectedItemPosition(defaultHour);
			pdm.setOnItemSelectedListener(this);
		}
		if (hideMin) {
			popupView.findViewById(R.id.wheel_date_min_label).setVisibility(
					View.GONE);
			popupView.findViewById(R.id.wheel_date_min_picker).setVisibility(
					View.GONE);
		} else {
			pdm = (WheelPicker) popupView
					.findViewById(R.id.wheel_date_min_picker);
			ArrayList<String> minlist = getMinData();
			// MINUTE ranges 0..59, which matches the positions in "00".."59".
			this.dateMin = minlist.get(defaultMin);
			pdm.setData(minlist);
			pdm.setCyclic(false);
			pdm.setSelectedItemPosition(defaultMin);
			pdm.setOnItemSelectedListener(this);
		}

		popupView.findViewById(R.id.wheel_choose_cancel_tv)
				.setOnClickListener(this);
		popupView.findViewById(R.id.wheel_choose_confirm_tv)
				.setOnClickListener(this);
	}

	/**
	 * 当前年份后100年至1901年，倒序
	 * 
	 * @return List
	 */
	private ArrayList<String> getYearData() {
		ArrayList<String> list = new ArrayList<String>();
		// For current year Y, this produces Y+100 down to 1901 as unpadded strings, Y-1800 in all.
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
		// Months 1..12 are padded to two digits; Integer.valueOf later reads "03" as 3.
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
	 * 小时
	 *
	 * @return List
	 */
	private ArrayList<String> getHourData() {
		ArrayList<String> list = new ArrayList<String>();
		int TOP_HOUR = 24;
		int DOWN_HOUR = 0;
		// Produces 24 entries, "00" through "23".
		for (int i = DOWN_HOUR; i < TOP_HOUR; i++) {
			if (i < 10) {
				list.add("0" + i);
			} else {
				list.add("" + i);
			}
		}
		return list;
	}

	/**
	 * 分钟
	 *
	 * @return List
	 */
	private ArrayList<String> getMinData() {
		ArrayList<String> list = new ArrayList<String>();
		int TOP_MIN = 60;
		int DOWN_MIN = 0;
		// Produces 60 entries, "00" through "59".
		for (int i = DOWN_MIN; i < TOP_MIN; i++) {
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
		// Writes into the shared Calendar. Setting day 1 and rolling DAY_OF_MONTH back by one
		// wraps to the same month's last day without changing the month; for example, month 4
		// yields 30, giving "01".."30".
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
		// Requires pdd to exist when the day wheel is shown, and needs numeric strings. If the
		// remembered day index exceeds the new month's last index, for example 30 against max 27
		// for a non-leap February, then dateDay becomes "28" and the wheel moves to 27. Otherwise
		// the day string stays as it was.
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
		// Any click dismisses the popup, but only confirm passes on the five strings.
		if (v.getId() == R.id.wheel_choose_confirm_tv) {
			item.onDateItemSelected(new String[]{dateYear, dateMonth,
					dateDay,dateHour,dateMin});
		}
		dismiss();
	}

	@Override
	public void onItemSelected(WheelPicker picker, Object date, int pos) {
		// Cases are matched on layout ids, one per wheel.
		switch (picker.getId()) {
			case R.id.wheel_date_year_picker:
				this.dateYear = String.valueOf(date);
				break;
			case R.id.wheel_date_month_picker:
				this.dateMonth = String.valueOf(date);
				break;
			case R.id.wheel_date_day_picker:
				this.dateDay = String.valueOf(date);
				// The index is stored so that a later month or year change can clamp the day.
				this.pddPos = pos;
				// 为日期时 直接返回
				return;
			// Hour and minute changes cannot affect the month length, so they return before the
			// day list is rebuilt.
			case R.id.wheel_date_hour_picker:
				this.dateHour = String.valueOf(date);
				return;
			case R.id.wheel_date_min_picker:
				this.dateMin = String.valueOf(date);
				return;
		}
		// Only year and month changes reach here: the days are regenerated for the new month and
		// an out-of-range day is pulled back to the last valid one.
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
	 * Registered on the day wheel in bindEvent, but these callbacks are empty.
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
		// No view Animation is supplied; the entry motion is the slide animator from
		// getShowAnimator.
		return null;
	}

	@Override
	protected View getClickToDismissView() {
		return popupView.findViewById(R.id.click_to_dismiss);
	}

	@Override
	public View getPopupView() {
		// Inflated without a parent and stored, since bindEvent and the other view getters search
		// inside it.
		popupView = LayoutInflater.from(mContext).inflate(
				R.layout.datetime_choose_picker_layout, null);
		return popupView;
	}

	@Override
	public View getAnimaView() {
		return popupView.findViewById(R.id.popup_anima);
	}

}
