/*
 * Describes one goods-value record, keeping prices and costs as text, not numbers.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

/**
 * All properties default to empty strings, so a no-argument instance can be filled in later.
 */
data class CommodityCostDetail(
        var code: String="",//货值ID
        var number: String="",
        var commoditySources: String="",//货物来源
        var commodityType: String="",//货物种类
        var commodityName: String="",//货物名称
        var commodityPrice: String="",//货物价格
        var commodityPurchaseShop: String="",//采购单位
        var commodityPurchasePeople: String="",//采购人
        var commodityPurchasePhone: String="",//采购人电话
        var commodityPurchaseRemarks: String="",//采购备注
        var commodityPurchaseCost: String=""//货值
)
