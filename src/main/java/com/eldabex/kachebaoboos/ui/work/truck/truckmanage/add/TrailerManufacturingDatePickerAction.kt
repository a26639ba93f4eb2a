/*
 * Opens a bottom-sheet date picker for the trailer's manufacturing date and, on confirmation,
 * stores the picked date in the activity, the trailer's date view and the trailer DTO. It writes
 * into the same shared pvTime reference and uses the same limitTimePickerOption listeners as the
 * vehicle manufacturing-date picker, so opening it replaces whatever picker pvTime held. The
 * dialog is restyled to slide up full width from the bottom before it is shown.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.getTime
import com.eldabex.kachebaoboos.view.limitTimePickerOption2
import com.eldabex.kachebaoboos.view.limitTimePickerOption3
import com.eldabex.kachebaoboos.view.limitTimePickerOption4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar
import java.util.Date

private class TrailerManufacturingDatePickerAction(
    private val activity: AddTruckActivity
) : () -> Unit {

    override fun invoke() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Month 0 is January because Calendar months are zero-based; this is the earliest date the
        // wheels allow.
        startDate.set(1940, 0, 23)
        // The range ends at selectedDate, which is also the default, so the picker opens on today
        // and cannot go past it.
        pvTime = TimePickerBuilder(activity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // A null result from getTime ignores the selection, so the view and the trailer
                // DTO keep their earlier values.
                val time = getTime(date) ?: return
                activity.dateTime = time
                activity.findViewById<CostView>(R.id.manufacturingDateNormalView).setValue(activity.dateTime)
                // Only the trailer DTO is updated; the vehicle's manufacturing date is left as it
                // was.
                activity.postAddTruck.trailerAddDto.manufacturingDate = activity.dateTime
            }
        })
            .setTimeSelectChangeListener(limitTimePickerOption2)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(limitTimePickerOption3)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setDate(selectedDate)
            .isCyclic(true)
            .setLayoutRes(R.layout.view_picker_time, limitTimePickerOption4)
            .setRangDate(startDate, selectedDate)
            .isAlphaGradient(true)
            .build()
        clearPickerOnDestroy(activity, pvTime)
        val mDialog: Dialog? = pvTime?.getDialog()
        // The layout and window changes are skipped when no dialog exists, but show() below still
        // runs.
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            pvTime?.getDialogContainerLayout()?.layoutParams = params
            val dialogWindow: Window? = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(.3f)
            }
        }
        pvTime?.show()
    }
}
