/*
 * Describes a deposit and its list of payment details; Java serialization needs every nested
 * DepositPaymentDetail to be Serializable too.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class DepositInformation(
    val depositName : String="",
    val depositPaymentDetails:List<DepositPaymentDetail> = emptyList(),
    val depositPrice :String = "",
    val id :Int=0,
    val isUpdateAmount :String=""
):Serializable
