/*
 * Holds one detail record with handling, operator, salesman and order fields, plus nested mail and
 * pick details. Every property has a default, so it can be built with no arguments.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

/**
 * photo is the only nullable property, so callers must check it for null. quotationId, salesmanId
 * and userId are untyped and default to a bare Any().
 */
data class DetailBean(
    val agencyStatus: String = "",
    val companyId: Int = 0,
    val conductInstructions: String = "",
    val conductName: String = "",
    val conductPeopleId: Int = 0,
    val conductPeopleName: String = "",
    val conductPeoplePhone: String = "",
    val conductTime: String = "",
    val id: Int = 0,
    val mailInformation: MailInformation = MailInformation(),
    val mailStatus: String = "",
    val operatorId: Int = 0,
    val operatorName: String = "",
    val orderNumber: String = "",
    val photo: java.util.ArrayList<String>? = java.util.ArrayList(),
    val pickInformationBase: PickInformation = PickInformation(),
    val quotationId: Any = Any(),
    val salesmanId: Any = Any(),
    val salesmanName: String = "",
    val userId: Any = Any()
)
