/*
 * Mutable entry pairing an integer type, default 1, with a title.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class OfferNavBean(
    var type:Int =1,
    var title:String =""
)
