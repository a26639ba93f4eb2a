/*
 * Collects order search filters and returns them to the launching activity as result extras: order
 * name, order ID, customer name, customer phone and a start/end date range. The date range comes
 * from one of two sources. A shared date-picker popup fills one end at a time, with chooseTime
 * recording which end is being edited. Preset radio buttons fill both ends at once. Confirm
 * re-reads the text inputs before returning, and clear resets everything and returns empty values.
 * The isUnsubscribe flag from start() hides the phone input and decides whether times are returned
 * whole or cut to 11 characters.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.ClearEditText
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.MyRadioGroup
import com.eldabex.kachebaoboos.view.popup.PopDatePick

class ProgressSearchActivity : BaseActivity() {

    /**
     * Which end of the range the next picker selection fills, compared against CHOOSESTARTTIME (0)
     * and CHOOSEENDTIME (1). It is set by the click handlers of the two time labels.
     */
    private var chooseTime = 0
    /**
     * Read once from the launch intent in onCreate. When true, the phone input is hidden and
     * confirm returns the full time strings instead of truncated ones.
     */
    private var isUnsubscribe = false

    private var popDate:PopDatePick? = null

    /**
     * Overwritten by every picker selection before being read, and read only inside the picker
     * callback.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "CustomSearchPop"

    private var CHOOSESTARTTIME = 0
    private val CHOOSEENDTIME = 1

    /**
     * Stored as a date followed by a time of day; empty means that end of the range has not been
     * chosen yet.
     */
    var startTime:String? = ""
    var endTime:String? = ""
    var searchKey = ""
    var orderName = ""
    var orderId = ""
    var customerName = ""
    var customerPhone = ""

    companion object {
        /**
         * Launches for a result with request code 123, which equals REQUEST_CODE. The flag is put
         * under the same key as IS_UNSUBSCRIBE, so onCreate can read it back.
         */
        fun start(activity: BaseActivity,isUnsubscribe:Boolean) {
            val i = Intent(activity, ProgressSearchActivity::class.java)
            i.putExtra("isUnsubscribe",isUnsubscribe)
            activity.startActivityForResult(i, 123)
        }

        /**
         * Extra keys the caller reads from the result. RESULT_CODE is passed to setResult by both
         * confirm and clear.
         */
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val ORDER_NAME = "order_name"
        const val ORDER_ID = "order_id"
        const val CUSTOMER_NAME = "customer_name"
        const val CUSTOMER_PHONE = "customer_phone"
        const val REQUEST_CODE = 123
        const val RESULT_CODE = 4386

        const val IS_UNSUBSCRIBE = "isUnsubscribe"

    }

    /**
     * Resets both time labels to the placeholder text and unchecks each of the six preset buttons.
     * It leaves startTime and endTime alone, so callers must reset those themselves, as the clear
     * handler does.
     */
    private fun clearTimeGroupCheck() {
        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv).text = "请选择时间"
        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv).text = "请选择时间"

        findViewById<DrawableCenterRadioButton>(R.id.chooseYearTv).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.chooseQuarterTv).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.chooseTodayTv).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.chooseYesterdayTv).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.chooseWeekTv).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.chooseMonthTv).isChecked = false

    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_progress)
        popDate = PopDatePick(this, false, false); //日期选择框
        isUnsubscribe = intent.getBooleanExtra(IS_UNSUBSCRIBE, false)
        // In unsubscribe mode the phone input and its label are hidden.
        if (isUnsubscribe){
            findViewById<ClearEditText>(R.id.searchCustomPhone).visibility = View.GONE
            findViewById<TextView>(R.id.phoneView).visibility = View.GONE
        }



        // Mirrors each input into its field as the user types. Empty text is skipped, so a field
        // keeps its last non-empty value. The confirm handler therefore re-reads all four inputs
        // to replace these values.
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchOrderName))
                .subscribe { sequence ->
                    if (sequence.isNotEmpty()) {
                        orderName = sequence.toString()
                    }
                }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchOrderID))
                .subscribe { sequence ->
                    if (sequence.isNotEmpty()) {
                        orderId = sequence.toString()
                    }
                }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchCustomName))
                .subscribe { sequence ->
                    if (sequence.isNotEmpty()) {
                        customerName = sequence.toString()
                    }
                }
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchCustomPhone))
                .subscribe { sequence ->
                    if (sequence.isNotEmpty()) {
                        customerPhone = sequence.toString()
                    }
                }



        // The picker callback takes year, month and day from the first three entries. The label
        // shows the bare date, and the stored value adds start-of-day or end-of-day time. For
        // example, 2018, 5, 12 picked as the start gives the label 2018-5-12 and startTime
        // "2018-5-12 00:00:00". If chooseTime is neither 0 nor 1, nothing is stored.
        popDate?.setOnPopItemClick { date ->
            year = date[0]
            month = date[1]
            day = date[2]
            Log.e(TAG, "date:" + year + month + day)
            if (chooseTime == CHOOSESTARTTIME) {
                findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = "$year-$month-$day"
                //2017-12-25 00:00:00
                startTime = "$year-$month-$day 00:00:00"
            } else if (chooseTime == CHOOSEENDTIME) {
                findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = "$year-$month-$day"
                //2017-12-25 23:59:59
                endTime = "$year-$month-$day 23:59:59"
            }
        }

        // The popup is shown before chooseTime is set. This still works because the selection
        // callback fires later, once the user picks a date.
        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv).click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }

        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv).click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }

        // Confirm takes the current text of all four inputs, overriding the values tracked by the
        // text watchers, then returns them together with the times.
        findViewById<Button>(R.id.makesureBtn).click {
            customerPhone = findViewById<ClearEditText>(R.id.searchCustomPhone).text.toString()
            customerName = findViewById<ClearEditText>(R.id.searchCustomName).text.toString()
            orderId = findViewById<ClearEditText>(R.id.searchOrderID).text.toString()
            orderName = findViewById<ClearEditText>(R.id.searchOrderName).text.toString()

            val intent = Intent()
            // Unsubscribe mode returns the full date-time strings. Otherwise, each time longer
            // than 11 characters is cut to its first 11, so "2018-05-12 23:59:59" becomes
            // "2018-05-12 " with its trailing space. Empty values pass through unchanged.
            if (isUnsubscribe){
                intent.putExtra(START_TIME,startTime)
                intent.putExtra(END_TIME,endTime)
            }else{
                if (startTime?.length!! > 11) {
                    intent.putExtra(START_TIME, startTime?.substring(0, 11))
                } else {
                    intent.putExtra(START_TIME, startTime)
                }
                if (endTime?.length!! > 11) {
                    intent.putExtra(END_TIME, endTime?.substring(0, 11))
                } else {
                    intent.putExtra(END_TIME, endTime)
                }
            }


            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(CUSTOMER_NAME, customerName)
            intent.putExtra(CUSTOMER_PHONE, customerPhone)
            // Confirm and clear use the same result code, so the caller can tell them apart only
            // by the extra values.
            setResult(RESULT_CODE, intent)
            finish()
        }

        // Clear resets every stored value and the inputs, then returns the empty filter straight
        // away instead of staying open. The caller receives an empty string for every key.
        findViewById<Button>(R.id.clearBtn).click {
            orderName = ""
            orderId = ""
            customerName = ""
            customerPhone = ""
            startTime = ""
            endTime = ""

            findViewById<ClearEditText>(R.id.searchOrderName).setText("")
            findViewById<ClearEditText>(R.id.searchOrderID).setText("")
            findViewById<ClearEditText>(R.id.searchCustomName).setText("")
            clearTimeGroupCheck()
            // The phone input is cleared only when visible, because it is hidden in unsubscribe
            // mode. customerPhone has already been reset above either way.
            if (findViewById<ClearEditText>(R.id.searchCustomPhone).visibility == View.VISIBLE) {
                findViewById<ClearEditText>(R.id.searchCustomPhone).setText("")
            }
            val intent = Intent()
            intent.putExtra(START_TIME,startTime)
            intent.putExtra(END_TIME,endTime)
            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(CUSTOMER_NAME, customerName)
            intent.putExtra(CUSTOMER_PHONE, customerPhone)
            setResult(RESULT_CODE, intent)
            finish()
        }


        val order_group = findViewById<MyRadioGroup>(R.id.dateGroup)

        // Each preset writes a formatted date into the start and end labels. It then builds
        // startTime and endTime from the label text plus " 00:00:00" or " 23:59:59", so each label
        // and its stored value share the same date text. All presets except yesterday end at the
        // current date.
        order_group.setOnCheckedChangeListener { group, checkedId ->

            when (checkedId) {
                R.id.chooseYearTv -> {

                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getTimeOfYearStart(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    // The stored value is read back from the label, so it depends on the label
                    // having just been set. Swapping these two steps would store the previous
                    // label text.
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                }
                R.id.chooseQuarterTv -> {

                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(
                            DateUtils.getFirstDayOfQuarter(TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                }
                R.id.chooseTodayTv -> {

                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getTimesmorning(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                }
                R.id.chooseYesterdayTv -> {

                    // Both ends use the date one day before now, so the range covers that single
                    // day.
                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1, TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1, TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                }
                R.id.chooseWeekTv -> {

                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(
                            DateUtils.getFirstDayOfWeek(TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"

                }
                R.id.chooseMonthTv -> {

                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getTimesMonthmorning(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"

                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                    endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                }
            }


        }


    }







}
