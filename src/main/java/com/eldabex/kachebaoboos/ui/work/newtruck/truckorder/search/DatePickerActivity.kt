/*
 * Lets the user pick a date range, either a whole month or separate start and end days, and
 * returns both bounds as strings to the caller. The click handlers fill the shared startTime and
 * endTime fields through a date picker, and the mode toggle clears them. The title bar's right
 * action validates the fields before setting the result and finishing. Callers launch it through
 * start with request code 0x0b and read START_TIME and END_TIME from the returned intent.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.search

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import kotlinx.android.synthetic.main.activity_date_picker.*

class DatePickerActivity : BaseActivity() {
    companion object {
        const val START_TIME = "start_time"
        const val END_TIME = "end_time"
        const val RESULT_CODE = 0x1122
        fun start(activity: BaseActivity) {
            activity.startActivityForResult(Intent(activity, DatePickerActivity::class.java), 0x0b)
        }
    }

    // Starts true, so the first tap on dateTv switches to day-range mode.
    private var isMonth = true
    var startTime: String = ""
    var endTime: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_date_picker)

        ClickUtil.click(dateTv) {
            isMonth = !isMonth


            // Both bounds are cleared on every mode switch, so a range picked in one mode can't be
            // submitted from the other.
            startTime = ""
            endTime = ""
            monthTv.text = "请选择时间"
            startTimeTv.text = "请选择时间"
            endTimeTv.text = "请选择时间"

            if (isMonth) {
                dateTv.text = "按月选择"
                monthTv.visibility = View.VISIBLE
                timeLimitContainer.visibility = View.GONE
            } else {
                dateTv.text = "按日选择"
                monthTv.visibility = View.GONE
                timeLimitContainer.visibility = View.VISIBLE
            }
        }
        ClickUtil.click(monthTv) {
            val yearMonthDay = DatePickerUtil.getYearMonthDay(this@DatePickerActivity) {
                // The label shows only the first seven characters, while the two bounds come from
                // getFirstDay and getLastDay.
                val substring = DateFormatUtils.long2Str(it, false).substring(0, 7)
                monthTv.text = substring
                startTime = DateFormatUtils.getFirstDay(it)
                endTime = DateFormatUtils.getLastDay(it)
            }
            yearMonthDay.hideDay()
            // The picker opens at the current time; the chosen value arrives as a long in the
            // callback.
            yearMonthDay.show(System.currentTimeMillis())
        }
        // In day mode each picker sets only its own bound and echoes it into its label, so the two
        // can be chosen in any order.
        ClickUtil.click(startTimeTv) {
            DatePickerUtil.getYearMonthDay(this@DatePickerActivity) {
                startTime = DateFormatUtils.long2Str(it, false)
                startTimeTv.text = startTime
            }.show(System.currentTimeMillis())
        }

        ClickUtil.click(endTimeTv) {
            DatePickerUtil.getYearMonthDay(this@DatePickerActivity) {
                endTime = DateFormatUtils.long2Str(it, false)
                endTimeTv.text = endTime
            }.show(System.currentTimeMillis())
        }
        titleBar.rightClick {
            // A result is returned only when both bounds are non-blank and the end is not before
            // the start; otherwise a toast appears and the screen stays open.
            when {
                startTime.isBlank() -> {
                    ToastUtil.show("请先选择时间")

                }
                endTime.isBlank() -> {
                    ToastUtil.show("请先选择时间")
                }
                // The strings are compared lexicographically, which follows date order only when
                // both share one fixed-width, year-first format.
                endTime < startTime -> {
                    ToastUtil.show("结束时间不能早于开始时间")
                }
                else -> {
                    val intent = Intent().apply {
                        putExtra(START_TIME, startTime)
                        putExtra(END_TIME, endTime)
                    }
                    // 4386 is the decimal value of RESULT_CODE (0x1122), so callers can test the
                    // result code against that constant.
                    setResult(4386, intent)
                    finish()
                }
            }
        }
    }
}
