/*
 * Holds one offer's fields as strings defaulting to empty; mode and vehicleCategory are fixed, the
 * rest can be reassigned.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class OfferData(
    val mode: String = "",
    val vehicleCategory: String = "",
    var vehicleCategory1: String = "",
    var name: String = "",
    var name1: String = "",
    var money: String = "",
    var deposit: String = "",
    var depositStatus: String = ""
)
