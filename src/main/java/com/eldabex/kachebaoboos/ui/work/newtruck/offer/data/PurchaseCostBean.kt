/*
 * Pairs a quotation id with its list of CommodityCost entries, a type from this same package.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class PurchaseCostBean (
    val quotationId : Int = 0,
    val commodityCosts : ArrayList<CommodityCost> = ArrayList()
)
