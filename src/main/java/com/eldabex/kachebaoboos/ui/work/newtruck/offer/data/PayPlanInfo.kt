/*
 * Read-only pair of save state and vehicle category, each defaulting to empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class PayPlanInfo(
    val saveState : String = "",
    val vehicleCategory : String = "",
)
