/*
 * Carries the offer's name, config, remark and customer contact fields, each defaulting to empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.event

data class OfferRefreshEvent(
    var name: String = "",
    var config: String = "",
    var remark: String = "",
    var customerName: String = "",
    var customerPhone: String = ""
)
