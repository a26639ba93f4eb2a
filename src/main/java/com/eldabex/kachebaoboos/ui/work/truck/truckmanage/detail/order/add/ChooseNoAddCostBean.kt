/*
 * Response holding fee entries plus code, message and success flag, each defaulted.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

data class ChooseNoAddCostBean(
        val code: String = "",
        val feeDetailes: List<CostData> = listOf(),
        val message: String = "",
        val success: Boolean = false
)
