package com.eldabex.kachebaoboos.ui.message.exminenotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ExamineMessageAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.message.todonotice.TodoBean
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils

import kotlinx.android.synthetic.main.activity_company_announcement.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

class ExamineNoticeActivity : ListBaseActivity<TodoBean>() {
    var checkedCompanyId = 0
    var messageList: List<MessageEntity>? = null

    private var searchKey = ""

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, ExamineNoticeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Fields come from the message's JSON when it parses as an object, and missing keys fall back
     * to optInt's 0 and optString's empty string. For example, {"businessType":5} gives
     * businessType 5, upcomingId 0 and an empty title and createTime. On this path content holds
     * the raw JSON text and createTime is the JSON string, not the entity's timestamp.
     */
    private fun setItemData(item: MessageEntity): TodoBean {
        val bean = TodoBean()
        val json = item.json
        if (!json.isNullOrBlank()) {

            try {
                val jsonObj = JSONObject(json)

                val businessType = jsonObj.optInt("businessType")
                val upcomingId = jsonObj.optInt("upcomingId")
                val parame = jsonObj.optString("parame")
                val title = jsonObj.optString("title")
                val createTime = jsonObj.optString("createTime")
                val addnTime = jsonObj.optString("addnTime")
                bean.createTime = createTime
                bean.content = json

                bean.businessType = businessType
                bean.upcomingId = upcomingId
                bean.parame = parame
                bean.title = title
                bean.addnTime = addnTime
            } catch (e: JSONException) {
                e.printStackTrace()
                bean.content = item.content
                bean.createTime = TimeUtils.millis2String(item.createTime).toString()
            }
        } else {
            bean.content = item.content
            bean.createTime = TimeUtils.millis2String(item.createTime).toString()
        }
        // Read state and messageId are copied whichever path was taken above.
        bean.isRead = item.isRead
        bean.messageId = item.messageId
        return bean
    }

    override fun initView() {
        adapter = ExamineMessageAdapter()
        recycler.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
        titleBar.setTitle("审批消息")
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    fun queryCompanyNoticeData() {
        val dataList = ArrayList<TodoBean>()
        val checkCompany = CompanyUtil.checkedCompany
        // 0 stands for no selected company and is passed to the queries unchanged.
        checkedCompanyId = if (checkCompany != null) checkCompany.companyId else 0
        // 判断是否登录
        if (UserUtil.user == null) {
            // Without a logged-in user nothing is queried and setData is not called, so the list
            // is left as it was.
            return
        }
        Log.e(TAG, "page:$page")

        // A non-empty searchKey takes priority, then a positive businessType, and otherwise the
        // query by company and type 3 runs; page comes from the base class.
        messageList =
            if (searchKey.isNotEmpty()) {
                DaoMessage.getInstance().queryBySearchKey(
                    searchKey,
                    checkedCompanyId,
                    page,
                    3
                )
            } else if (businessType > 0) {
                DaoMessage.getInstance().queryByBusinessType(businessType, page)
            } else {
                DaoMessage.getInstance().queryByMessageTypeAndCompanyId(checkedCompanyId, 3, page)
            }
        messageList?.forEach {
            dataList.add(setItemData(it))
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
        // Only type 3 pushes belong to this list, and inserting at position 0 puts the newest at
        // the top without reloading the page.
        if (infoBean.messageType == 3) {
            adapter.add(0, setItemData(infoBean))
        }
    }

    override fun requestData() {
        queryCompanyNoticeData()
    }

    var TAG = "TodoFragment"
    private var businessType = -1
}
