/*
 * Holds one quotation's money totals, calculation states and salesman details, mostly as strings,
 * with a default for every field so an empty instance can be built. It implements the multi-item
 * entity interface of the list adapter library, so a multi-type adapter can pick a row layout from
 * the item's type.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/***
 * 报价信息
 *
 */
data class OfferInfo(
    val actualPriceTotal: String = "",  /* 应收合计*/
    val budgetPriceTotal: String = "",//预算应收合计
    val commodityPriceTotal: String = "",//商品款合计
    val commodityPurchaseCostState: String = "",// 商品购置税计算状态
    val companyId: Int = 0,// 公司ID
    val createTime: String = "",
    val depositPriceTotal: String = "",//保证金金额合计
    val downPaymentsPriceTotal: String = "",//	首付金额合计
    val id: Int? = 0,//	id
    val insurancePriceTotal: String = "",//	保险款项小计
    val insuranceServicePrice: String = "",//保险服务费
    val insuranceServicePriceState: String = "",	//保险服务费计算状态
    val loanMatterPriceTotal: String = "",	//贷款其他杂费合计
    val loanPriceTotal: String = "",//贷款费用合计
    val name: String = "",//报价单名称
    val priceTotal: String = "",//费用总金额
    var quotationState: String = "",//报价单状态
    val reductionPriceTotal: String = "",//	减免费用合计
    val salesmanId: Int = 0,//业务员ID
    val salesmanName: String = "",//业务员名称
    val servicePriceTotal: String = "" ,//服务费用合计
    var vehicleCategory: String = "5",//车辆种类
    var saveState: String = "" ,
    var type: Int = 1,
    var carType: Int = 1,
    var payType: Int = 1,
    var isAdd : Boolean = false,
    var isUnChoose : Boolean = false
) : MultiItemEntity {
    /**
     * The adapter's view type is read from the mutable type field, which defaults to 1, so
     * reassigning type changes which layout this item maps to.
     */
    override fun getItemType(): Int = type
}
