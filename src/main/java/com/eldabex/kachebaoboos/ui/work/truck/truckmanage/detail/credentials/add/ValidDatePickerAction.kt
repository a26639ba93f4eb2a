/*
 * Opens a year-and-month picker on the activity; the chosen value replaces the activity's dateTime
 * and appears as the right text of validDateView.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.view.FormView
import com.eldabex.kachebaoboos.view.moreTimePicker

internal class ValidDatePickerAction constructor(private val activity: AddDrivingLicenseActivity) : () -> Unit {
    override fun invoke() {
        with(activity) {
            // Year and month only, without the day
            moreTimePicker(false) {
                // dateTime keeps only the last pick, so reading it later gives whichever date row
                // was set most recently.
                dateTime = it
                findViewById<FormView>(R.id.validDateView).setRightText(dateTime)
            }
        }
    }
}
