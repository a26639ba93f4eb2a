/*
 * Each call builds a new year-month-day picker, stores it in the shared pvTime and shows it as a
 * dialog docked at the bottom. The select listener depends on whether the activity is editing
 * existing info. The picker is handed to clearPickerOnDestroy together with the activity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.Gravity
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.LimitTimePicker2
import com.eldabex.kachebaoboos.view.LimitTimePicker3
import com.eldabex.kachebaoboos.view.LimitTimePicker4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar

/**
 * 生日: opens the birth-date picker (23 Jan 1940 up to today); the picked day goes to birthView.
 */
internal class BirthClickListener(private val activity: AddDriverBaseInfoActivity) : () -> Unit {
    override fun invoke() {
        // Both calendars are taken at invocation, so today is both the preselected day and the
        // last selectable one.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are 0-based, so 0 is January.
        startDate.set(1940, 0, 23)
        pvTime = TimePickerBuilder(activity,
            if (activity.isEditInfo()) BirthDateSelectListener2(activity) else BirthDateSelectListener1(activity))
            .setTimeSelectChangeListener(LimitTimePicker2)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(LimitTimePicker3)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setDate(selectedDate)
            .isCyclic(true)
            .setLayoutRes(R.layout.view_picker_time, LimitTimePicker4)
            .setRangDate(startDate, selectedDate)
            .isAlphaGradient(true)
            .build()
        clearPickerOnDestroy(activity, pvTime)
        // Window styling applies only when the picker has a dialog; show runs either way.
        pvTime?.getDialog()?.window?.apply {
            setWindowAnimations(R.style.picker_view_slide_anim)
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
        }
        pvTime?.show()
    }
}
