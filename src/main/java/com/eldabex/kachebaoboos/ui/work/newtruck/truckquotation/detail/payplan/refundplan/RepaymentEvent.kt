/*
 * Holds a repayment year and day as plain strings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan

data class RepaymentEvent (
    val year: String,
    val day :String
)
