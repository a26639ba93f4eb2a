package com.eldabex.kachebaoboos.view

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bigkoo.pickerview.c.b
import com.bigkoo.pickerview.e.a
import com.bigkoo.pickerview.e.f_2
import com.bigkoo.pickerview.e.g
import com.bigkoo.pickerview.g.c_2
import com.eldabex.kachebaoboos.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shared by both moreTimePicker overloads, so building a second picker replaces the first; the
 * finish-button click reads this field when clicked, not the instance it was built with.
 */
var pickerTime: c_2? = null
fun AppCompatActivity.moreTimePicker(showDay: Boolean = true, result: (String) -> Unit): c_2? {
    pickerTime = b(this, g { date, _ ->
        getTime(date, showDay)?.let(result)
    }).a(f_2 {})
        .a(booleanArrayOf(true, true, showDay, false, false, false))
        .d(true)
        .a(View.OnClickListener { })
        .g(5)
        .a(2f)
        .a(R.layout.view_picker_time, a { view ->
            view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
                // Runs n() then b() on whichever picker is stored now, so the order matters if
                // another picker was built in between.
                pickerTime?.n()
                pickerTime?.b()
            }
        }).a(true).a()
    // d() is read twice; if it is null, no layout params, animation or dim are applied and the
    // picker is still returned.
    val window = pickerTime?.d()?.window
    pickerTime?.d()?.run {
        val params = FrameLayout.LayoutParams( //根据父容器设定对齐方式
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        //设置左右边距
        params.leftMargin = 0
        params.rightMargin = 0
        pickerTime?.e()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f) //背景灰色深度
        }
    }
    return pickerTime
}

fun Fragment.moreTimePicker(showDay: Boolean = true, result: (String) -> Unit): c_2? {
    // Without an attached activity no picker is built, pickerTime keeps its old value, and null is
    // returned.
    activity ?: return null
    pickerTime = b(activity, g { date, _ ->
        getTime(date, showDay)?.let(result)
    }).a(f_2 {})
        .a(booleanArrayOf(true, true, showDay, false, false, false))
        .d(true)
        .a(View.OnClickListener { })
        .g(5)
        .a(2f)
        .a(R.layout.view_picker_time, a { view ->
            view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
                pickerTime?.n()
                pickerTime?.b()
            }
        }).a(true).a()
    val window = pickerTime?.d()?.window
    pickerTime?.d()?.run {
        val params = FrameLayout.LayoutParams( //根据父容器设定对齐方式
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        //设置左右边距
        params.leftMargin = 0
        params.rightMargin = 0
        pickerTime?.e()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f) //背景灰色深度
        }
    }
    return pickerTime
}

/**
 * 时间选择器
 */
var pvTime: c_2? = null
/**
 * Uses pvTime, separate from pickerTime, so a limit picker and a more picker can both be held at
 * once.
 */
fun AppCompatActivity.limitTimePicker(result: (String) -> Unit): c_2? {
    // Now is both the initial selection and the upper bound, so future dates cannot be picked.
    val selectedDate: Calendar = Calendar.getInstance()
    val startDate: Calendar = Calendar.getInstance()
    // Calendar month is zero-based, so 0 is January: the earliest selectable date is 1940-01-23.
    startDate.set(1940, 0, 23)
    pvTime = b(this, g { date, _ ->
        getTime(date)?.let(result)
    })
        .a(f_2 {})
        .a(booleanArrayOf(true, true, true, false, false, false))
        .d(true)
        .a(View.OnClickListener { })
        .g(5)
        .a(2f)
        .a(selectedDate)
        .c(true)
        .a(R.layout.view_picker_time, a { view ->
            val tvFinish = view.findViewById<TextView>(R.id.tvFinish)
            tvFinish.setOnClickListener {
                pvTime?.n()
                pvTime?.b()
            }
        }).a(startDate, selectedDate)
        .a(true).a()
    val window = pvTime?.d()?.window
    pvTime?.d()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        pvTime?.e()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
    }
    return pvTime
}

fun Fragment.limitTimePicker(result: (String) -> Unit): c_2? {
    // Same early return as moreTimePicker: with no activity, pvTime is left unchanged.
    activity ?: return null
    val selectedDate: Calendar = Calendar.getInstance()
    val startDate: Calendar = Calendar.getInstance()
    startDate.set(1940, 0, 23)
    pvTime = b(activity, g { date, _ ->
        getTime(date)?.let(result)
    })
        .a(f_2 {})
        .a(booleanArrayOf(true, true, true, false, false, false))
        .d(true)
        .a(View.OnClickListener { })
        .g(5)
        .a(2f)
        .a(selectedDate)
        .c(true)
        .a(R.layout.view_picker_time, a { view ->
            val tvFinish = view.findViewById<TextView>(R.id.tvFinish)
            tvFinish.setOnClickListener {
                pvTime?.n()
                pvTime?.b()
            }
        }).a(startDate, selectedDate)
        .a(true).a()
    val window = pvTime?.d()?.window
    pvTime?.d()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        pvTime?.e()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
    }
    return pvTime
}

/**
 * With showDay false only year and month are kept, e.g. a March 5 date becomes "2020-03" instead
 * of "2020-03-05". The format uses the default locale and time zone.
 */
fun getTime(date: Date, showDay: Boolean = true): String? {
    // Format is never null here, so the nullable return only lets callers use ?.let.
    return (if (showDay) SimpleDateFormat("yyyy-MM-dd") else SimpleDateFormat("yyyy-MM")).format(date)
}
