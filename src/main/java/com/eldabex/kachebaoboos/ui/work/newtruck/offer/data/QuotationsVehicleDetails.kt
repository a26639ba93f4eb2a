/*
 * Holds one vehicle's quotation: money totals kept as strings, lists of commodity, deposit,
 * insurance, loan, repayment-plan, payment and service entries, plus company, salesman and state
 * fields. Every parameter has a default, so Kotlin also generates a no-argument constructor. Java
 * serialization of a filled instance needs each nested entry type to be serializable too.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

/**
 * Only the five var properties can be reassigned after construction, and four of them are nullable
 * lists. Data-class equality and hashing cover them too. Most amounts default to empty strings,
 * but loanMatterPriceTotal defaults to "0.00" and remarks to a non-empty placeholder.
 */
data class QuotationsVehicleDetails(
    //单车总金额
    val actualPriceTotal: String = "",
    //预约购买备注
    var appointContent:String? = "",
    //单车预算金额
    val budgetPriceTotal: String = "",
    //单车商务条款信息
    val commodityInformations: List<CommodityInformation> = listOf(),
    //单车商务条款总金额
    val commodityPriceTotal: String = "",
    //单车商务是否可以优惠
    val commodityPurchaseCostState: String = "",
    //公司id
    val companyId: Int = 0,
    //报价创建时间
    val createTime: String = "",
    //单车保证金信息
    var depositInformations: ArrayList<DepositInformation>? = arrayListOf(),
    //单车保证金总金额
    val depositPriceTotal: String = "",
    //单车首付总金额
    val downPaymentsPriceTotal: String = "",
    //单车ID
    val id: Int = 0,
    //单车保险信息
    val insuranceInformations: List<InsuranceInformation> = listOf(),
    //单车保险总金额
    val insurancePriceTotal: String = "",
    //单车代办保险服务费
    val insuranceServicePrice: String = "",
    //单车代办保险服务费是否可以优惠
    val insuranceServicePriceState: String = "",
    //单车按揭信息
    val loanInformations: List<LoanInformation> = listOf(),
    //单车金融服务费
    val loanMatterPriceTotal: String = "0.00",
    //单车金融总金额
    val loanPriceTotal: String = "",
    //按揭还款计划详情
    var loanRepaymentPlanDetails: ArrayList<LoanRepaymentPlanDetail>? = arrayListOf(),
    //单车车型
    val mode: String = "",
    //单车品牌
    val name: String = "",
    //付款方式信息
    var paymentDetails: ArrayList<PaymentDetail>? = arrayListOf(),
    //图片
    val photos: ArrayList<String> = arrayListOf(),
    //单车车辆购车指导总金额
    val priceTotal: String = "",
    //单车报价状态
    val quotationState: String = "",
    //减免总金额
    val reductionPriceTotal: String = "",
    //备注
    val remarks: String = "未填写",
    //客户经理ID
    val salesmanId: Int = 0,
    //客户经理姓名
    val salesmanName: String = "",
    //单车车辆购车服务费信息
    val serviceInformations: List<ServiceInformation> = listOf(),
    //单车车辆购车服务费总金额
    val servicePriceTotal: String = "",
    var vehicleCategory: String = "",
) : Serializable
