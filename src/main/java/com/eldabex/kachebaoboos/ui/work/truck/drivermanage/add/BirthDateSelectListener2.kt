/*
 * Formats a date chosen in the time picker and copies it into the activity's dateTime and the
 * birthView row.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

internal class BirthDateSelectListener2(private val activity: AddDriverBaseInfoActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View) {
        val time: String? = getTime(date)
        // When getTime returns null, neither the field nor the row is updated.
        if (time != null) {
            activity.dateTime = time
            activity.findViewById<FormView>(R.id.birthView).setRightText(activity.dateTime)
        }
    }
}
