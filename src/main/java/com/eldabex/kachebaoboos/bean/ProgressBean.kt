/*
 * Holds an order's progress summary: customer, salesman and vehicle category, a list of info items
 * and an agency status count.
 */
package com.eldabex.kachebaoboos.bean

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.Info

/**
 * Defaults make every argument optional.
 */
data class ProgressBean(
    val customerName: String = "",
    val list: ArrayList<Info> = ArrayList(),
    val orderName: String = "",
    val orderNumber: String = "",
    val salesmanId: Int = 0,
    val salesmanName: String = "",
    val userId: Int = 0,
    val agencyStatusCount: Int = 0,
    val userName: String = "",
    val userPhone: String = "",
    val vehicleCategory: String = ""
)
