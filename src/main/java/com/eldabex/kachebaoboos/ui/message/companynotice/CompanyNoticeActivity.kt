/*
 * Shows a paged list of saved company notices (message type 1) for the currently checked company,
 * built from local database rows as CompanyNoticeBean items. Loading goes through requestData and
 * queryCompanyNoticeData, which reads checkedCompanyId again on every call. The title bar's right
 * action marks every unread row as read in the database and reloads from page 1. While the screen
 * is started, it also listens for push events and puts new type-1 messages at the top of the
 * adapter.
 */
package com.eldabex.kachebaoboos.ui.message.companynotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.TitleBar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class CompanyNoticeActivity : ListBaseActivity<CompanyNoticeBean>() {

    val TAG = "CompanyNoticeActivity"

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CompanyNoticeActivity::class.java).apply {
                // The second line ORs in FLAG_ACTIVITY_NEW_TASK instead of overwriting, so both
                // flags end up set. NEW_TASK lets a non-Activity context start this screen.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    /**
     * Refreshed on every query, and 0 when no company is checked. The mark-all action uses
     * whatever value the last query stored.
     */
    var checkedCompanyId = 0

    /**
     * Set after the first mark-all run. From then on, the right action does nothing for the life
     * of this instance.
     */
    var isAllRead = false

    var messageList: List<MessageEntity>? = null
    val noticeList = ArrayList<CompanyNoticeBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // Paired with onStart, so push notices are only inserted while the screen is started.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        adapter = CompanyNoticeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        findViewById<TitleBar>(R.id.titleBar).rightClick {
            if (!isAllRead) {
                val allMsg = DaoMessage.getInstance()
                    .queryAllMessage(checkedCompanyId, 1)
                val msgList = mutableListOf<MessageEntity>()
                // Keeps only unread rows, so only those are written back as read.
                allMsg.forEach entry@{
                    if (it.isRead) {
                        return@entry
                    } else {
                        msgList.add(it)
                    }
                }

                msgList.forEach {
                    //更新已读
                    DaoMessage.getInstance().updateMessageIsRead(it.messageId, true)
                }
                // Goes back to the first page so the reload shows the new read flags from the top.
                page = 1
                queryCompanyNoticeData()
                isAllRead = true
            }
        }
    }

    override fun requestData() {
        queryCompanyNoticeData()
    }

    fun queryCompanyNoticeData() {
        // Cleared first so each call holds only the current page. If no user is logged in, the
        // method returns before setData is called.
        noticeList.clear()
        checkedCompanyId = CompanyUtil.checkedCompany?.companyId ?: 0
        UserUtil.user ?: return

        messageList = DaoMessage.getInstance()
            .queryByMessageTypeAndCompanyId(checkedCompanyId, 1, page)
        messageList?.forEach {
            val temp = setItemData(it)
            noticeList.add(temp)
        }

        if (noticeList.isNotEmpty()) {
            // The right-action label is only set once a page has rows. Nothing here clears it
            // again.
            findViewById<TitleBar>(R.id.titleBar).setRightText("全部已读")
        }

        setData(noticeList)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent) {
        Log.e(TAG, "收到消息了")
        val infoBean = event.infoBean
        if (infoBean.messageType == 1) {
            // Goes straight into the adapter at position 0 and is not added to noticeList, so it
            // shows above the loaded rows.
            adapter.add(0, setItemData(infoBean))
        }
    }

    private fun setItemData(it: MessageEntity): CompanyNoticeBean {
        val temp = CompanyNoticeBean()
        temp.title = it.title
        temp.content = it.content
        temp.createTime = TimeUtils.millis2String(it.createTime).toString()
        val json = it.json
        // optInt gives 0 and optString gives an empty string for a missing key. For example,
        // {"id":12,"routingType":"9"} gives id 12 and routingType "9". With no JSON, both fields
        // keep the bean's defaults.
        if (json != null && json.isNotEmpty()) {
            val jsonObject = JSONObject(json)
            val id = jsonObject.optInt("id")
            val routingType = jsonObject.optString("routingType")
            temp.id = id
            temp.routingType = routingType
        }
        temp.isRead = it.isRead
        temp.messageId = it.messageId
        return temp
    }


}
