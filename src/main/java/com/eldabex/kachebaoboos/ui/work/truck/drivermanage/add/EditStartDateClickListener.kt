/*
 * Handles a confirmed start date for a StartDateWatchListener owner. getTime formats it without a
 * showDay argument, and the text is stored as the activity's dateTime and shown in
 * validStartDateEt.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

/**
 * Edit-mode listener for StartDateWatchListener; it writes the same field as StartDateClickListener.
 */
internal class EditStartDateClickListener(
    private val owner: StartDateWatchListener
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
