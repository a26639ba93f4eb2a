/*
 * A time and money pair, both kept as strings defaulting to empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class RepaymentInfo(
    val time: String = "",
    val money: String = "",
)
