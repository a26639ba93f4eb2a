/*
 * Shows a customer search popup where the user types a keyword and picks a date range, either by
 * opening a date picker for each end or by checking one of six preset ranges. initView wires up
 * the views once from the inflated layout. The picker callback, the preset listener and the clear
 * button all write to the same startTime, endTime and searchKey fields. Start values built here
 * get " 00:00:00" and end values " 23:59:59", so a range covers whole days. Callers read the
 * result through the getters, and the confirm and clear buttons both dismiss the popup.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.search

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.popup.BasePopupWindow
import com.eldabex.kachebaoboos.view.popup.PopDatePick

/**
 * Acts as the popup itself, the click listener for its buttons and the listener for the preset
 * date RadioGroup.
 */
class CustomSearchPop(context: BaseActivity) : BasePopupWindow(context), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener {

    override fun getPopupView(): View {
        // Keeps the inflated layout in popupView; initView and the view getters below look up
        // children in it, so it must be set before they run.
        popupView = LayoutInflater.from(mContext).inflate(R.layout.pop_search_customer, null)
        return popupView!!
    }

    /**
     * Returning null means this class supplies no show animation of its own.
     */
    override fun getShowAnimation(): Animation? {
        return null
    }

    /**
     * Left empty; the click actions are attached through ClickUtil.click in initView.
     */
    override fun onClick(v: View?) {
    }

    override fun getClickToDismissView(): View {
        return popupView!!.findViewById(R.id.click_to_dismiss)
    }

    private var popupView: View? = null
    private var radioGroup: RadioGroup? = null
    private var startTimeTv: DrawableCenterRadioButton? = null   //开始时间
    private var endTimeTv: DrawableCenterRadioButton? = null   //截止时间
    private var clearBtn: Button? = null   //清除
    private var makeSureBtn: Button? = null   //确定查询
    private var popDate: PopDatePick? = null
    private var psdEdit: EditText? = null
    private var searchKey: String = ""

    /**
     * Defaults only; the date picker callback overwrites all three before they are used.
     */
    private var year: String = "2018"
    private var month: String = "5"
    private var day: String = "12"

    private var TAG: String = "CustomSearchPop"

    /**
     * chooseTime is compared against these two values to decide which end of the range a picked
     * date fills.
     */
    private var CHOOSESTARTTIME = 0
     private val CHOOSEENDTIME = 1 //点击选择开始时间或者截至时间

    /**
     * chooseTime == 0 选择开始时间
     * chooseTime == 1 选择截止时间
     */
    private var chooseTime: Int = 0

    /**
     * An empty string means no bound. Clear sets both back to "", and the getters return whatever
     * was last stored.
     */
    private var startTime: String? = ""
    private var endTime: String? = ""



    private var chooseYearTv: DrawableCenterRadioButton? = null
    private var chooseQuarterTv: DrawableCenterRadioButton? = null
    private var chooseTodayTv: DrawableCenterRadioButton? = null
    private var chooseYesterdayTv: DrawableCenterRadioButton? = null
    private var chooseWeekTv: DrawableCenterRadioButton? = null
    private var chooseMonthTv: DrawableCenterRadioButton? = null


    init {
        initView()
    }

    /**
     * Resets both range labels to the placeholder text and unchecks every preset button. It does
     * not touch startTime or endTime, so the clear handler resets those separately.
     */
    private fun clearTimeGroupCheck(){
        endTimeTv!!.text = "请选择时间"
        startTimeTv!!.text = "请选择时间"
        chooseYearTv?.isChecked = false
        chooseQuarterTv?.isChecked = false
        chooseTodayTv?.isChecked = false
        chooseYesterdayTv?.isChecked = false
        chooseWeekTv?.isChecked = false
        chooseMonthTv?.isChecked = false
    }
    private fun initView() {
        // The picker is created before the popupView check, so it exists even when the lookups
        // below are skipped.
        popDate = PopDatePick(mContext as Activity, false, false)
        setNeedPopupFade(true)
        // Child lookups and listener registration run only when popupView is already set.
        if (popupView != null) {
            startTimeTv = popupView!!.findViewById(R.id.startTimeTv) as DrawableCenterRadioButton?
            endTimeTv = popupView!!.findViewById(R.id.endTimeTv) as DrawableCenterRadioButton?
            radioGroup = popupView!!.findViewById(R.id.dateGroup) as RadioGroup
            clearBtn = popupView!!.findViewById(R.id.clearBtn) as Button?
            makeSureBtn = popupView!!.findViewById(R.id.makesureBtn) as Button?
            psdEdit = popupView!!.findViewById(R.id.psdEdit) as EditText?

            chooseYearTv = popupView!!.findViewById(R.id.chooseYearTv) as DrawableCenterRadioButton?
            chooseQuarterTv = popupView!!.findViewById(R.id.chooseQuarterTv) as DrawableCenterRadioButton?
            chooseTodayTv = popupView!!.findViewById(R.id.chooseTodayTv) as DrawableCenterRadioButton?
            chooseYesterdayTv = popupView!!.findViewById(R.id.chooseYesterdayTv) as DrawableCenterRadioButton?
            chooseWeekTv = popupView!!.findViewById(R.id.chooseWeekTv) as DrawableCenterRadioButton?
            chooseMonthTv = popupView!!.findViewById(R.id.chooseMonthTv) as DrawableCenterRadioButton?

            startTimeTv?.setOnClickListener(this)
            endTimeTv?.setOnClickListener(this)
            clearBtn?.setOnClickListener(this)
            makeSureBtn?.setOnClickListener(this)
            psdEdit?.setOnClickListener(this)
            radioGroup!!.setOnCheckedChangeListener(this)
        }
        // 搜索
        EditSearchUtil.search(psdEdit!!) {
            // An empty keyword leaves the previous searchKey unchanged; only the confirm button
            // below can store an empty key.
            if (it.text.length > 0) {
                setSearchKey(it.text.toString())
            }
        }
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {

            // ss holds year, month and day at indices 0 to 2, and they are joined unpadded. For
            // example, ["2020","3","7"] with chooseTime 0 gives the label "2020-3-7" and startTime
            // "2020-3-7 00:00:00".
            override fun onDateItemSelected(ss: Array<String>) {
                year = ss[0]
                month = ss[1]
                day = ss[2]
                Log.e(TAG, "date:" + year + month + day)
                if (chooseTime == CHOOSESTARTTIME) { //点击开始时间
                    startTimeTv?.text = "$year-$month-$day"
                    setStartTime("$year-$month-$day 00:00:00")
                } else if (chooseTime == CHOOSEENDTIME) {
                    endTimeTv?.text = "$year-$month-$day"//点击截至时间
                    setEndTime("$year-$month-$day 23:59:59")
                }
            }
        })
        /**
         * 点击开始时间对话框
         */
        ClickUtil.click(startTimeTv as View) {
            // chooseTime is set right after the picker opens; the picker callback reads it only
            // once the user selects a date, so it sees the end that was clicked.
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }
        /**
         * 点击结束时间对话框
         */
        ClickUtil.click(endTimeTv as View) {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }
        /**
         * 点击搜索
         */
        ClickUtil.click(makeSureBtn as View) {
            // Stores the current text even when it is empty, unlike the search action above, and
            // then closes the popup.
            setSearchKey(psdEdit?.text.toString())
            dismiss()
        }
        /**
         * 清除
         */
        ClickUtil.click(clearBtn as View) {
            // Empties the labels, the keyword and both range strings so the getters return ""
            // afterwards, then closes the popup.
            clearTimeGroupCheck()
            psdEdit?.setText("")
            setStartTime("")
            setEndTime("")
            setSearchKey("")
            dismiss()
        }
    }


    private fun showSoft() {
        // Handler() binds to the calling thread's looper, and posting with zero delay defers
        // showSoftInput until the current message finishes instead of calling it right away.
        val handler = Handler()
        handler.postDelayed({
            val imm = psdEdit!!.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(psdEdit, 0)
        }, 0)
    }


    /**
     * Returns the keyword EditText, looked up again by id from popupView.
     */
    override fun getInputView(): View {
        return popupView!!.findViewById(R.id.psdEdit)
    }

    public override fun getAnimaView(): View {
        return popupView!!.findViewById(R.id.popup_anima)
    }

    /**
     * Each preset sets a label from a Date formatted with the short pattern, then builds the bound
     * string by reading that label back and adding a day-start or day-end time.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {

        when (checkedId) {
            R.id.chooseYearTv -> {
                //本年
                startTimeTv?.text = TimeUtils.date2String(DateUtils.getTimeOfYearStart(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                // Reading the label back keeps startTime matched to what is displayed: a label L
                // yields "L 00:00:00".
                startTime = startTimeTv?.text.toString()+" 00:00:00"
                // Every preset except yesterday ends today, closed at 23:59:59 so the whole
                // current day is included.
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getNowDate(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
            }
            R.id.chooseQuarterTv -> {
                //本季度
                startTimeTv?.text = TimeUtils.date2String(DateUtils.getFirstDayOfQuarter(TimeUtils.getNowDate()),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTime = startTimeTv?.text.toString()+" 00:00:00"
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getNowDate(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
            }
            R.id.chooseTodayTv -> {
                //今天
                startTimeTv?.text = TimeUtils.date2String(DateUtils.getTimesmorning(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTime = startTimeTv?.text.toString()+" 00:00:00"
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getNowDate(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
            }
            R.id.chooseYesterdayTv -> {
                //昨天

                startTimeTv?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1,TimeUtils.getNowDate()),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTime = startTimeTv?.text.toString()+" 00:00:00"
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1,TimeUtils.getNowDate()),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
            }
            R.id.chooseWeekTv -> {
                //本周
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getNowDate(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
                startTimeTv?.text = TimeUtils.date2String(DateUtils.getFirstDayOfWeek(TimeUtils.getNowDate()),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTime = startTimeTv?.text.toString()+" 00:00:00"
            }
            R.id.chooseMonthTv -> {
                //本月
                startTimeTv?.text = TimeUtils.date2String(DateUtils.getTimesMonthmorning(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                startTime = startTimeTv?.text.toString()+" 00:00:00"
                endTimeTv?.text = TimeUtils.date2String(TimeUtils.getNowDate(),TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                endTime = endTimeTv?.text.toString()+" 23:59:59"
            }
        }
    }


    /**
     * Returns null only if a caller passed null to setStartTime; this class itself stores only
     * strings.
     */
    fun getStartTime(): String? {
        return startTime
    }

    fun setStartTime(startTime: String?) {
        this.startTime = startTime
    }

    fun getEndTime(): String? {
        return endTime
    }

    fun setEndTime(endTime: String?) {
        this.endTime = endTime
    }

    /**
     * Holds the last keyword stored by the search action, the confirm button or the clear button.
     */
    fun getSearchKey(): String {
        return searchKey
    }

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
    }

}
