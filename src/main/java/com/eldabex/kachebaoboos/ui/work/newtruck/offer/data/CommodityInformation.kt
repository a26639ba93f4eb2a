/*
 * Carries one commodity's details as strings, each with a default so it can be built with no
 * arguments and passed as Serializable.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class CommodityInformation(
    val code:String="",
    val commodityConfigure:String="",
    val commodityName:String="",
    val commodityPrice:String="",
    val commodityRemarks:String="未填写",
    val commoditySources:String="",
    val commodityType:String="",
    val number:String=""
): Serializable
