/*
 * Holds one named, typed schedule entry whose time is kept as a plain string, empty by default.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.data

data class QuotationScheduleInformation(
    val name: String = "",
    val type: String = "",
    val time: String = "",
)
