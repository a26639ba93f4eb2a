/*
 * Holds one loan's terms as strings defaulting to empty, plus its repayment plan rows.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

import java.util.ArrayList

/**
 * copy() keeps the same mutable plan list, so edits through one copy show in the other.
 */
data class LoanInfo(
    val loanPeriod: String = "",
    val number: String = "",
    val loanName: String = "",
    val frequency: String = "",
    val firstTime: String = "",
    val remarks: String = "",
    val loanMoney: String = "",
    val stagingMethod: String = "",
    val loanCategory: String = "",
    val loanRepaymentPlans: ArrayList<LoanRePaymentPlan> = arrayListOf()
)
