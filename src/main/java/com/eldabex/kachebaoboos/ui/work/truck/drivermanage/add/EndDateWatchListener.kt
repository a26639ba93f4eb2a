package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.MoreTimePicker2
import com.eldabex.kachebaoboos.view.MoreTimePicker3
import com.eldabex.kachebaoboos.view.MoreTimePicker4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pickerTime

/**
 * Unlike the start-date pickers, no selectable range or preselected date is set here.
 */
internal class EndDateWatchListener(
    val activity: AddDriverBaseInfoActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        if (activity.isEditInfo()) {
            // Stored in pickerTime rather than pvTime, so it does not overwrite the start-date
            // picker reference.
            pickerTime = TimePickerBuilder(activity, EditEndDateSelectListener(
                showDay = true,
                owner = this
            ))
                .setTimeSelectChangeListener(MoreTimePicker2)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(MoreTimePicker3)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.view_picker_time, MoreTimePicker4)
                .isAlphaGradient(true)
                .build()
            clearPickerOnDestroy(activity, pickerTime)
            // Styling applies only when the picker returns a dialog.
            val dialog: Dialog? = pickerTime?.getDialog()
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
                pickerTime?.getDialogContainerLayout()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            // Shown even when no dialog was returned.
            pickerTime?.show()
        } else {
            pickerTime = TimePickerBuilder(activity, EndDateSelectListener(
                showDay = true,
                owner = this
            ))
                .setTimeSelectChangeListener(MoreTimePicker2)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(MoreTimePicker3)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.view_picker_time, MoreTimePicker4)
                .isAlphaGradient(true)
                .build()
            clearPickerOnDestroy(activity, pickerTime)
            val dialog: Dialog? = pickerTime?.getDialog()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen without side margins
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                params.leftMargin = 0
                params.rightMargin = 0
                pickerTime?.getDialogContainerLayout()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    window.setDimAmount(0.3f)
                }
            }
            pickerTime?.show()
        }
    }
}
