/*
 * Holds one order's details, with money amounts and times kept as strings alongside lists of
 * commodities, approvals, loan plans, payments, deposits and URLs. Every property has a default,
 * so a no-argument instance is empty strings and fresh empty lists.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

/**
 * As a data class, copy is shallow, so a copied instance shares these same list objects.
 */
data class OrderDetailData(
    val orderNumber: String = "",
    val orderCreateTime: String = "",
    val dealTime: String = "",
    val salesmanName: String = "",
    val orderStatus: String = "",
    val orderCost: String = "",
    val vehicleCategory: String = "",
    val paymentMethod: String = "",
    val quotationId: String = "",
    val depositCost: String = "",
    val actualPriceTotal: String = "",
    val totalReceivable: String = "",
    val actualCostTotal: String = "",
    val depositCostTotal: String = "",
    var payDepositCost: String = "",

    val carsOrderCommodityInformation: ArrayList<ShopInfo>? = ArrayList(),
    val orderApprovalInformations: ArrayList<ApprovalInfo>? = ArrayList(),
    val loanRepaymentPlanDetails: ArrayList<LoanInfo> = ArrayList(),
    val payDetails: ArrayList<PayInfo> = ArrayList(),
    val depositInformations: ArrayList<DepositInfo> = ArrayList(),
    val customerUrls: ArrayList<String> = ArrayList(),

    val carsOrderCustomerInformation: CustomerInfo = CustomerInfo()
)
