package com.eldabex.kachebaoboos.ui.message.companynotice

/**
 * One notice shown in the notice lists, built from a stored message; id and routingType come from
 * the message's json and tell where tapping the notice leads.
 */
class CompanyNoticeBean {
    var id: Int = 0
    var messageId: Long = 0
    var title: String? = null
    var content: String? = null
    var createTime: String? = null
    var routingType: String? = null
    var isRead: Boolean = false
}
