/*
 * One repayment instalment row holding cost, number and time, all stored as strings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class LoanRepaymentPlan(
    val cost: String = "",
    val number: String = "",
    val time: String = ""
) : Serializable
