/*
 * Pairs a customer's name and phone as Serializable strings, both empty by default.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

data class CustomerInformation(
val name :String="",
val phone :String=""
) :Serializable
