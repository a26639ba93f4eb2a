/*
 * Takes the date picked in a pickerview time dialog, formats it with getTime, and stores the text
 * on the activity and in the birthView form row.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

internal class BirthDateSelectListener1(private val activity: AddDriverBaseInfoActivity) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, view: View) {
        val time: String? = getTime(date)
        // A null format result leaves the stored value and the row unchanged.
        if (time != null) {
            activity.dateTime = time
            activity.findViewById<FormView>(R.id.birthView).setRightText(activity.dateTime)
        }
    }
}
