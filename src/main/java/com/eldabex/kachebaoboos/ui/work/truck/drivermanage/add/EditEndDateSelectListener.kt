/*
 * Handles a date confirmed in the end-date picker: getTime formats it using the showDay flag, and
 * the text is saved as dateTime on the owner's activity and then shown in validEndDateEt.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add

import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

/**
 * showDay is passed to getTime; EndDateWatchListener always sets it to true.
 */
internal class EditEndDateSelectListener(
    private val showDay: Boolean,
    private val owner: EndDateWatchListener
) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, view: View?) {
        val tempYearTime = getTime(date, showDay)
        // When getTime returns null, neither dateTime nor the field is touched.
        if (tempYearTime != null) {
            owner.activity.dateTime = tempYearTime
            owner.activity.findViewById<EditText>(R.id.validEndDateEt)
                .setText(owner.activity.dateTime)
        }
    }
}
