/*
 * Response wrapper for a ProcedureBean list; every field has an empty default.
 */
package com.eldabex.kachebaoboos.bean

data class OrderProgressBean(
    val code: String =  "",
    val list: ArrayList<ProcedureBean> = ArrayList(),
    val message: String = "",
    val success: Boolean=false,
    val totalNum: Int=0
)
