/*
 * Lets the user set filters for a quotation search and hands them back to the screen that launched
 * it as activity result extras. Three text fields feed the name and phone values through
 * text-change streams. The start and end dates come either from a date picker popup or from a
 * radio group of preset ranges. Both date paths write the shown label and a full timestamp string
 * into startTime and endTime; the picker uses chooseTime, set by whichever label was tapped, to
 * decide which end it fills. The confirm button returns the current values and the clear button
 * empties them first; both finish the screen with RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.search

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_search_quotation.*

class QuotationSearchActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    // Left empty: dateGroup gets its own lambda listener in onCreate, so this method is not the
    // one registered on the group.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }

    // Mode value meaning the picker fills the start date; chooseTime starts equal to it, so a pick
    // made before any label tap goes to the start.
    private var CHOOSESTARTTIME: Int = 0
    private var chooseTime: Int = 0

    private var popDate: PopDatePick? = null
    // Last picked date parts; each picker selection overwrites all three before they are joined.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var TAG = "CustomSearchPop"
    private val CHOOSEENDTIME: Int = 1

    // Stays empty until a date is picked or a preset is checked; after that it holds a date
    // followed by 00:00:00.
    var startTime: String? = ""

    // Stays empty until set; after that it holds a date followed by 23:59:59.
    var endTime: String? = ""
    var customerName:String=""
    var quotationName:String=""
    var customerPhone:String=""
    // Only resets the labels to their placeholder text and unchecks the presets; startTime and
    // endTime are left for the caller to empty.
    private fun clearTimeGroupCheck() {
        dateGroup.clearCheck()
        endTimeTv.text = "请选择时间"
        startTimeTv.text = "请选择时间"
        chooseYearTv.isChecked = false
        chooseQuarterTv.isChecked = false
        chooseTodayTv.isChecked = false
        chooseYesterdayTv.isChecked = false
        chooseWeekTv.isChecked = false
        chooseMonthTv.isChecked = false
    }

    companion object {
        /**
         * Opens this screen with request code 0X0B; the result comes back to the caller with
         * RESULT_CODE and extras keyed by the constants below.
         */
        fun start(activity: BaseActivity) {
            val intent = Intent(activity, QuotationSearchActivity::class.java)
            activity.startActivityForResult(intent, 0X0B)
        }
        const val START_TIME: String = "start_time"

        const val END_TIME: String = "end_time"
        const val RESULT_CODE: Int = 0x1122
        const val QUOTATION_NAME:String="quotation_name"
        const val CUSTOMER_PHONE:String="quotation_id"
        const val CUSTOMER_NAME:String="customer_name"
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_quotation)
        // One popup instance serves both the start and the end label.
        popDate = PopDatePick(this@QuotationSearchActivity, false, false)
// Each field's current text, empty included, is kept as its filter value.
RxTextView.textChanges(searchQuotationName).subscribe(Consumer{
        quotationName=it.toString()
})
        RxTextView.textChanges(searchCustomName).subscribe(Consumer{
                customerName=it.toString()
        })
        RxTextView.textChanges(searchCustomPhone).subscribe(Consumer{
                customerPhone=it.toString()
        })
        popDate?.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(date: Array<String>) {
                // The array is read as year, month and day. With the defaults 2018, 5 and 12, a
                // start pick yields the label 2018-5-12 and startTime 2018-5-12 00:00:00. An end
                // pick gives the same date with 23:59:59, so the chosen range covers whole days.
                year = date[0]
                month = date[1]
                day = date[2]

                Log.e(TAG, "date:$year$month$day")
                if (chooseTime == CHOOSESTARTTIME) {
                    startTimeTv?.text = (year + "-" + month + "-" + day)
                    startTime = year + "-" + month + "-" + day + " 00:00:00"
                } else if (chooseTime == CHOOSEENDTIME) {
                    endTimeTv?.text = (year + "-" + month + "-" + day)
                    endTime = year + "-" + month + "-" + day + " 23:59:59"
                }
            }
        })
        // chooseTime is set right after the popup shows; the selection callback fires only later,
        // on the user's pick, so it reads the new mode.
        startTimeTv.click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSESTARTTIME
        }

        endTimeTv.click {
            popDate?.showPopupWindow()
            chooseTime = CHOOSEENDTIME
        }

        // Sends the values as they stand; dates and fields the user never touched go back as empty
        // strings.
        makesureBtn.click {
            val intent = Intent()
            intent.putExtra(START_TIME, startTime)
            intent.putExtra(END_TIME, endTime)
            intent.putExtra(QUOTATION_NAME,quotationName)
            intent.putExtra(CUSTOMER_PHONE,customerPhone)
            intent.putExtra(CUSTOMER_NAME,customerName)

            setResult(RESULT_CODE, intent)
            finish()
        }
        // Resets all filters and returns the empty values through the launching intent
        clearBtn.click {
            // Unchecking a preset fires the group listener, which refills the times, so it runs
            // before they are emptied.
            clearTimeGroupCheck()
            customerPhone=""
            quotationName=""
            customerName=""
            startTime = ""
            endTime = ""
            // Clearing the fields also fires the text-change subscribers, which at most store the
            // empty text again, matching the values just reset.
            searchQuotationName.setText("")
            searchCustomPhone.setText("")
            searchCustomName.setText("")
            // intent here is the activity's launching intent, reused as the result data.
            intent.putExtra(START_TIME, startTime)
            intent.putExtra(END_TIME, endTime)
            intent.putExtra(QUOTATION_NAME,quotationName)
            intent.putExtra(CUSTOMER_PHONE,customerPhone)
            intent.putExtra(CUSTOMER_NAME,customerName)
            setResult(RESULT_CODE, intent)
            finish()
        }
        // Preset ranges: each branch formats a start date with the short pattern and shows it,
        // then builds startTime from the shown text plus 00:00:00. The end is today with 23:59:59.
        // An id of -1, as clearCheck reports, matches no branch and leaves the times as they were.
        dateGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkId ->
            when (checkId) {
                R.id.chooseYearTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        DateUtils.getTimeOfYearStart(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    // Built from the label text, so the stored value matches what the user sees.
                    startTime = startTimeTv?.text.toString() + " 00:00:00"
                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }
                R.id.chooseQuarterTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        DateUtils.getFirstDayOfQuarter(TimeUtils.getNowDate()),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )

                    startTime = startTimeTv?.text.toString() + " 00:00:00"
                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }
                R.id.chooseTodayTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        DateUtils.getTimesmorning(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    startTime = startTimeTv?.text.toString() + " 00:00:00"
                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }
                R.id.chooseWeekTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        DateUtils.getFirstDayOfWeek(TimeUtils.getNowDate()),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    startTime = startTimeTv?.text.toString() + " 00:00:00"

                    Log.e("这周", "startTime" + startTime)


                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }
                R.id.chooseMonthTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        DateUtils.getTimesMonthmorning(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    startTime = startTimeTv?.text.toString() + " 00:00:00"
                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }

                // Yesterday uses the same offset date for both ends, giving one full day from
                // 00:00:00 to 23:59:59.
                R.id.chooseYesterdayTv -> {
                    startTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getOffsetDate(
                            -1,
                            TimeUtils.getNowDate()
                        ), TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    startTime = startTimeTv?.text.toString() + " 00:00:00"
                    endTimeTv?.text = TimeUtils.date2String(
                        TimeUtils.getOffsetDate(-1, TimeUtils.getNowDate()),
                        TimeUtils.DATE_TO_STRING_SHORT_PATTERN
                    )
                    endTime = endTimeTv?.text.toString() + " 23:59:59"
                }
            }
        })
    }
}
