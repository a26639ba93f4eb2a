/*
 * Builds and shows a bottom date picker for makeOrderTimeView, limited to year, month and day. On
 * confirm, the date formatted by getTime(date, true) is stored in the activity's shared dateTime,
 * shown in the view and written as signDate into both companyVehicleinforAddDto and trailerAddDto,
 * so both request parts get the same sign date from this picker.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add

import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.ExtDialogMoreTimePicker2
import com.eldabex.kachebaoboos.view.ExtDialogMoreTimePicker3
import com.eldabex.kachebaoboos.view.ExtDialogMoreTimePicker4
import com.eldabex.kachebaoboos.view.getTime
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pickerTime

/**
 * 申领日期
 */

class ShowMoreTimePicker(private val activity: AddTruckActivity2) : () -> Unit {
    override fun invoke() {
        // Unlike the manufacturing-date pickers, no initial date or range is set here, and the
        // picker goes into the shared pickerTime variable, replaced on each call.
        pickerTime = TimePickerBuilder(activity,
                OnTimeSelectListener { date, v ->
                    val time = getTime(date, true)
                    // Nothing is written when formatting yields null.
                    if (time != null) {
                        activity.dateTime = time
                        activity.findViewById<CostView>(R.id.makeOrderTimeView)
                                .setValue(activity.dateTime)
                        activity.postAddTruck.companyVehicleinforAddDto.signDate = activity.dateTime
                        activity.postAddTruck.trailerAddDto.signDate = activity.dateTime
                    }
                }
        ).setTimeSelectChangeListener(ExtDialogMoreTimePicker2)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(ExtDialogMoreTimePicker3)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setLayoutRes(R.layout.view_picker_time, ExtDialogMoreTimePicker4)
                .isAlphaGradient(true)
                .build()
        clearPickerOnDestroy(activity, pickerTime)
        var dialog = pickerTime?.getDialog()
        dialog?.let {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            // Zero side margins so the container spans the whole width.
            params.leftMargin = 0
            params.rightMargin = 0
            pickerTime?.getDialogContainerLayout()?.layoutParams = params

            val dialogWindow: Window? = it.window
            // With no window, the styling steps are skipped and the dialog is shown as built.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pickerTime?.show()
    }
}
