/*
 * Holds a customer's name, phone, address and identity number, each defaulting to empty.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class CustomerInfo(
    val name: String = "",
    val phone: String = "",
    val address: String = "",
    val identityNumber: String = "",
)
