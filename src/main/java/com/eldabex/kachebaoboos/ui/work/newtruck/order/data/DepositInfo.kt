/*
 * Describes one deposit and its DepositPaymentInfo entries; price and the update flag are kept as
 * strings, not numbers or Booleans.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

import java.util.ArrayList

data class DepositInfo(
    val depositName: String = "",
    val depositPrice: String = "",
    val isUpdateAmount: String = "",
    val depositPaymentDetails: ArrayList<DepositPaymentInfo> = ArrayList()
)
