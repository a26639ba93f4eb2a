package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.c.b
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.LimitTimePicker2
import com.eldabex.kachebaoboos.view.LimitTimePicker3
import com.eldabex.kachebaoboos.view.LimitTimePicker4
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar

/**
 * Click-handler form of StartDatePickerAction; the clicked view is ignored and the picker is
 * rebuilt on every click.
 */
internal class StartDateClickAction(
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
            pvTime = b(activity, EditStartDateClickListener(
                owner = this
            ))
                .a(LimitTimePicker2)
                .a(booleanArrayOf(true, true, true, false, false, false))
                .d(true)
                .a(LimitTimePicker3)
                .g(5)
                .a(2.0f)
                .a(selectedDate)
                .c(true)
                .a(R.layout.view_picker_time, LimitTimePicker4)
                .a(startDate, selectedDate)
                .a(true)
                .a()
            // When d() returns null, the layout and window styling below are skipped entirely.
            val dialog: Dialog? = pvTime?.d()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // Full-width content anchored at the bottom, matching the window gravity set
                // below.
                pvTime?.e()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            // Shown whether or not a dialog was returned.
            pvTime?.l()
        } else {
            // Same configuration as the edit branch; only the listener type differs.
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // Selectable range runs from 23 Jan 1940 up to today
            startDate.set(1940, 0, 23)
            pvTime = b(activity, StartDateClickListener(
                owner = this
            ))
                .a(LimitTimePicker2)
                .a(booleanArrayOf(true, true, true, false, false, false))
                .d(true)
                .a(LimitTimePicker3)
                .g(5)
                .a(2.0f)
                .a(selectedDate)
                .c(true)
                .a(R.layout.view_picker_time, LimitTimePicker4)
                .a(startDate, selectedDate)
                .a(true)
                .a()
            val dialog: Dialog? = pvTime?.d()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                pvTime?.e()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            pvTime?.l()
        }
    }
}
