/*
 * Opens a bottom-sheet date picker for the signing date and writes the confirmed date to the
 * activity, its order-time view and the sign date of both the vehicle and the trailer DTOs. It
 * builds a year/month/day picker into the shared pickerTime reference, restyles the dialog window
 * to slide up from the bottom, then shows it. Unlike the manufacturing-date pickers it sets no
 * start date, range, default date or cycling, so those come from the picker library's defaults.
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
import com.eldabex.kachebaoboos.view.moreTimePickerOption2
import com.eldabex.kachebaoboos.view.moreTimePickerOption3
import com.eldabex.kachebaoboos.view.moreTimePickerOption4
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pickerTime
import java.util.Date

private class MoreTimePickerAction(
    private val activity: AddTruckActivity
) : () -> Unit {

    override fun invoke() {
        pickerTime = TimePickerBuilder(activity, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // getTime gets true as a second argument here, unlike in the manufacturing-date
                // pickers; a null result leaves every field unchanged.
                val time = getTime(date, true) ?: return
                activity.dateTime = time
                activity.findViewById<CostView>(R.id.makeOrderTimeView).setValue(activity.dateTime)
                // Both DTOs receive the same value, so after each selection here the vehicle and
                // the trailer hold one shared sign date.
                activity.postAddTruck.companyVehicleinforAddDto.signDate = activity.dateTime
                activity.postAddTruck.trailerAddDto.signDate = activity.dateTime
            }
        })
            .setTimeSelectChangeListener(moreTimePickerOption2)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(moreTimePickerOption3)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2.0f)
            .setLayoutRes(R.layout.view_picker_time, moreTimePickerOption4)
            .isAlphaGradient(true)
            .build()
        clearPickerOnDestroy(activity, pickerTime)
        val mDialog: Dialog? = pickerTime?.getDialog()
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            // Margins are zeroed explicitly so the full-width container sits flush with both
            // screen edges.
            params.leftMargin = 0
            params.rightMargin = 0
            pickerTime?.getDialogContainerLayout()?.layoutParams = params
            val dialogWindow: Window? = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)
                dialogWindow.setGravity(Gravity.BOTTOM)
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pickerTime?.show()
    }
}
