/*
 * Works like the card-date action but targets registerDateView: the picked date is stored in the
 * activity's dateTime and then shown as that row's right text.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.limitTimePicker

internal class RegisterDatePickerAction constructor(private val activity: AddDrivingLicenseActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Day picker limited to dates between 1940-01-23 and today
            limitTimePicker {
                dateTime = it
                // Reads dateTime right after assigning it, so the row shows the value just picked.
                findViewById<FormView>(R.id.registerDateView).setRightText(dateTime)
            }
        }
    }
}
