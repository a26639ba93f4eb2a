/*
 * Shows bottom-anchored date pickers from the pickerview library as extension functions on
 * activities and fragments, and passes the chosen date to a callback as a formatted string. Each
 * builder stores its picker in a top-level variable: pickerTime for the year-month(-day) picker,
 * pvTime for the range-limited one. The custom finish button reads that variable rather than a
 * captured local, so it acts on whichever picker of that kind was built last. clearPickerOnDestroy
 * nulls the variable when the host is destroyed. After building, each function stretches the
 * dialog container across the bottom, styles the window, shows the picker and returns it.
 */
package com.eldabex.kachebaoboos.view

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.eldabex.kachebaoboos.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Shared by both moreTimePicker variants, so a second call overwrites the first picker here even
 * while the first is still showing.
 */
var pickerTime: TimePickerView? = null
/**
 * The setType flags are year, month, day, hour, minute, second, so only the day wheel depends on
 * showDay. The same flag picks the output pattern, so the wheels shown and the string returned
 * always match. The returned picker is already showing.
 */
fun AppCompatActivity.moreTimePicker(showDay: Boolean = true, result: (String) -> Unit): TimePickerView? {
    // The select listener fires when returnData() is called from the finish button; getTime is
    // declared to return String?, hence the let.
    pickerTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
        getTime(date, showDay)?.let(result)
    }).setTimeSelectChangeListener(OnTimeSelectChangeListener {})
        .setType(booleanArrayOf(true, true, showDay, false, false, false))
        .isDialog(true)
        .addOnCancelClickListener(View.OnClickListener { })
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setLayoutRes(R.layout.view_picker_time, CustomListener { view ->
            view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
                // Runs returnData() then dismiss() on whichever picker is stored now, so the order matters if
                // another picker was built in between.
                pickerTime?.returnData()
                pickerTime?.dismiss()
            }
        }).isAlphaGradient(true).build()
    // Passes the exact instance just built, so the destroy check can tell whether pickerTime still
    // holds this picker or a newer one.
    clearPickerOnDestroy(this, pickerTime)
    // getDialog() is read twice; if it is null, no layout params, animation or dim are applied and the
    // picker is still returned.
    val window = pickerTime?.getDialog()?.window
    pickerTime?.getDialog()?.run {
        // Full width and content height, pinned to the bottom of the parent FrameLayout, so the
        // picker sits like a bottom sheet inside the dialog.
        val params = FrameLayout.LayoutParams( //根据父容器设定对齐方式
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        //设置左右边距
        params.leftMargin = 0
        params.rightMargin = 0
        pickerTime?.getDialogContainerLayout()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f) //背景灰色深度
        }
    }
    // Shown only after the container and window are styled, so the first display already has the
    // slide animation and dim.
    pickerTime?.show()
    return pickerTime
}

fun Fragment.moreTimePicker(showDay: Boolean = true, result: (String) -> Unit): TimePickerView? {
    // Returns null without building anything when the fragment has no activity, for example when
    // it is not attached.
    activity ?: return null
    pickerTime = TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
        getTime(date, showDay)?.let(result)
    }).setTimeSelectChangeListener(OnTimeSelectChangeListener {})
        .setType(booleanArrayOf(true, true, showDay, false, false, false))
        .isDialog(true)
        .addOnCancelClickListener(View.OnClickListener { })
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setLayoutRes(R.layout.view_picker_time, CustomListener { view ->
            view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
                // Like the activity variant, this acts on the picker stored in pickerTime when the
                // button is tapped.
                pickerTime?.returnData()
                pickerTime?.dismiss()
            }
        }).isAlphaGradient(true).build()
    // The observer is attached to the activity's lifecycle, not the fragment's, so pickerTime is
    // cleared only when the activity is destroyed.
    activity?.let { clearPickerOnDestroy(it, pickerTime) }
    val window = pickerTime?.getDialog()?.window
    pickerTime?.getDialog()?.run {
        val params = FrameLayout.LayoutParams( //根据父容器设定对齐方式
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        //设置左右边距
        params.leftMargin = 0
        params.rightMargin = 0
        pickerTime?.getDialogContainerLayout()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f) //背景灰色深度
        }
    }
    pickerTime?.show()
    return pickerTime
}

/**
 * Serves both picker kinds, so it checks both variables by identity. Each call adds a new
 * observer, which stays registered after it fires.
 */
internal fun clearPickerOnDestroy(owner: LifecycleOwner, picker: TimePickerView?) {
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && pickerTime === picker) pickerTime = null
        if (event == Lifecycle.Event.ON_DESTROY && pvTime === picker) pvTime = null
    })
}

/**
 * 时间选择器
 */
var pvTime: TimePickerView? = null
/**
 * Always shows year, month and day with cyclic wheels. It opens on the current date and limits the
 * range from startDate up to now, so future dates cannot be chosen.
 */
fun AppCompatActivity.limitTimePicker(result: (String) -> Unit): TimePickerView? {
    // Used both as the initial selection and as the range end.
    val selectedDate: Calendar = Calendar.getInstance()
    val startDate: Calendar = Calendar.getInstance()
    // Calendar months are zero-based; only year, month and day are set, so the time of day stays
    // as captured at creation.
    startDate.set(1940, 0, 23)
    // getTime is called with its default showDay, so the result always has the yyyy-MM-dd form.
    pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
        getTime(date)?.let(result)
    })
        .setTimeSelectChangeListener(OnTimeSelectChangeListener {})
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isDialog(true)
        .addOnCancelClickListener(View.OnClickListener { })
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDate(selectedDate)
        .isCyclic(true)
        .setLayoutRes(R.layout.view_picker_time, CustomListener { view ->
            val tvFinish = view.findViewById<TextView>(R.id.tvFinish)
            // Reads pvTime when tapped, so it acts on the most recently built range-limited
            // picker.
            tvFinish.setOnClickListener {
                pvTime?.returnData()
                pvTime?.dismiss()
            }
        }).setRangDate(startDate, selectedDate)
        .isAlphaGradient(true).build()
    clearPickerOnDestroy(this, pvTime)
    val window = pvTime?.getDialog()?.window
    pvTime?.getDialog()?.run {
        // No margins are set here; fresh LayoutParams already have zero margins, which gives the
        // same layout as moreTimePicker.
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        pvTime?.getDialogContainerLayout()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
    }
    pvTime?.show()
    return pvTime
}

fun Fragment.limitTimePicker(result: (String) -> Unit): TimePickerView? {
    // Returns null without building when the fragment has no activity.
    activity ?: return null
    val selectedDate: Calendar = Calendar.getInstance()
    val startDate: Calendar = Calendar.getInstance()
    startDate.set(1940, 0, 23)
    pvTime = TimePickerBuilder(activity, OnTimeSelectListener { date, _ ->
        getTime(date)?.let(result)
    })
        .setTimeSelectChangeListener(OnTimeSelectChangeListener {})
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .isDialog(true)
        .addOnCancelClickListener(View.OnClickListener { })
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDate(selectedDate)
        .isCyclic(true)
        .setLayoutRes(R.layout.view_picker_time, CustomListener { view ->
            val tvFinish = view.findViewById<TextView>(R.id.tvFinish)
            tvFinish.setOnClickListener {
                pvTime?.returnData()
                pvTime?.dismiss()
            }
        }).setRangDate(startDate, selectedDate)
        .isAlphaGradient(true).build()
    // Tied to the activity lifecycle, as in the fragment variant of moreTimePicker.
    activity?.let { clearPickerOnDestroy(it, pvTime) }
    val window = pvTime?.getDialog()?.window
    pvTime?.getDialog()?.run {
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM
        )
        pvTime?.getDialogContainerLayout()?.layoutParams = params
        window?.run {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
    }
    pvTime?.show()
    return pvTime
}

/**
 * Creates a new SimpleDateFormat on each call, using the default locale and time zone. With
 * showDay false the day is dropped and the result has the yyyy-MM form.
 */
fun getTime(date: Date, showDay: Boolean = true): String? {
    return (if (showDay) SimpleDateFormat("yyyy-MM-dd") else SimpleDateFormat("yyyy-MM")).format(date)
}
