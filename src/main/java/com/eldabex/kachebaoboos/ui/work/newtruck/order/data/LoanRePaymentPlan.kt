/*
 * One repayment row with number, cost and time, all strings defaulting to empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class LoanRePaymentPlan(
    val number: String = "",
    val cost: String = "",
    val time: String = "",
)
