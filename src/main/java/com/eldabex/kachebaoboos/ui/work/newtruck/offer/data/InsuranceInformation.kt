/*
 * Groups one cost and a list of insurance items under one term type.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class InsuranceInformation(
    val cost: String = "",
    val insuranceDetails: List<InsuranceDetail> = emptyList(),
    val type: String = "" //保险期限
) : Serializable
