/*
 * Holds one deposit payment entry; the scheduled time and amount are plain strings defaulting to
 * empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class DepositPaymentInfo(
    val paymentName: String = "",
    val arrangePaymentTime: String = "",
    val paymentMoney: String = "",
    val paymentRemarks: String = "",
)
