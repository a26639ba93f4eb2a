/*
 * Carries order counts by state plus one page of OrderData rows; counts default to zero and each
 * instance gets its own new empty list.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

import java.util.ArrayList

data class CarOrderData(
    val totalNum: Int = 0,//全部
    val dealTotalNum: Int = 0,//已成交
    val noTotalNum: Int = 0,//未成交
    val cancelTotalNum: Int = 0,//已取消
    val expiredTotalNum: Int = 0,//已过期
    val carsOrderPageDatas: ArrayList<OrderData> = ArrayList()
)
