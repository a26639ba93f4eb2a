package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.LimitTimePicker2
import com.eldabex.kachebaoboos.view.LimitTimePicker3
import com.eldabex.kachebaoboos.view.LimitTimePicker4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar

/**
 * Click-handler form of StartDatePickerAction; the clicked view is ignored and the picker is
 * rebuilt on every click.
 */
internal class StartDateWatchListener(
    val activity: AddDriverBaseInfoActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (activity.isEditInfo()) {
            // Created per click, so the preselected date and the latest selectable date are both
            // the moment of the click.
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // Selectable range runs from 23 Jan 1940 up to today
            startDate.set(1940, 0, 23)
            // Overwrites the shared pvTime, so only the most recent picker is held there.
            pvTime = TimePickerBuilder(activity, EditStartDateClickListener(
                owner = this
            ))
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
            // When getDialog() returns null, the layout and window styling below are skipped entirely.
            val dialog: Dialog? = pvTime?.getDialog()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // Full-width content anchored at the bottom, matching the window gravity set
                // below.
                pvTime?.getDialogContainerLayout()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            // Shown whether or not a dialog was returned.
            pvTime?.show()
        } else {
            // Same configuration as the edit branch; only the listener type differs.
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // Selectable range runs from 23 Jan 1940 up to today
            startDate.set(1940, 0, 23)
            pvTime = TimePickerBuilder(activity, StartDateClickListener(
                owner = this
            ))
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
            val dialog: Dialog? = pvTime?.getDialog()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                pvTime?.getDialogContainerLayout()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            pvTime?.show()
        }
    }
}
