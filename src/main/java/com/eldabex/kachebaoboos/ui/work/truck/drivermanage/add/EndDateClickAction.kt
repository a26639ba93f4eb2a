package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.c.b
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.MoreTimePicker2
import com.eldabex.kachebaoboos.view.MoreTimePicker3
import com.eldabex.kachebaoboos.view.MoreTimePicker4
import com.eldabex.kachebaoboos.view.pickerTime

/**
 * Unlike the start-date pickers, no selectable range or preselected date is set here.
 */
internal class EndDateClickAction(
    val activity: AddDriverBaseInfoActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (activity.isEditInfo()) {
            // Stored in pickerTime rather than pvTime, so it does not overwrite the start-date
            // picker reference.
            pickerTime = b(activity, EditEndDateSelectListener(
                showDay = true,
                owner = this
            ))
                .a(MoreTimePicker2)
                .a(booleanArrayOf(true, true, true, false, false, false))
                .d(true)
                .a(MoreTimePicker3)
                .g(5)
                .a(2.0f)
                .a(R.layout.view_picker_time, MoreTimePicker4)
                .a(true)
                .a()
            // Styling applies only when the picker returns a dialog.
            val dialog: Dialog? = pickerTime?.d()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen without side margins
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // Side margins are zeroed explicitly so the content spans the full width.
                params.leftMargin = 0
                params.rightMargin = 0
                pickerTime?.e()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            // Shown even when no dialog was returned.
            pickerTime?.l()
        } else {
            pickerTime = b(activity, EndDateSelectListener(
                showDay = true,
                owner = this
            ))
                .a(MoreTimePicker2)
                .a(booleanArrayOf(true, true, true, false, false, false))
                .d(true)
                .a(MoreTimePicker3)
                .g(5)
                .a(2.0f)
                .a(R.layout.view_picker_time, MoreTimePicker4)
                .a(true)
                .a()
            val dialog: Dialog? = pickerTime?.d()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen without side margins
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                pickerTime?.e()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            pickerTime?.l()
        }
    }
}
