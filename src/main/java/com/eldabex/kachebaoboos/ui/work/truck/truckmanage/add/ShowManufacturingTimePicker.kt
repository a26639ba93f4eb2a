/*
 * Builds and shows a bottom date picker for manufacturingDateView, limited to year, month and day
 * from 23 January 1940 up to the moment of the call. On confirm, the formatted date goes into the
 * activity's shared dateTime, is shown in the view and is copied into
 * postAddTruck.companyVehicleinforAddDto.manufacturingDate.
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
import com.eldabex.kachebaoboos.view.ExtDialogLimitTimePicker2
import com.eldabex.kachebaoboos.view.ExtDialogLimitTimePicker3
import com.eldabex.kachebaoboos.view.ExtDialogLimitTimePicker4
import com.eldabex.kachebaoboos.view.getTime as formatDate
import com.eldabex.kachebaoboos.view.clearPickerOnDestroy
import com.eldabex.kachebaoboos.view.pvTime
import java.util.Calendar

/**
 * 出厂日期
 */

class ShowManufacturingTimePicker(private val activity: AddTruckActivity2) : () -> Unit {
    override fun invoke() {

        // Calendar months are zero-based, so set(1940, 0, 23) below sets the lower bound to 23
        // January 1940.
        val startDate = Calendar.getInstance()
        // endDate stays at the current time and serves as the starting selection and the upper
        // limit of setRangDate.
        val endDate = Calendar.getInstance()
        //时间选择器 ，自定义布局
        startDate.set(1940, 0, 23)
        // The shared pvTime variable is overwritten here, so it refers to the picker from the
        // latest call.
        pvTime = TimePickerBuilder(activity, OnTimeSelectListener(
                { date, v -> //选中事件回调
                    val s = formatDate(date)
                    // When formatting gives null, nothing is written.
                    if (s != null) {
                        // dateTime is shared with the other pickers and keeps only the last
                        // confirmed date.
                        activity.dateTime = s
                        activity.findViewById<CostView>(R.id.manufacturingDateView).setValue(activity.dateTime)
                        activity.postAddTruck.companyVehicleinforAddDto.manufacturingDate = activity.dateTime
                    }

                })).setTimeSelectChangeListener(ExtDialogLimitTimePicker2)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isDialog(true)
                .addOnCancelClickListener(ExtDialogLimitTimePicker3)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .setDate(endDate)
                .isCyclic(true)
                .setLayoutRes(R.layout.view_picker_time, ExtDialogLimitTimePicker4)
                .setRangDate(startDate, endDate)
                .isAlphaGradient(true)
                .build()
        clearPickerOnDestroy(activity, pvTime)
        var dialog = pvTime?.getDialog()
        dialog?.let {
            // Full width, content height, bottom gravity for the picker container.
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            pvTime?.getDialogContainerLayout()?.layoutParams = params

            val dialogWindow: Window? = it.window
            // A missing window means the slide animation, bottom gravity and 0.3 dim are not
            // applied.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pvTime?.show()
    }
}
