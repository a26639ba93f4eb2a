/*
 * Holds one order item: amounts kept as strings, plus nullable lists of LoanInfo, PayInfo and
 * DepositInfo records.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

/**
 * Every field has a default, so it can be built with no arguments; the var fields can be
 * reassigned later.
 */
data class ShopInfo(
    val id: Int = 0,
    val mode: String = "",
    var vehicleCategory: String = "",//车辆种类
    val name: String = "",//商品名称
    var depositCost: String = "",//实收金额
    val actualPriceTotal: String = "",//商品总金额
    var totalReceivable: String = "",//总金额
    var actualCostTotal: String = "",//实收总金额下方
    var depositCostTotal: String = "",//定金总金额下方
    var payDepositCost: String = "",//定金总金额上方
    var loanRepaymentPlanDetails: ArrayList<LoanInfo> ? = ArrayList(),//还款信息
    var payDetails: ArrayList<PayInfo> ? = ArrayList(),//收款信息
    var depositInformations: ArrayList<DepositInfo> ? = ArrayList(),//定金信息
)
