/*
 * Handles a date confirmed in the end-date picker, with the same body as
 * EditEndDateSelectListener: it formats the date with getTime and showDay, saves it as dateTime on
 * the owner's activity and shows it in validEndDateEt.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

internal class EndDateSelectListener(
    private val showDay: Boolean,
    private val owner: EndDateWatchListener
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View?) {
        val tempYearTime = getTime(date, showDay)
        // A null from getTime changes nothing.
        if (tempYearTime != null) {
            owner.activity.dateTime = tempYearTime
            owner.activity.findViewById<EditText>(R.id.validEndDateEt)
                .setText(owner.activity.dateTime)
        }
    }
}
