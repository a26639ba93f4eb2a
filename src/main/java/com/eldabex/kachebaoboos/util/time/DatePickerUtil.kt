package com.eldabex.kachebaoboos.util.time

import android.content.Context
import com.liuwan.demo.datepicker.CustomDatePicker
import com.liuwan.demo.datepicker.DateFormatUtils
import java.util.Calendar

/**
 * Builds preconfigured picker dialogs; both factories share the same date range and differ only in
 * the flag passed to setCanShowPreciseTime.
 */
object DatePickerUtil {

    /**
     * 获取日期选择框，精确到分钟
     * @param context Context
     * @param callback Function1<@ParameterName(name = "time") Long, Unit>
     * @return DatePicker
     */
    fun getAll(context: Context,callback: (time: Long) -> Unit): CustomDatePicker {
        // The range starts on 1971-01-01; DateFormatUtils.str2Long turns this string into the start time passed to the
        // picker.
        val startTime = DateFormatUtils.str2Long("1971-01-01",false)
        val cal = Calendar.getInstance()
        // The end bound moves with the device clock, always thirty years after the moment the
        // picker is built.
        cal.add(Calendar.YEAR, 30)
        val endTime = cal.time.time
        return CustomDatePicker(context, object : CustomDatePicker.Callback{
            override fun onTimeSelected(time: Long) { callback(time) }
        },startTime,endTime).apply {
            setCancelable(false)
            // This is the only setting that differs from getYearMonthDay, which passes false here.
            setCanShowPreciseTime(true)
            setScrollLoop(false)
            setCanShowAnim(false)
        }
    }

    /**
     * 获取日期选择框，精确到日
     * @param context Context
     * @param callback Function1<@ParameterName(name = "time") Long, Unit>
     * @return DatePicker
     */
    fun getYearMonthDay(context: Context,callback: (time: Long) -> Unit): CustomDatePicker {
        val startTime = DateFormatUtils.str2Long("1971-01-01",false)
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 30)
        val endTime = cal.time.time
        return CustomDatePicker(context, object : CustomDatePicker.Callback{
            override fun onTimeSelected(time: Long) { callback(time) }
        },startTime,endTime).apply {
            setCancelable(false)
            // Passing false here is the only difference from getAll, which passes true.
            setCanShowPreciseTime(false)
            setScrollLoop(false)
            setCanShowAnim(false)
        }
    }

}
