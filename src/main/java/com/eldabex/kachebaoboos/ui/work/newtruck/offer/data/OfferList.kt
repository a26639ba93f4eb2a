package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

/**
 * 功能：报价列表数据结构
 */

data class OfferList(
    val id: Int = 0,
    val customerId: Int = 0,
    val customerName: String = "",
    val customerPhone: String = "",
    val vehicleCategory: String = "",
    val time: String = "",//时间
    val status: String = "",//状态
    val list: ArrayList<Info> = arrayListOf(),//附加信息
)
