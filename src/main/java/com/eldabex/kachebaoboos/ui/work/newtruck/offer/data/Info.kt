/*
 * Holds a fixed name plus a mutable vehicleCategory and mode; unlike the other classes here, it is
 * not Serializable.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

data class Info(
val name:String="",
var vehicleCategory:String="",
var mode:String=""
)
