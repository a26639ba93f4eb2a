/*
 * Holds one procedure record: the conducted step with its person and time, the order, quotation,
 * salesman, operator and customer fields, plus quotation info items and schedule data.
 */
package com.eldabex.kachebaoboos.bean

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.Info

/**
 * Every field has a default, so it can be built with no arguments; each instance gets its own
 * empty list.
 */
data class ProcedureBean(
    val conductName: String = "",
    val conductPeopleName: String = "",
    val conductTime: String = "",
    val id: Int = 0,
    val operatorId: Int = 0,
    val operatorName: String = "",
    val orderName: String = "",
    val orderNumber: String = "",
    val quotationId: Int = 0,
    val quotationInformations: ArrayList<Info> = arrayListOf(),
    val quotationScheduleInformations: NewProgressBean = NewProgressBean(),
    val realName: String = "",
    val salesmanId: Int = 0,
    val salesmanName: String = "",
    val userId: Int = 0,
    val userName: String = "",
    val userPhone: String = "",
    val vehicleCategory: String = ""
)
