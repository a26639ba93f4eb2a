/*
 * Response wrapper for a ProgressBean list; every field has an empty default.
 */
package com.eldabex.kachebaoboos.bean

data class ChooseProgressOrderBean(
    val code: String ="",
    val list: ArrayList<ProgressBean> = ArrayList(),
    val message: String="",
    val success: Boolean=false,
    val totalNum: Int=0
)
