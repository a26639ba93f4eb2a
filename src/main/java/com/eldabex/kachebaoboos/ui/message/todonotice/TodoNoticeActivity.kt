package com.eldabex.kachebaoboos.ui.message.todonotice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.RecyclerView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TodoAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.db.bean.MessageEntity
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.event.PushMessageEvent
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.TitleBar

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class TodoNoticeActivity : ListBaseActivity<TodoBean>() {
    companion object {
        fun start(
                mContext: Context
        ) {
            val i = Intent(mContext, TodoNoticeActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP//清除该页面以上的所有页面，如果是A - B - C ,C - A，那A - C就成了A。
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)//A不在栈里面，则创建A页面放入栈顶，如果A已经在栈里，那么A = A + C，即A提到栈顶
            mContext.startActivity(i)
        }
    }

    var TAG = "TodoFragment"
    var messageList: List<MessageEntity>? = null
    var checkedCompanyId: Int = 0
    /**
     * A non-empty searchKey takes precedence over businessType, which applies only above 0; with
     * both defaults the plain type-5 query for the company runs.
     */
    private var searchKey: String = ""
    private var businessType = -1

    override fun initView() {
        adapter = TodoAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_announcement)
        findViewById<TitleBar>(R.id.titleBar).setTitle("待办消息")
        // Released only in onDestroy, so pushes keep arriving while the screen is stopped.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun requestData() {
        queryCompanyNoticeData()
    }


    private fun setItemData(item: MessageEntity): TodoBean {
        val todo = TodoBean()
        if (item.json != null && item.json.isNotBlank()) {
            Log.e("TodoNo", item.json)
            try {
                // Only this constructor can throw here, so on malformed json no parsed field is
                // set before the catch.
                val jsonObject = JSONObject(item.json)
                val id = jsonObject.optInt("id")
                val title = jsonObject.optString("title")
                val name = jsonObject.optString("name")
                // After a successful parse, content holds the raw json string rather than
                // item.content.
                todo.content = item.json
                todo.businessType = jsonObject.optInt("businessType")
                todo.upcomingId = id
                todo.title = title
                todo.todoName = name
            } catch (e: JSONException) {
                e.printStackTrace()
                // Malformed json falls back to the entity's own text.
                todo.content = item.content
                todo.createTime = TimeUtils.millis2String(item.createTime).toString()
            }
        }
        todo.isRead = item.isRead
        todo.messageId = item.messageId
        // Set in every case, whether the json was absent, parsed or malformed.
        todo.createTime = TimeUtils.millis2String(item.createTime).toString()
        return todo
    }

    fun queryCompanyNoticeData() {
        // A new list each call, so no earlier page's items are carried into this setData call.
        val noticeList: ArrayList<TodoBean> = arrayListOf()
        val checkedCompany = CompanyUtil.getCheckedCompany()
        checkedCompanyId = checkedCompany?.companyId ?: 0
        // checkedCompanyId has already been updated even when no user is logged in and nothing
        // loads.
        if (UserUtil.user == null) {
            return
        }

        Log.e(TAG, "page:${page}")
        if (searchKey.isNotEmpty()) {
            messageList = DaoMessage.getInstance().queryBySearchKey(searchKey, checkedCompanyId, page, 5)
        } else if (businessType > 0) {
            messageList = DaoMessage.getInstance().queryByBusinessType(businessType, page)
        } else {
            messageList = DaoMessage.getInstance().queryByMessageTypeAndCompanyId(checkedCompanyId, 5, page)
        }

        if (messageList != null) {
            for (it in messageList!!) {
                noticeList.add(setItemData(it))
            }
        }
        setData(noticeList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivePushMessage(event: PushMessageEvent) {
        Log.e("TodoFragment", "收到消息了")
        // Only type-5 pushes are shown; index 0 keeps the newest first.
        if (event.infoBean.messageType == 5) {
            adapter.add(0, setItemData(event.infoBean))
        }
    }
}
