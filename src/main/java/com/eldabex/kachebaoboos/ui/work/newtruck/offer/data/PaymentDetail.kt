/*
 * Describes one payment as text fields, all defaulting to empty; implementing Serializable lets
 * instances go through Java serialization.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class PaymentDetail(
    val arrangePaymentTime : String = "",
    val paymentMoney : String = "",
    val paymentName : String = "",
    val paymentRemarks : String = "",
    val type : String = "",
) : Serializable
