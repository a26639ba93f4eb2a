package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.limitTimePicker

internal class MakeOrderTimeClickListener(
    private val fragment: AddCardChildFragment2
) : () -> Unit {
    /**
     * Each tap opens a new picker; the callback runs only when a date is chosen.
     */
    override fun invoke() {
        // Shows the date picker; the picked date goes into makeOrderTimeView
        fragment.limitTimePicker { time ->
            fragment.view!!.findViewById<CostView>(R.id.makeOrderTimeView).value = time
        }
    }
}
