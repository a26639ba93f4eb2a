/*
 * Carries one order's progress detail: success, code and message alongside order, customer and
 * salesman fields and three nested lists, each defaulting to empty, zero or false when omitted.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

data class ProgressDetailBean(
    val code: String = "",
    val createTime: String = "",
    val customerName: String = "",
    val id: Int = 0,
    val list: List<DetailBean> = listOf(),
    val message: String = "",
    val orderCost: String = "",
    val orderName: String = "",
    val orderNumber: String = "",
    val orderStatus: String = "",
    val paymentTime: String = "",
    val quotationInformations: ArrayList<QuotationInformation> = arrayListOf(),
    val quotationScheduleInformations: ArrayList<QuotationScheduleInformation> = arrayListOf(),
    val salesmanId: Int = 0,
    val salesmanName: String = "",
    val success: Boolean = false,
    val userId: Int = 0,
    val userName: String = "",
    val userPhone: String = "",
    val vehicleCategory: String = ""
)
