/*
 * Holds the courier, mail order number and postage time for an item. The number is read from a key
 * named either MailOrderNumber or mailOrderNumber.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

import com.google.gson.annotations.SerializedName

data class MailInformation(
    val courierCompany: String = "",
    @SerializedName(value = "MailOrderNumber", alternate = ["mailOrderNumber"])
    val mailOrderNumber: String = "",
    val postageTime: String = ""
)
