/*
 * Builds a list whose items are the message type keys, and rows look up their text at bind time
 * rather than holding it. So a notifyDataSetChanged is enough to redraw each row from
 * MessageHelper's current values. The total-count listener is added in onViewCreated with this
 * fragment as its key and removed in onDestroyView, which ties it to the view's lifetime.
 */
package com.eldabex.kachebaoboos.ui.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.ui.message.companynotice.CompanyNoticeActivity
import com.eldabex.kachebaoboos.ui.message.exminenotice.ExamineNoticeActivity
import com.eldabex.kachebaoboos.ui.message.messagenotice.MessageNoticeActivity
import com.eldabex.kachebaoboos.ui.message.systemnotice.SystemNoticeActivity
import com.eldabex.kachebaoboos.ui.message.todonotice.TodoNoticeActivity
import com.eldabex.kachebaoboos.ui.message.warningnotice.WarningNoticeActivity
import com.eldabex.kachebaoboos.util.message.MessageHelper
import com.eldabex.kachebaoboos.util.message.MessageManager
import com.eldabex.kachebaoboos.util.message.MsgTotalListener
import com.eldabex.kachebaoboos.util.time.TimeUtils

/**
 * The Message tab: one row per message type (1 company notices, 2 work notices, 3 approvals,
 * 4 warnings, 5 to-dos, 6 system), each with the checked company's newest message and unread
 * count from MessageHelper. A tap opens the type's list screen. The rows are refreshed whenever
 * MessageHelper hands out new counts and whenever the tab is shown again.
 */
class MessageFragment : BaseFragment() {

    /**
     * mapOf keeps insertion order, so the rows appear in type order 1 to 6. Each key is both the
     * row item and the type passed to MessageHelper.
     */
    private val titles = mapOf(1 to "企业公告", 2 to "通知消息", 3 to "审批消息", 4 to "预警消息", 5 to "待办消息", 6 to "系统消息")

    /**
     * The adapter's items are the int type codes, not the messages, so binding reads the latest
     * message and unread count for that type fresh each time.
     */
    private val adapter = object : RecyclerAdapter<Int>(R.layout.item_message_category) {
        override fun convert(helper: BaseViewHolder, type: Int) {
            val latest = MessageHelper.getLatestMessage(type)
            val unread = MessageHelper.getUnreadCount(type)
            // The count text is capped: 150 unread shows "99+" and 7 shows "7". setGone with
            // unread > 0 shows the badge only when something is unread, and hides it at 0. With no
            // latest message, the row shows a fixed placeholder text and an empty time.
            helper.setText(R.id.titleTv, titles[type])
                .setText(R.id.contentTv, latest?.content ?: "暂无消息")
                .setText(R.id.timeTv, if (latest == null) "" else TimeUtils.millis2String(latest.createTime))
                .setText(R.id.countTv, if (unread > 99) "99+" else unread.toString())
                .setGone(R.id.countTv, unread > 0)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(mContext)
        recycler.adapter = adapter
        // The items are the map's keys in order, so position 0 is type 1.
        adapter.setNewData(titles.keys.toMutableList())
        // The handler switches on the item's type value rather than its position, so reordering
        // titles keeps each tap going to the right screen.
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position)) {
                1 -> CompanyNoticeActivity.start(mContext)
                2 -> MessageNoticeActivity.start(mContext)
                3 -> ExamineNoticeActivity.start(mContext)
                4 -> WarningNoticeActivity.start(mContext)
                5 -> TodoNoticeActivity.start(mContext)
                6 -> SystemNoticeActivity.start(mContext)
            }
        }
        // Each new total only triggers a rebind; the counts themselves are read from MessageHelper
        // in convert.
        MessageManager.addTotalListener(this, MsgTotalListener { adapter.notifyDataSetChanged() })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs only when the tab becomes visible; hiding the tab does nothing.
        if (!hidden) MessageHelper.getUnreadMsgCount()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row so counts that changed while away, for example after reading messages
        // on a list screen, show on return.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the addTotalListener call in onViewCreated; without it, the listener would
        // keep the fragment and its adapter after the view is gone.
        MessageManager.removeTotalListener(this)
    }
}
