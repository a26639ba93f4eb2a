/*
 * Holds one payment record as strings; its RepaymentInfo list defaults to empty but can be null.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class PayInfo(
    val time: String = "",
    val name: String = "",
    val money: String = "",
    val type: String = "",
    val statePayment: String = "",
    val payReturnedDetailsList: ArrayList<RepaymentInfo> ?= ArrayList(),
)
