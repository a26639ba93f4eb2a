/*
 * A popup for choosing a date range, either by tapping the start or end field to open a date
 * picker or by checking a month, season or year radio button that fills in a range from the
 * period's first day to today. Both paths update the shown text and the startTime/endTime strings
 * together, with start padded to 00:00:00 and end to 23:59:59. The confirm button checks the order
 * of the shown dates and then hands the padded strings to the registered OnSureClickListener,
 * while clear empties all four values and notifies it.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class DateCollectPop(context: Activity) : BasePopupWindow(context), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {


    private var CHOOSE_STAR_TTIME = 0
    private val CHOOSE_END_TIME = 1
    /**
     * Read by the shared picker callback to decide which field to fill, so each field's click
     * handler sets it before showing the one PopDatePick that both fields use.
     */
    private var chooseTime: Int = 0 //记录点击的是选择开始时间还是结束时间
    /**
     * Stays empty until a date is picked, a radio button is checked, or clear resets it, and
     * confirm passes it on even when empty.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    private lateinit var tvStartTime: TextView
    private lateinit var tvEndTime: TextView

    private var popDate: PopDatePick? = null

    // assigned from getPopupView(), which the base constructor calls
    private lateinit var popupView: View


    /**
     * popupView is already set here because the base constructor calls getPopupView before this
     * block runs.
     */
    init {

        popDate = PopDatePick(mContext as Activity, false, false)


        if (popupView != null) {
            var rbMonth = popupView.findViewById<RadioButton>(R.id.rbMonth)
            rbMonth.setOnCheckedChangeListener(this)
            var rbSeason = popupView.findViewById<RadioButton>(R.id.rbSeason)
            rbSeason.setOnCheckedChangeListener(this)
            var rbYear = popupView.findViewById<RadioButton>(R.id.rbYear)
            rbYear.setOnCheckedChangeListener(this)
            tvStartTime = popupView.findViewById(R.id.tvStartTime)
            tvEndTime = popupView.findViewById(R.id.tvEndTime)


            popupView.findViewById<Button>(com.xiaoka.app.R.id.btnClear).setOnClickListener(this)
            popupView.findViewById<Button>(com.xiaoka.app.R.id.btnSure).setOnClickListener(this)
            popupView.findViewById<View>(com.xiaoka.app.R.id.view).setOnClickListener(this)
        }

        // The picker returns year, month and day in positions 0 to 2, and the time suffix makes
        // start cover the whole first day and end the whole last day.
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(s: Array<String>) {
                val s1 = s[0] //year
                val s2 = s[1] //month
                val s3 = s[2] //day

                if (chooseTime == CHOOSE_STAR_TTIME) {
                    tvStartTime.text = "$s1-$s2-$s3"
                    startTime = "$s1-$s2-$s3 00:00:00"
                } else if (chooseTime == CHOOSE_END_TIME) {
                    tvEndTime.text = "$s1-$s2-$s3"
                    endTime = "$s1-$s2-$s3 23:59:59"
                }
            }

        })

        // The mode is set before the picker opens, so the callback writes the result to the start
        // field.
        ClickUtil.click(tvStartTime) {
            chooseTime = CHOOSE_STAR_TTIME
            popDate?.showPopupWindow(tvStartTime, 80)


        }
        ClickUtil.click(tvEndTime) {
            chooseTime = CHOOSE_END_TIME
            popDate?.showPopupWindow(tvStartTime, 80)

        }
    }

    private var listener: OnSureClickListener? = null

    interface OnSureClickListener {
        fun clear()
        fun sure(startTime: String, endTime: String)
    }

    fun addOnSureClickListener(listener: OnSureClickListener) {
        this.listener = listener
    }

    override fun getAnimaView(): View? {
        return null
    }

    override fun getClickToDismissView(): View? {
        return null
    }

    /**
     * The inflated view is also stored in popupView, because the init block reads its child views
     * from that field.
     */
    override fun getPopupView(): View {
        popupView = LayoutInflater.from(mContext)
            .inflate(R.layout.pop_charge_record, null)
        return popupView
    }

    override fun getShowAnimation(): Animation? {
        return null
    }


    /**
     * Only acts on the button that became checked, and ignores the uncheck event of the button it
     * replaces.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {

            when (buttonView?.id) {
                R.id.rbMonth -> {
                    val firstDayOfMonth =
                        DateUtils.getTimesMonthmorning()
                    val strStart =
                        TimeUtils.date2String(
                            firstDayOfMonth,
                            TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                        )
                    val strEnd =
                        TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)

                    tvStartTime.text = strStart
                    startTime =
                        "$strStart 00:00:00"
                    tvEndTime.text = strEnd
                    endTime = "$strEnd 23:59:59"
                }

                R.id.rbSeason -> {
                    val currentSeasonFirst =
                        DateUtils.getFirstDayOfQuarter(
                            TimeUtils.getNowDate()
                        )
                    val strStart =
                        TimeUtils.date2String(
                            currentSeasonFirst,
                            TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                        )
                    val strEnd =
                        TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)

                    tvStartTime.text = strStart
                    startTime =
                        "$strStart 00:00:00"
                    tvEndTime.text = strEnd
                    endTime = "$strEnd 23:59:59"
                }

                R.id.rbYear -> {
                    val firstDayOfYear =
                        DateUtils.getTimeOfYearStart()
                    val strStart =
                        TimeUtils.date2String(
                            firstDayOfYear,
                            TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                        )
                    val strEnd =
                        TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)

                    tvStartTime.text = strStart
                    startTime =
                        "$strStart 00:00:00"
                    tvEndTime.text = strEnd
                    endTime = "$strEnd 23:59:59"
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.xiaoka.app.R.id.btnClear -> {
                tvStartTime.text = ""
                tvEndTime.text = ""
                startTime = ""
                endTime = ""
                // Dismissing happens only when a listener is registered, so without one the fields
                // are cleared but the popup stays open.
                if (listener != null) {
                    listener?.clear()
                    dismissWithOutAnima()
                }
            }
            com.xiaoka.app.R.id.btnSure -> {
                if (listener != null) {
                    // Removing the dashes turns each shown date into a run of digits, so comparing
                    // the numbers gives date order when both fields use the same zero-padded
                    // layout.
                    val startDate = tvStartTime.text.toString().replace("-", "")
                    val endDate = tvEndTime.text.toString().replace("-", "")
                    // If either field is empty the order check is skipped, and sure is called with
                    // the empty string.
                    if (startDate.isNotEmpty() && endDate.isNotEmpty() && startDate.toLong() > endDate.toLong()) {
                        ToastUtil.show("开始时间不能大于结束时间")
                        return
                    }
                    listener?.sure(startTime, endTime)
                    dismissWithOutAnima()
                }

            }
            // Tapping this view closes the popup without calling the listener, so any dates chosen
            // remain in the fields.
            com.xiaoka.app.R.id.view -> {
                dismissWithOutAnima()
            }
        }
    }

}
