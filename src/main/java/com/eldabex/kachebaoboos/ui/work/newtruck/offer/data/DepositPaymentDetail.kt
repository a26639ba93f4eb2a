/*
 * Describes one payment within a deposit using four strings that default to empty; it is
 * Serializable so it can nest in DepositInformation.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class DepositPaymentDetail(
val  arrangePaymentTime:String="",
val  paymentMoney:String="",
val  paymentName:String="",
val  paymentRemarks:String=""
):Serializable
