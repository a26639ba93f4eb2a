/*
 * Opens a bottom-sheet date picker for the truck's manufacturing date and, on confirmation, stores
 * the picked date in the activity, its form view and the vehicle DTO. Each invocation builds a new
 * year/month/day picker into the shared pvTime reference, bounds it between a fixed earliest date
 * and today, restyles its dialog window, then shows it. The activity's dateTime field carries the
 * value from the listener to the two writes that follow it.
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

/**
 * Implements () -> Unit so an instance can be passed wherever a plain no-argument function is
 * expected.
 */
private class ManufacturingDatePickerAction(
    private val activity: AddTruckActivity
) : () -> Unit {

    override fun invoke() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 0 is January; only the date fields change, and
        // the time of day stays as it is now.
        startDate.set(1940, 0, 23)
        // pvTime is a shared top-level reference, so this replaces any picker an earlier
        // invocation stored there. selectedDate is both the default and the upper bound, so the
        // wheels open on today and no future date can be picked.
        pvTime = TimePickerBuilder(activity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // A null result from getTime drops the selection and leaves dateTime, the view and
                // the DTO unchanged.
                val time = getTime(date) ?: return
                activity.dateTime = time
                activity.findViewById<CostView>(R.id.manufacturingDateView).setValue(activity.dateTime)
                activity.postAddTruck.companyVehicleinforAddDto.manufacturingDate = activity.dateTime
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
        // The layout and window changes are applied only when the picker has a dialog; show()
        // below is still called either way.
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
