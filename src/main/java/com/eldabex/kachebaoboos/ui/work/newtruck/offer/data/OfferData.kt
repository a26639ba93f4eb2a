package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

/**
 * 报价数据
 */
data class OfferData(
    val code: String = "",
    val id: Int = 0,
    val message: String = "",
    val paymentMethod: String = "",//付款方式
    val paymentSchemeState: String = "",
    val quotationPayInformations: ArrayList<PayInfo>? = ArrayList(),
    val quotationState: String = "",
    var quotationVehicleInformations: ArrayList<OfferInfo> = ArrayList(),
    val success: Boolean = false,
    val vehicleCategory: String = "",
    val payTimeState: String = ""
)
