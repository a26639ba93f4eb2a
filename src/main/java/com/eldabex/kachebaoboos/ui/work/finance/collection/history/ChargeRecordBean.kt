/*
 * Gson target for one page of collection records; the activity reads only success, code and
 * pageBases.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

data class ChargeRecordBean(
    val code: String = "",
    val message: String = "",
    val pageBases: ArrayList<PageBase> = arrayListOf(),
    val pageNum: Int = 0,
    val pageSize: Int = 0,
    val pages: Int = 0,
    val success: Boolean = false,
    val total: Int = 0
)
