/*
 * Lists stored messages of type 2 for the selected company page by page and lets the user mark
 * them all as read from the title bar. queryCompanyNoticeData reads entities from DaoMessage,
 * converts them with setItemData into NoticeBean rows for MsgNoticeAdapter and hands them to
 * setData. initView installs the adapter and also registers with EventBus, which onDestroy undoes.
 * While registered, receivePushMessage puts pushed type 2 messages at the top of the list.
 */
package com.eldabex.kachebaoboos.ui.message.messagenotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils

import kotlinx.android.synthetic.main.activity_company_announcement.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class MessageNoticeActivity : ListBaseActivity<NoticeBean>() {

    var checkedCompanyId = 0
    private var searchKey = ""
    val TAG = "NoticeFragment"
    var isAllRead = false

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, MessageNoticeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


    var messageList: List<MessageEntity>? = null

    /**
     * content and createTime always come from the entity, while the JSON adds routing and vehicle
     * fields plus a data array of strings. Every bean field taken from the JSON is assigned only
     * after all keys have been read. A JSONException partway through, for example from a data
     * element, therefore leaves those fields unassigned rather than half set.
     */
    private fun setItemData(item: MessageEntity): NoticeBean {
        val bean = NoticeBean()
        val json = item.json
        bean.content = item.content
        val imgList = arrayListOf<String>()

        try {
            if (!json.isNullOrBlank()) {
                val jsonObj = JSONObject(json)
                val head = jsonObj.optString("head")
                val title = jsonObj.optString("title") // 标题
                val truckId = jsonObj.optInt("truckId") // 车辆id
                val trailerId = jsonObj.optInt("trailerId") // 挂车id
                val driverId = jsonObj.optInt("driverId") // 驾驶员id
                val vehicleType = jsonObj.optInt("vehicleType") // 车辆类型
                val type = jsonObj.optString("type") // 消息类型
                val id = jsonObj.optInt("id")
                val orderNumber = jsonObj.optString("orderNumber")
                val routingType = jsonObj.optString("routingType") // 业务跳转类型

                // A missing or non-array data key gives null from optJSONArray, and imgList stays
                // empty.
                val dataArray = jsonObj.optJSONArray("data")
                dataArray?.let {
                    Log.e("Notice-data", dataArray.toString())
                    (0 until dataArray.length()).forEach {
                        imgList.add(dataArray.getString(it))
                        Log.e("Notice", dataArray.getString(it))
                    }
                }

                bean.truckId = truckId
                bean.trailerId = trailerId
                bean.driverId = driverId
                bean.vehicleType = vehicleType
                bean.id = id
                bean.orderNumber = orderNumber
                bean.title = title
                bean.routingType = routingType
                bean.head = head
                bean.data = imgList
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            bean.content = item.content
            bean.createTime = TimeUtils.millis2String(item.createTime).toString()
        }
        // This is set after the try so every row shows the entity's timestamp, whether or not the
        // JSON parsed.
        bean.createTime = TimeUtils.millis2String(item.createTime).toString()
        bean.isRead = item.isRead
        bean.messageId = item.messageId
        return bean
    }

    override fun initView() {
        adapter = MsgNoticeAdapter()
        recycler.adapter = adapter
        EventBus.getDefault().register(this)
        // Marks all as read: each unread message that queryAllMessage returns for checkedCompanyId
        // and type 2 is updated in the database. page is then reset to 1 so the reload starts from
        // the first page. isAllRead stops later taps from repeating this work for the life of the
        // activity.
        titleBar.rightClick {
            if (!isAllRead) {
                DaoMessage.getInstance()
                    .queryAllMessage(checkedCompanyId, 2).filter { !it.isRead }
                    .forEach {
                        DaoMessage.getInstance().updateMessageIsRead(it.messageId, true)
                    }
                page = 1
                queryCompanyNoticeData()
                isAllRead = true
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
        titleBar.setTitle("通知消息")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    fun queryCompanyNoticeData() {
        val dataList = ArrayList<NoticeBean>()
        val checkCompany = CompanyUtil.checkedCompany
        // 0 stands for no selected company and is passed to the queries unchanged.
        checkedCompanyId = if (checkCompany != null) checkCompany.companyId else 0
        // 判断是否登录
        if (UserUtil.user == null) {
            // Without a logged-in user the method stops before querying, so setData is not called
            // and the list keeps its rows.
            return
        }
        // The search query runs only when searchKey is non-empty; both paths filter on message
        // type 2 and the current page.
        messageList = if (searchKey.isEmpty()) {
            DaoMessage.getInstance()
                .queryByMessageTypeAndCompanyId(checkedCompanyId, 2, page)
        } else {
            DaoMessage.getInstance()
                .queryBySearchKey(searchKey, checkedCompanyId, page, 2)
        }

        messageList?.forEach {
            dataList.add(setItemData(it))
        }

        // The 全部已读 label appears only once a query returns rows.
        if (dataList.isNotEmpty()) {
            titleBar.setRightText("全部已读")
        }
        setData(dataList)

    }


    /**
     * 接收推送收到的消息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent) {
        Log.e("TodoFragment", "收到消息了")
        val infoBean = event.infoBean
        // Pushes of other types are ignored, and accepted ones go to position 0 without touching
        // the page.
        if (infoBean.messageType == 2) {
            adapter.add(0, setItemData(infoBean))
        }
    }

    override fun requestData() {
        queryCompanyNoticeData()
    }
}
