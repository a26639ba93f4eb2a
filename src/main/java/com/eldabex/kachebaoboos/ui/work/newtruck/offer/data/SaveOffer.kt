/*
 * Pairs an id with a quotationId, each defaulting to 0.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class SaveOffer(
    val id: Int  = 0,
    val quotationId: Int = 0
)
