/*
 * Describes one quotation entry; vehicleCategory alone is var, so it can be reassigned after
 * construction.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

data class QuotationInformation(
    val mode: String = "",
    val name: String = "",
    var vehicleCategory: String = ""
)
