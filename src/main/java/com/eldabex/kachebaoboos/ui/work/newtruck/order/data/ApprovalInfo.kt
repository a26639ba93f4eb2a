/*
 * Holds one approval record; every field defaults to an empty string, and only time can be
 * reassigned after construction.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.data

data class ApprovalInfo(
    val name: String = "",
    val status: String = "",//审批状态
    val businessType: String = "",
    var time: String = "",//审批时间
    val remark: String = "",
    val statusName: String = "",
)
