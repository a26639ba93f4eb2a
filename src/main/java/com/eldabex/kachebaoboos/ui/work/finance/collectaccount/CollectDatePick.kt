package com.eldabex.kachebaoboos.ui.work.finance.collectaccount

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.RadioGroup
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.RelativeStateLayout
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 * Date-range popup with two ways to set the range. Preset radio buttons for month, quarter and
 * year set the start to the first day of that period and the end to today. Tapping the start or
 * end field opens a PopDatePick, and the picked date is written as year-month-day to the side
 * tapped last. chooseTime links the tap handlers to the picker callback. The public startTime and
 * endTime hold the result for the owner to read.
 */
class CollectDatePick(context: BaseActivity) : BasePopupWindow(context), View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private var radioGroup: RadioGroup? = null
    private var startTimeClickView: RelativeStateLayout? = null
    private var endTimeClickView: RelativeStateLayout? = null
    private var timeSearchView: View? = null
    private var startTimeTv: TextView? = null
    private var endTimeTv: TextView? = null
    private var popDate: PopDatePick? = null
    private var popupView: View? = null
    /**
     * Hold the parts of the last date returned by the picker. Each pick overwrites them.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG: String = "CustomSearchPop"
    /**
     * Tags stored in chooseTime. chooseTime starts at the start-time tag, so a pick made before
     * either field is tapped goes to the start side.
     */
    private var CHOOSESTARTTIME = 0
    private val CHOOSEENDTIME = 1
    private var chooseTime = 0
    var startTime: String? = ""
    var endTime: String? = ""

    init {
        initView()
    }

    override fun getShowAnimation(): Animation? {
        return null
    }

    override fun getPopupView(): View {
        // The inflated view is also kept in popupView, because getAnimaView, getClickToDismissView
        // and initView all search inside it.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.search_choose_collect_account, null)
        return popupView!!
    }

    override fun getAnimaView(): View {
        // popupView!! throws if getPopupView has not run first.
        return popupView!!.findViewById(R.id.popup_anima)
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }


    //初始化设置
    private fun initView() {
        popDate = PopDatePick(mContext as Activity, false, false)
        popupView?.apply {
            findViewById<View>(R.id.startTimeClickView).setOnClickListener(this@CollectDatePick)
            findViewById<View>(R.id.endTimeClickView).setOnClickListener(this@CollectDatePick)
            startTimeClickView = findViewById(R.id.startTimeClickView)
            endTimeClickView = findViewById(R.id.endTimeClickView)
            timeSearchView = findViewById(R.id.timeSearchView)
            startTimeTv = findViewById(R.id.startTimeTv)
            endTimeTv = findViewById(R.id.endTimeTv)
            radioGroup = findViewById(R.id.dateGroup)
            radioGroup?.setOnCheckedChangeListener(this@CollectDatePick)
        }
        // The callback's array supplies year, month and day in that order. They are joined with
        // hyphens, with no padding added here, and written to both the label and the string of one
        // side.
        popDate?.setOnPopItemClick { d ->
            year = d[0]
            month = d[1]
            day = d[2]
            Log.e(TAG, "date:$year$month$day")

            // The side is chosen by the field the user tapped last. Any other chooseTime value
            // drops the pick after logging it.
            when (chooseTime) {
                CHOOSESTARTTIME -> {
                    startTimeTv?.text = "$year-$month-$day"
                    startTime = "$year-$month-$day"
                }
                CHOOSEENDTIME -> {
                    endTimeTv?.text = "$year-$month-$day"
                    endTime = "$year-$month-$day"
                }
            }
        }
        // Tapping a field highlights it and un-highlights the other, then opens the shared picker.
        // The field also records which side the next pick fills.
        startTimeClickView!!.click {
            startTimeClickView!!.setLayoutClick(true)
            endTimeClickView!!.setLayoutClick(false)
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }

        endTimeClickView!!.click {
            startTimeClickView!!.setLayoutClick(false)
            endTimeClickView!!.setLayoutClick(true)
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Selecting any preset clears the highlight on both fields, because the range no longer
        // comes from a manual pick.
        startTimeClickView!!.setLayoutClick(false)
        endTimeClickView!!.setLayoutClick(false)
        when (group!!.checkedRadioButtonId) {

            R.id.chooseMonthTv -> {
                // Start is the first day of the current month and end is the current date, both in
                // the short pattern. Each string and its label are set together, so they match.
                startTime = TimeUtils.date2String(DateUtils.getTimesMonthmorning(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)//获取本月第一天
                startTimeTv?.text = startTime
                endTime = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTimeTv?.text = endTime
            }

            R.id.chooseQuarterTv -> {
                // Start is the first day of the quarter containing the current date. End is today,
                // as for the month preset.
                startTime = TimeUtils.date2String(DateUtils.getFirstDayOfQuarter(TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTimeTv?.text = startTime
                endTime = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTimeTv?.text = endTime
            }

            R.id.chooseYearTv -> {
                // Re-reads the year button's checked state from the popup view before choosing
                // which branch to run.
                val isChecked: DrawableCenterRadioButton = popupView!!.findViewById(R.id.chooseYearTv)
                if (isChecked.isChecked) {
                    startTime = TimeUtils.date2String(DateUtils.getTimeOfYearStart(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTimeTv?.text = startTime
                    endTime = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTimeTv?.text = endTime
                } else {
                    // Only the two labels are reset to the prompt text. startTime and endTime keep
                    // their previous values, so the owner still reads the earlier range.
                    startTimeTv?.text = "请选择时间"
                    endTimeTv?.text = "请选择时间"
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }
}
