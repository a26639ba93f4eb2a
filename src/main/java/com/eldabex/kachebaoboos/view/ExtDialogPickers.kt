package com.eldabex.kachebaoboos.view

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.eldabex.kachebaoboos.R

/*
 * The listeners that ExtDialog.kt's pickers are built with, shared under the names the
 * date-picker actions use: no reaction to wheel changes, none to cancel, and a finish button that
 * returns the date and closes the picker (pickerTime for the "more" pickers, pvTime for the
 * "limit" ones).
 */
private val noTimeChange = OnTimeSelectChangeListener {}
private val noCancel = View.OnClickListener { }
private val finishMorePicker = CustomListener { view ->
    view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
        pickerTime?.returnData()
        pickerTime?.dismiss()
    }
}
private val finishLimitPicker = CustomListener { view ->
    view.findViewById<TextView>(R.id.tvFinish).setOnClickListener {
        pvTime?.returnData()
        pvTime?.dismiss()
    }
}

val ExtDialogMoreTimePicker2 = noTimeChange
val ExtDialogMoreTimePicker3 = noCancel
val ExtDialogMoreTimePicker4 = finishMorePicker
val MoreTimePicker2 = noTimeChange
val MoreTimePicker3 = noCancel
val MoreTimePicker4 = finishMorePicker
val moreTimePickerOption2 = noTimeChange
val moreTimePickerOption3 = noCancel
val moreTimePickerOption4 = finishMorePicker

val ExtDialogLimitTimePicker2 = noTimeChange
val ExtDialogLimitTimePicker3 = noCancel
val ExtDialogLimitTimePicker4 = finishLimitPicker
val LimitTimePicker2 = noTimeChange
val LimitTimePicker3 = noCancel
val LimitTimePicker4 = finishLimitPicker
val LimitTimePicker6 = noTimeChange
val LimitTimePicker7 = noCancel
val LimitTimePicker8 = finishLimitPicker
val limitTimePickerOption2 = noTimeChange
val limitTimePickerOption3 = noCancel
val limitTimePickerOption4 = finishLimitPicker
