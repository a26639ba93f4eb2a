/*
 * Response holding a code, message, success flag and list of page bases.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

data class Collector(
        val code: String = "",
        val message: String = "",
        val success: Boolean = false,
        val pageBases: ArrayList<PageBases> = arrayListOf()
)
