/*
 * Handles the date confirmed in the non-edit branch of StartDatePickerAction: getTime formats it,
 * and the text becomes the activity's dateTime and the content of validStartDateEt.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

internal class StartDateSelectListener(
    private val owner: StartDatePickerAction
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View?) {

        val timeStr = getTime(date)
        // A null result writes nothing.
        if (timeStr != null) {
            owner.activity.dateTime = timeStr
            owner.activity.findViewById<EditText>(R.id.validStartDateEt)
                .setText(owner.activity.dateTime)
        }
    }
}
