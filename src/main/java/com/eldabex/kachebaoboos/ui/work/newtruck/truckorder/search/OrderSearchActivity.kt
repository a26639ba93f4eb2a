/*
 * Collects order search filters and hands them back to the calling screen as an activity result.
 * Four text fields copy their current text into string fields through RxBinding subscriptions. A
 * date picker popup fills the start or end time, depending on which button opened it. One radio
 * group fills both times from preset ranges, and another sets the time type code. The confirm
 * button packs all seven values into a new Intent under the companion keys, while the clear button
 * empties them first; both return RESULT_CODE and finish.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.search

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup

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

import io.reactivex.functions.Consumer

class OrderSearchActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (group == findViewById<MyRadioGroup>(R.id.dateGroup)) {
        } else if (group == findViewById<MyRadioGroup>(R.id.orderDateGroup)) {
        }
    }

    /**
     * Resets both picker button labels to the placeholder text and unchecks the four order-time
     * type buttons of orderDateGroup; it does not itself touch startTime, endTime or typeTime.
     */
    private fun clearDateGroupCheck() {
        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv).text = "请选择时间"
        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv).text = "请选择时间"

        findViewById<DrawableCenterRadioButton>(R.id.orderMakeTimeView).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.orderDoneTimeView).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.orderBackTimeView).isChecked = false
        findViewById<DrawableCenterRadioButton>(R.id.orderGiveupTimeView).isChecked = false
    }

    /**
     * Resets the same two labels and unchecks the six preset range buttons of dateGroup, so
     * together with clearDateGroupCheck it leaves both radio groups with no button checked.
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

    companion object {
        /**
         * Extra keys shared by both result paths, under which the caller reads the values back.
         * Every value is a string, and each time is either empty or a date followed by a time of
         * day.
         */
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val ORDER_NAME = "order_name"
        const val ORDER_ID = "order_id"
        const val CUSTOMER_NAME = "customer_name"
        const val CUSTOMER_PHONE = "customer_phone"
        const val TIME_TYPE = "typeTime"
        /**
         * Passed to setResult instead of a standard result constant, so the caller has to compare
         * against this value, together with request code 11 from start, to pick up the filters.
         */
        const val RESULT_CODE = 4386
        /**
         * Opens the screen from the given activity with request code 11, so the result returns to
         * that activity's onActivityResult.
         */
        fun start(activity: BaseActivity) {
            activity.startActivityForResult(Intent(activity, OrderSearchActivity::class.java), 11)
        }
    }

    /**
     * Created in onCreate and reused for both the start and the end date; which one a selection
     * fills is decided by chooseTime at the moment the callback runs.
     */
    private var popDate: PopDatePick? = null
    /**
     * Every picker selection overwrites these before they are read, so their starting values never
     * reach the result.
     */
    private var year = "2018"
    private var month = "5"
    private var day = "12"

    private var TAG = "CustomSearchPop"
    /**
     * Values for chooseTime. The click handlers set it to one of these before a date is picked,
     * and the picker callback ignores any other value.
     */
    private var CHOOSESTARTTIME = 0
    private val CHOOSEENDTIME = 1
    private var chooseTime = 0

    /**
     * Filter state returned to the caller. The text fields are copied here as they change, the
     * times come from the picker or the presets, and typeTime starts as the orderMakeTimeView
     * code.
     */
    var startTime: String? = ""
    var endTime: String? = ""
    var customerName = ""
    var customerPhone = ""
    var orderName = ""
    var orderId = ""
    var typeTime = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_order)

        popDate = PopDatePick(this, false, false)

        // textChanges emits the field's current text on subscription and again after every edit.
        // Each of these four fields therefore holds the latest visible text without the views
        // being read at confirm time.
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchOrderName)).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence) {
                orderName = t.toString()
            }
        })
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchOrderID)).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence) {
                orderId = t.toString()
            }
        })
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.searchCustomName)).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence) {
                customerName = t.toString()
            }
        })
        RxTextView.textChanges(findViewById<ClearEditText>(R.id.etSearchPhone)).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence) {
                customerPhone = t.toString()
            }
        })

        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(result: Array<out String>) {
                // The picker returns year, month and day as separate strings. This code joins them
                // with dashes and adds no padding of its own.
                year = result[0]
                month = result[1]
                day = result[2]

                Log.e(TAG, "date:$year$month$day")

                // A start date gets the start of the day appended and an end date gets the end of
                // the day. A single day picked for both buttons therefore runs from 00:00:00 to
                // 23:59:59 on that date.
                if (chooseTime == CHOOSESTARTTIME) {
                    findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = "$year-$month-$day"
                    startTime = "$year-$month-$day" + " 00:00:00"
                } else if (chooseTime == CHOOSEENDTIME) {
                    findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = "$year-$month-$day"
                    endTime = "$year-$month-$day" + " 23:59:59"

                }

            }

        })

        // chooseTime is set after the popup is shown, but still before any selection, because the
        // selection only arrives later through the callback.
        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv).click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }

        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv).click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }

        // Builds a fresh Intent, so only these seven extras are returned; times never set are sent
        // as empty strings, and typeTime as its current code.
        findViewById<Button>(R.id.makesureBtn).click {
            val intent = Intent()
            intent.putExtra(START_TIME, startTime)
            intent.putExtra(END_TIME, endTime)
            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(CUSTOMER_NAME, customerName)
            intent.putExtra(CUSTOMER_PHONE, customerPhone)
            intent.putExtra(TIME_TYPE, typeTime)
            setResult(RESULT_CODE, intent)
            finish()
        }
        findViewById<Button>(R.id.clearBtn).click {
            // Unchecking a preset fires its group listener, which refills the times and the time
            // type, so this runs before they are emptied.
            clearDateGroupCheck()
            clearTimeGroupCheck()
            // Because typeTime is emptied here, the cleared result carries an empty type instead
            // of the default code "1".
            orderName = ""
            orderId = ""
            customerName = ""
            customerPhone = ""
            typeTime = ""
            startTime = ""
            endTime = ""

            // Setting the text also triggers the textChanges subscriptions, which write the empty
            // strings back into the copied fields.
            findViewById<ClearEditText>(R.id.searchOrderName).setText("")
            findViewById<ClearEditText>(R.id.searchOrderID).setText("")
            findViewById<ClearEditText>(R.id.searchCustomName).setText("")

            // Unlike the confirm path, these extras go onto the Intent this activity was started
            // with, so any extras it arrived with are returned alongside the cleared values.
            intent.putExtra(START_TIME, startTime)
            intent.putExtra(END_TIME, endTime)
            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra(ORDER_ID, orderId)
            intent.putExtra(CUSTOMER_NAME, customerName)
            intent.putExtra(CUSTOMER_PHONE, customerPhone)
            intent.putExtra(TIME_TYPE, typeTime)
            setResult(RESULT_CODE, intent)
            finish()
        }

        findViewById<MyRadioGroup>(R.id.dateGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
//获取按钮的id
                when (checkedId) {
                    // Each preset first writes the formatted date into the button label. It then
                    // builds startTime or endTime by reading that label back and appending the
                    // time of day, so the label and the stored value always match. Every preset
                    // except yesterday ends at today.
                    R.id.chooseMonthTv -> {
                        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getTimesMonthmorning(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"
                        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                    }
                    R.id.chooseQuarterTv -> {
                        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getFirstDayOfQuarter(TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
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
                    R.id.chooseWeekTv -> {
                        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getFirstDayOfWeek(TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"
                        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                    }
                    R.id.chooseYearTv -> {
                        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(DateUtils.getTimeOfYearStart(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"
                        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getNowDate(), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                    }
                    // Yesterday is the only preset whose start and end fall on the same day, one
                    // day before now, giving that day from 00:00:00 to 23:59:59.
                    R.id.chooseYesterdayTv -> {
                        findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1, TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        startTime = findViewById<DrawableCenterRadioButton>(R.id.startTimeTv)?.text.toString() + " 00:00:00"
                        findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text = TimeUtils.date2String(TimeUtils.getOffsetDate(-1, TimeUtils.getNowDate()), TimeUtils.DATE_TO_STRING_SHORT_PATTERN)
                        endTime = findViewById<DrawableCenterRadioButton>(R.id.endTimeTv)?.text.toString() + " 23:59:59"
                    }
                }
            }
        })

        findViewById<MyRadioGroup>(R.id.orderDateGroup).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                //获取按钮的id
                when (checkedId) {
                    // Maps each button to the type code sent as TIME_TYPE: orderMakeTimeView to
                    // "1", orderDoneTimeView to "2", orderBackTimeView to "3", orderGiveupTimeView
                    // to "4". Any other id leaves typeTime unchanged.
                    R.id.orderMakeTimeView -> {
                        typeTime = "1"
                    }
                    R.id.orderDoneTimeView -> {
                        typeTime = "2"
                    }
                    R.id.orderBackTimeView -> {
                        typeTime = "3"
                    }
                    R.id.orderGiveupTimeView -> {
                        typeTime = "4"
                    }
                }
            }
        })
    }

}
