/*
 * Holds a save state and vehicle category, both defaulting to empty strings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class PayInfo(
    val saveState : String = "",
    var vehicleCategory : String = "",
)
