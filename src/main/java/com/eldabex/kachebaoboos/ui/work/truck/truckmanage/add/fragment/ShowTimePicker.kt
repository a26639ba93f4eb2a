/*
 * Builds a date picker dialog, anchors it to the bottom of the screen and shows it. The picker is
 * stored in the shared top-level `pvTime` property. A selection reaches TimePickListener, which
 * writes the date into the order time field. The order of steps matters: build the picker, pass it
 * with the activity to `clearPickerOnDestroy`, restyle the dialog window, then show.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.LimitTimePicker6
import com.eldabex.kachebaoboos.view.LimitTimePicker7
import com.eldabex.kachebaoboos.view.LimitTimePicker8
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar

internal class ShowTimePicker(internal val fragment: AddCardChildFragment2G) : () -> Unit {
    
    override fun invoke() {
        // Returns quietly when the fragment is detached, since the builder and the lifecycle hook
        // both need an activity.
        if (fragment.activity == null)
            return
        val startDate = Calendar.getInstance()

        // Despite its name, `endDate` is the earliest selectable day, and `startDate` (now) is
        // both the initial selection and the latest allowed one.
        val endDate = Calendar.getInstance()
        endDate.set(1940, 0, 23)
        // The type flags show the year, month and day columns and hide the hour, minute and second
        // columns.
        pvTime = TimePickerBuilder(fragment.activity, TimePickListener(this@ShowTimePicker))
            .setTimeSelectChangeListener(LimitTimePicker6)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener(LimitTimePicker7)
            .setItemVisibleCount(5)
            .setLineSpacingMultiplier(2f)
            .setDate(startDate)
            .isCyclic(true)
            .setLayoutRes(R.layout.view_picker_time, LimitTimePicker8)
            .setRangDate(endDate, startDate)
            .isAlphaGradient(true)
            .build()
        fragment.activity?.let { clearPickerOnDestroy(it, pvTime) }
        val mDialog = pvTime?.getDialog()
        if (mDialog != null) {
            // Stretches the dialog container to full width and pins it to the bottom, matching the
            // window gravity set below.
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
            pvTime?.getDialogContainerLayout()?.layoutParams = params
            mDialog.window?.apply {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
        pvTime?.show()
    }
}
