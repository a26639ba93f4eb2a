/*
 * Holds one order's details as text fields, together with the list of OfferData quotation entries
 * attached to it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

/**
 * Every parameter has a default, so an empty order can be built with no arguments; copy() shares
 * the same ArrayList instance rather than cloning it.
 */
data class OrderData(
    val orderNumber: String = "",// 订单编号
    val vehicleCategory: String = "",// 车辆类别
    val orderCreateTime: String = "",// 订单创建时间
    val customerName: String = "",// 客户姓名
    val orderStatus: String = "",// 订单状态
    val money: String = "",// 价格
    val paymentMethod: String = "",// 付款方式
    val deposit: String = "",// 定金
    val depositStatus: String = "",// 定金状态
    val carsOrderQuotationInformations: ArrayList<OfferData> = arrayListOf()
)
