package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

//服务信息
data class ServiceInformation(
    val isUpdateAmount: String = "",
    val serviceName: String = "",
    val servicePrice: String = ""
) : Serializable
