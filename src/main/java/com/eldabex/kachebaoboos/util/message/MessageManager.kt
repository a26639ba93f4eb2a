package com.eldabex.kachebaoboos.util.message

/**
 * Listeners for the unread-message counts, each stored under the key it was added with;
 * MessageHelper hands them the counts.
 */
object MessageManager {
    /** Message-tab listeners: unread messages of the checked company. */
    val total = HashMap<Any, MsgTotalListener>()

    /** Company listeners: unread messages of all the user's companies. */
    val companyMessage = HashMap<Any, CompanyMessageListener>()

    fun addTotalListener(key: Any, listener: MsgTotalListener) {
        total[key] = listener
    }

    fun removeTotalListener(key: Any) {
        total.remove(key)
    }

    fun addCompanyMessageListener(key: Any, listener: CompanyMessageListener) {
        companyMessage[key] = listener
    }

    fun removeCompanyNoticeListener(key: Any) {
        companyMessage.remove(key)
    }
}
