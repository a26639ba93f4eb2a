package com.eldabex.kachebaoboos.util.time

import android.content.Context
import com.liuwan.demo.datepicker.a
import com.liuwan.demo.datepicker.b
import java.util.Calendar

/**
 * Builds preconfigured picker dialogs; both factories share the same date range and differ only in
 * the flag passed to b.
 */
object DatePickerUtil {

    /**
     * 获取日期选择框，精确到分钟
     * @param context Context
     * @param callback Function1<@ParameterName(name = "time") Long, Unit>
     * @return DatePicker
     */
    fun getAll(context: Context,callback: (time: Long) -> Unit): a {
        // The range starts on 1971-01-01; b.a turns this string into the start time passed to the
        // picker.
        val startTime = b.a("1971-01-01",false)
        val cal = Calendar.getInstance()
        // The end bound moves with the device clock, always thirty years after the moment the
        // picker is built.
        cal.add(Calendar.YEAR, 30)
        val endTime = cal.time.time
        return a(context, object : a.d_2{
            override fun onTimeSelected(time: Long) { callback(time) }
        },startTime,endTime).apply {
            c(false)
            // This is the only setting that differs from getYearMonthDay, which passes false here.
            b(true)
            d(false)
            a(false)
        }
    }

    /**
     * 获取日期选择框，精确到日
     * @param context Context
     * @param callback Function1<@ParameterName(name = "time") Long, Unit>
     * @return DatePicker
     */
    fun getYearMonthDay(context: Context,callback: (time: Long) -> Unit): a {
        val startTime = b.a("1971-01-01",false)
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 30)
        val endTime = cal.time.time
        return a(context, object : a.d_2{
            override fun onTimeSelected(time: Long) { callback(time) }
        },startTime,endTime).apply {
            c(false)
            // Passing false here is the only difference from getAll, which passes true.
            b(false)
            d(false)
            a(false)
        }
    }

}
