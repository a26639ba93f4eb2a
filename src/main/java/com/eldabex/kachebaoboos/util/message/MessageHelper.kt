package com.eldabex.kachebaoboos.util.message

import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.db.DaoManger
import com.eldabex.kachebaoboos.db.MessageEntityDao
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil

/**
 * Unread counts of the messages stored in the local database for the logged-in user.
 */
object MessageHelper {

    /**
     * Counts the unread messages and passes the counts to MessageManager's listeners: the checked
     * company's count to the message-tab listeners, the count over all companies to the company
     * listeners.
     */
    fun getUnreadMsgCount() {
        val company = CompanyUtil.getCheckedCompany()
        val current = if (company == null) 0 else unreadCount(company.companyId)
        DaoMessage.getInstance()
        val all = DaoManger.getInstance().daoSession.messageEntityDao.queryBuilder()
            .where(MessageEntityDao.Properties.UserId.eq(DaoMessage.usrId), MessageEntityDao.Properties.IsRead.eq(false))
            .count().toInt()
        MessageManager.total.values.toList().forEach { it.callBack(current) }
        MessageManager.companyMessage.values.toList().forEach { it.callBack(all) }
    }

    /**
     * Sets each company's unreadCount from the database and returns the same list.
     */
    fun updateCompanyMessageUnread(companyArr: ArrayList<CompanyBean>): ArrayList<CompanyBean> {
        companyArr.forEach { it.unreadCount = unreadCount(it.companyId) }
        return companyArr
    }

    /** Unread messages of one type for the checked company; 0 without a company. */
    fun getUnreadCount(messageType: Int): Int {
        val company = CompanyUtil.getCheckedCompany() ?: return 0
        return DaoMessage.getInstance().queryByMessageTypeAndIsReadAndCompanyId(company.companyId, messageType, false).size
    }

    /** The newest message of one type for the checked company, or null. */
    fun getLatestMessage(messageType: Int): MessageEntity? {
        val company = CompanyUtil.getCheckedCompany() ?: return null
        return DaoMessage.getInstance().quaryByMessageTypeAdCompanyId(company.companyId, messageType)
    }

    private fun unreadCount(companyId: Int) = DaoMessage.getInstance().queryByCompanyIdAndIsRead(companyId, false).size
}
