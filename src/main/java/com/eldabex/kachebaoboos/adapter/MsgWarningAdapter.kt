/*
 * Binds message notices and handles their clicks. Each row shows time, title and content, with an
 * unread mark while isRead is false, and its action area depends on routingType and read state. A
 * click opens the notice's target through pushJump when the label asks for details. For an unread
 * notice it also sets isRead, stores that through DaoMessage, rebinds the row and posts the
 * message id to the server.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.receiver.pushJump
import com.eldabex.kachebaoboos.ui.message.messagenotice.NoticeBean
import com.eldabex.kachebaoboos.util.ClickUtil
import android.view.View
import android.widget.TextView

class MsgWarningAdapter: RecyclerAdapter<NoticeBean>(R.layout.item_msg_notice) {

    override fun convert(helper: BaseViewHolder?, item: NoticeBean?) {
        helper?.setText(R.id.createTimeTv, item?.createTime)
                ?.setText(R.id.contentTv, item?.content)
                ?.setText(R.id.tvTitle, item?.title)
                ?.setGone(R.id.tipIv, null != item && !item.isRead)
        // routingType "0" hides the gp group once the notice is read and shows it with the
        // mark-as-read label while unread, never showing iv; any other type shows both with the
        // view-details label.
        if (item?.routingType == "0" && item.isRead) {
            helper
                    ?.setGone(R.id.gp, false)
                    ?.setGone(R.id.iv, false)
        } else if (item?.routingType == "0" && !item.isRead) {
            helper
                    ?.setGone(R.id.gp, true)
                    ?.setGone(R.id.iv, false)
                    ?.setText(R.id.tvJump, "标记为已读")
        } else {
            helper
                    ?.setGone(R.id.gp, true)
                    ?.setGone(R.id.iv, true)
                    ?.setText(R.id.tvJump, "查看详情")
        }
        helper?.itemView?.let {
            ClickUtil.singleClick(it) {
                val tvJump = helper.getView<TextView>(R.id.tvJump)
                // The jump decision reads the label set above, so it follows the same routingType
                // branches.
                if (tvJump.visibility == View.VISIBLE) {
                    if (tvJump.text == "查看详情") {
                        pushJump(mContext, item?.routingType?:"", item?.id?:0,item?.truckId?:0,item?.trailerId?:0,item?.driverId?:0,item?.vehicleType?:0)
                    }
                }
                if (null != item && !item.isRead) {
                    item.isRead = true
                    DaoMessage.getInstance().updateMessageIsRead(item.messageId,true)
                    notifyItemRangeChanged(helper.layoutPosition, 1)
                    quary(item.messageId)
                }
            }
        }
    }

    private fun quary(idStr: Long) {
        val params = HashMap<String, Any>()
        params["id"] = idStr
        HttpManager
                .getInstance()
                .post("https://app.example/api/message/ ", params, MsgWarningQueryCallback())
    }
}
