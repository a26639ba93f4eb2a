/*
 * Builds and shows a bottom date picker for manufacturingDateNormalView, limited to year, month
 * and day between 23 January 1940 and the moment of the call. On confirm, the formatted date is
 * stored in the activity's shared dateTime, shown in the view and copied into
 * postAddTruck.trailerAddDto.manufacturingDate.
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

class ShowManufacturingNormalTimePicker(private val activity: AddTruckActivity2) : () -> Unit {
    override fun invoke() {

        // Calendar months are zero-based, so set(1940, 0, 23) below makes 23 January 1940 the
        // earliest selectable day.
        val startDate = Calendar.getInstance()
        // endDate keeps the current time and is both the initial selection and the upper bound, so
        // future dates cannot be picked.
        val endDate = Calendar.getInstance()
        //时间选择器 ，自定义布局
        startDate.set(1940, 0, 23)
        // The picker is kept in the shared pvTime variable, so each call replaces the previous
        // picker.
        pvTime = TimePickerBuilder(activity, OnTimeSelectListener(
                { date, v -> //选中事件回调
                    val s = formatDate(date)
                    // A null formatted string leaves the view and the request unchanged.
                    if (s != null) {
                        // dateTime is also written by the other pickers, so it holds whichever
                        // date was confirmed last.
                        activity.dateTime = s
                        activity.findViewById<CostView>(R.id.manufacturingDateNormalView).setValue(activity.dateTime)
                        activity.postAddTruck.trailerAddDto.manufacturingDate = activity.dateTime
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
            // Stretches the picker container across the full width and pins it to the bottom.
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            )
            pvTime?.getDialogContainerLayout()?.layoutParams = params

            val dialogWindow: Window? = it.window
            // With no window, the animation, gravity and dim settings are skipped.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
        pvTime?.show()
    }
}
