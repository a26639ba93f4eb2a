/*
 * When invoked with no arguments, opens a limited date picker on the activity and shows the picked
 * date as the right-hand text of the getCardDateView form row.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.limitTimePicker

internal class CardDatePickerAction constructor(private val activity: AddDrivingLicenseActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Day picker limited to dates between 1940-01-23 and today
            limitTimePicker {
                // dateTime is one field on the activity, and the other picker actions overwrite it
                // too.
                dateTime = it
                findViewById<FormView>(R.id.getCardDateView).setRightText(dateTime)
            }
        }
    }
}
