/*
 * Shows locally stored system notices (message type 6) as a paged list and keeps it current. The
 * base class loads through requestData, which calls queryCompanyNoticeData; that reads a page from
 * DaoMessage, converts each MessageEntity with setItemData and passes the result to setData. The
 * title bar's right action marks unread type-6 messages read, at most once per screen instance,
 * then reloads from page 1. While the screen is started it is registered on EventBus, and type-6
 * pushes are prepended to the adapter.
 */
package com.eldabex.kachebaoboos.ui.message.systemnotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.SystemNoticeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.message.companynotice.CompanyNoticeBean
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.TitleBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 系统消息
 */

class SystemNoticeActivity : ListBaseActivity<CompanyNoticeBean>() {

    val TAG = "CompanyNoticeActivity"
    var messageList: List<MessageEntity>? = null
    /**
     * Reused across loads and cleared at the start of each query, so setData receives only the
     * current page's converted items.
     */
    val noticeList: ArrayList<CompanyNoticeBean> = arrayListOf()
    /**
     * Refreshed from the checked company on every query, 0 when none is checked; the mark-all-read
     * action uses it to select messages.
     */
    var checkedCompanyId: Int = 0

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setTitle("系统消息")
        adapter = SystemNoticeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            // Once isAllRead flips to true, further taps do nothing.
            if (!isAllRead) {
                val messageData = DaoMessage.getInstance().queryAllMessage(checkedCompanyId, 6)
                messageData.filter {
                    !it.isRead
                }.forEach {
                    DaoMessage.getInstance().updateMessageIsRead(it.messageId, true)
                }
                // Resetting to page 1 before requerying makes the reloaded list start from the top
                // with the new read flags.
                page = 1
                queryCompanyNoticeData()
                isAllRead = true
            }
        }
    }


    private fun setItemData(item: MessageEntity): CompanyNoticeBean {
        val news = CompanyNoticeBean()
        news.title = item.title
        news.content = item.content
        news.createTime = TimeUtils.millis2String(item.createTime).toString()
        // Routing fields come only from a non-empty json payload; optInt and optString give 0 and
        // an empty string for missing keys.
        if (item.json != null && item.json.isNotEmpty()) {
            val jsonObject = JSONObject(item.json)
            val id = jsonObject.optInt("id")
            val routingType = jsonObject.optString("routingType")
            news.id = id
            news.routingType = routingType
        }
        news.isRead = item.isRead
        news.messageId = item.messageId
        return news
    }


    fun queryCompanyNoticeData() {
        noticeList.clear()
        val checkedCompany = CompanyUtil.getCheckedCompany()
        checkedCompanyId = checkedCompany?.companyId ?: 0

        // With no logged-in user nothing loads and setData is not called, though noticeList has
        // already been cleared.
        if (UserUtil.user == null) {
            return
        }
        // 6为系统通知,不同类型的消息要区分
        messageList = DaoMessage.getInstance().queryByMessageType(6, page)

        if (messageList != null) {
            for (it in messageList!!) {
                noticeList.add(setItemData(it))
            }
        }
        // The right-hand label appears only after at least one notice has loaded.
        if (noticeList.isNotEmpty()) {
            findViewById<TitleBar>(R.id.titleBar).setRightText("全部已读")
        }
        setData(noticeList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
    }

    var isAllRead = false//已全部标记为已读
    override fun requestData() {
        queryCompanyNoticeData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent) {
        Log.e(TAG, "收到消息了")
        // Only type-6 pushes belong here; index 0 puts the newest on top, and ThreadMode.MAIN
        // keeps the adapter change on the UI thread.
        if (event.infoBean.messageType == 6) {
            adapter.add(0, setItemData(event.infoBean))
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop limits pushes to while the screen is
        // visible; the isRegistered check avoids a double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun start(
            mContext: Context
        ) {
            val i = Intent(
                mContext,
                SystemNoticeActivity::class.java
            )
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP//清除该页面以上的所有页面，如果是A - B - C ,C - A，那A - C就成了A。
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//A不在栈里面，则创建A页面放入栈顶，如果A已经在栈里，那么A = A + C，即A提到栈顶

            mContext.startActivity(i)
        }
    }
}
