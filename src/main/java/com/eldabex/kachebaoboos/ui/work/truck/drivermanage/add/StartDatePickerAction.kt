/*
 * Opens a day-precision date picker for the valid-start date, docked at the bottom of the screen;
 * because the class is a () -> Unit, it can be passed wherever a plain action is expected. Each
 * call builds a fresh picker into the shared pvTime, hands it to clearPickerOnDestroy, adjusts its
 * dialog window and shows it. The chosen date comes back through EditStartDateSelectListener or
 * StartDateSelectListener, and both write the activity's dateTime and validStartDateEt.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.app.Dialog
import android.view.Gravity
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

internal class StartDatePickerAction(
    val activity: AddDriverBaseInfoActivity
) : () -> Unit {

    override fun invoke() {
        // The mode is checked on every call, so the listener follows the activity's current edit
        // state. The two branches differ only in that listener, so any change to the picker
        // options has to be made in both.
        if (activity.isEditInfo()) {
            // Both Calendars start at the current moment. selectedDate is both the initial wheel
            // position and the upper bound of the range, so no future date can be picked.
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // Selectable range runs from 23 Jan 1940 up to today
            startDate.set(1940, 0, 23)
            // setType turns on only the year, month and day wheels. isCyclic lets each wheel wrap
            // around within the range, and five rows are visible with doubled line spacing.
            pvTime = TimePickerBuilder(activity, EditStartDateSelectListener(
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
            // pvTime is a shared nullable var, so after this call it is read again through safe
            // calls.
            clearPickerOnDestroy(activity, pvTime)
            val dialog: Dialog? = pvTime?.getDialog()
            if (dialog != null) {
                // Dock the picker at the bottom of the screen
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
                // These layout params are applied before show(), so the picker container fills the
                // width and sits at the bottom.
                pvTime?.getDialogContainerLayout()?.layoutParams = params
                val window: Window? = dialog.window
                if (window != null) {
                    window.setWindowAnimations(R.style.picker_view_slide_anim)
                    window.setGravity(Gravity.BOTTOM)
                    // Dims the content behind the dialog to 30 percent.
                    window.setDimAmount(0.3f)
                }
            }
            pvTime?.show()
        } else {
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            // Selectable range runs from 23 Jan 1940 up to today
            startDate.set(1940, 0, 23)
            pvTime = TimePickerBuilder(activity, StartDateSelectListener(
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
