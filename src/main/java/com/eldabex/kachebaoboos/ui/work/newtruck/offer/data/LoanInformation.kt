/*
 * Describes one loan on an offer: its category, name, price and update flag, all kept as strings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class LoanInformation(
    val isUpdateAmount: String = "",
    val loanCategory: String = "",//贷款类型
    val loanName: String = "",//贷款名称
    val loanPrice: String = ""
) : Serializable
