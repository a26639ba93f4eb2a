/*
 * Receives the date picked in ShowTimePicker's dialog and writes it into the fragment's order time
 * field.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.getTime
import java.util.Date

class TimePickListener internal constructor(private val picker: ShowTimePicker) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View) {
        // If `getTime` returns null the field keeps its old value.
        getTime(date)?.let {
            picker.fragment.view!!.findViewById<CostView>(R.id.makeOrderTimeView).setValue(it)
        }
    }
}
