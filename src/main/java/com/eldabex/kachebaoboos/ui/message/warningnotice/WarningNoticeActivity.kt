/*
 * Lists messages of type 4 for the currently selected company and keeps that list up to date. Each
 * query rebuilds noticeList from DaoMessage, paging by the inherited page counter, and setItemData
 * turns each MessageEntity into a NoticeBean. The title bar's right button marks every unread
 * type-4 message of the company as read, then reloads from page 1. While the activity is
 * registered with EventBus, incoming type-4 push messages are added to the top of the adapter.
 */
package com.eldabex.kachebaoboos.ui.message.warningnotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.MsgWarningAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.message.messagenotice.NoticeBean
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.TitleBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WarningNoticeActivity : ListBaseActivity<NoticeBean>() {

    val TAG = "NoticeFragment"

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, WarningNoticeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Holds the rows of the latest query; stays null until the first query runs and can be null if
     * the DAO returns null.
     */
    var messageList: List<MessageEntity>? = null
    private var searchKey = ""
    /**
     * Becomes true after the first mark-all-read, so later taps on the right button do nothing for
     * the rest of this activity's life.
     */
    var isAllRead = false
    /**
     * Reused buffer that queryCompanyNoticeData clears first, so it holds only the rows of the
     * latest query.
     */
    val noticeList = ArrayList<NoticeBean>()
    /**
     * Set to 0 when no company is selected. Each query refreshes it, and the mark-all-read handler
     * reuses the value from the last query.
     */
    var checkedCompanyId = 0
    /**
     * Copies title, content and json first. When json is non-empty, the JSON "title" replaces the
     * entity title, and the ids and routing fields are filled in. The opt* calls give 0 or "" for
     * missing keys, so {"title":"A","truckId":7} yields title A, truckId 7 and driverId 0.
     * Malformed JSON makes the JSONObject constructor throw.
     */
    private fun setItemData(item: MessageEntity): NoticeBean {
        val bean = NoticeBean()
        bean.title = item.title
        bean.content = item.content
        bean.json = item.json
        if (item.json != null && item.json.isNotEmpty()) {
            val jsonObject = JSONObject(item.json)
            val head = jsonObject.optString("head")
            val title = jsonObject.optString("title")
            val truckId = jsonObject.optInt("truckId")
            val trailerId = jsonObject.optInt("trailerId")
            val driverId = jsonObject.optInt("driverId")
            val vehicleType = jsonObject.optInt("vehicleType")
            val id = jsonObject.optInt("id")
            val routingType = jsonObject.optString("routingType")
            bean.truckId = truckId
            bean.trailerId = trailerId
            bean.driverId = driverId
            bean.vehicleType = vehicleType
            bean.id = id
            bean.title = title
            bean.routingType = routingType
            bean.head = head
        }


        bean.createTime =
            TimeUtils.millis2String(item.createTime).toString()
        bean.isRead = item.isRead
        bean.messageId = item.messageId


        return bean
    }

    override fun initView() {
        adapter = MsgWarningAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
        // Pairs with the unregister in onDestroy; receivePushMessage is delivered only between the
        // two calls.
        EventBus.getDefault().register(this)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.rightClick {
            // queryAllMessage takes no page argument, unlike the list query, so unread rows beyond
            // the current page are collected too. They are gathered first and updated in a second
            // loop.
            if (!isAllRead) {
                val messageList: List<MessageEntity> =
                    DaoMessage.getInstance()
                        .queryAllMessage(checkedCompanyId, 4)
                val workingList: MutableList<MessageEntity> =
                    ArrayList<MessageEntity>()
                for (item in messageList) {
                    if (!item.isRead) {
                        workingList.add(item)
                    }
                }
                for (item in workingList) {
                    DaoMessage.getInstance()
                        .updateMessageIsRead(item.messageId, true)
                }
                // Goes back to page 1 so the reloaded list shows the new read flags from the top.
                page = 1
                queryCompanyNoticeData()
                isAllRead = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar.setTitle("预警消息")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun requestData() {
        queryCompanyNoticeData()
    }

    fun queryCompanyNoticeData() {
        noticeList.clear()
        val checkedCompany = CompanyUtil.getCheckedCompany()
        checkedCompanyId = checkedCompany?.companyId ?: 0

        // With no user, the method returns before setData. The adapter keeps its previous rows
        // even though noticeList was just cleared.
        if (UserUtil.getUser()== null) return
        messageList = if (searchKey.isEmpty()) {
            DaoMessage.getInstance()
                .queryByMessageTypeAndCompanyId(checkedCompanyId, 4, page)
        } else {
            DaoMessage.getInstance()
                .queryBySearchKey(searchKey, checkedCompanyId, page,4)
        }

        if (messageList != null) {
            for (i in messageList!!.indices) {
                val bean: NoticeBean = setItemData(messageList!![i])
                noticeList.add(bean)
            }
        }
        // The right-side text is set only when a query returns rows. This method never clears it
        // again.
        if (noticeList.isNotEmpty()) {
            val titleBar = findViewById<TitleBar>(R.id.titleBar)
            titleBar.setRightText("全部已读")

        }
        setData(noticeList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent) {
        Log.e("TodoFragment", "收到消息了")
        // Only type-4 pushes are shown. The item is inserted at position 0 whatever the selected
        // company or search state.
        if (event.infoBean.messageType == 4) {
            adapter.add(0, setItemData(event.infoBean))
        }
    }
}
