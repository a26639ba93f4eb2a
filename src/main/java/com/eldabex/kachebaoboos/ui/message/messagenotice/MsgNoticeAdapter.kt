/*
 * Binds NoticeBean rows: time, content and title text, an unread marker, and an action area whose
 * label depends on routingType and read state. Tapping a row can open the linked screen through
 * pushJump. For an unread row, the tap also marks it read locally, in the database and on the
 * server.
 */
package com.eldabex.kachebaoboos.ui.message.messagenotice

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.receiver.pushJump
import com.eldabex.kachebaoboos.util.ClickUtil

class MsgNoticeAdapter() :
    RecyclerAdapter<NoticeBean>(R.layout.item_msg_notice) {
    /**
     * Reports one message as read by posting its id; MsgNoticeQueryCallback only logs the reply.
     */
    private fun query(messageId: Long) {
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = messageId
        HttpManager.getInstance().post("https://app.truckapp.example/api/message/ ", params, MsgNoticeQueryCallback())
    }

    override fun convert(helper: BaseViewHolder, bean: NoticeBean?) {
        helper.setText(R.id.createTimeTv, bean?.createTime).setText(R.id.contentTv, bean?.content)
            .setText(R.id.tvTitle, bean?.title)
            .setGone(R.id.tipIv, bean != null && !bean.isRead)

        // A null or empty routingType is written back as "0" so the checks below and pushJump see
        // a number.
        if (bean?.routingType.isNullOrEmpty()) {
            bean?.routingType = "0"
        }

        // Read rows with routingType 0 hide the action area. routingType 7 to 16 or 21, for
        // example 12, shows it with the 查看详情 label whatever the read state. Any other value, such
        // as an unread 0 or 3, shows the 标记为已读 label only while the row is unread.
        if (bean != null && bean.routingType == "0" && bean.isRead) {
            helper.setGone(R.id.gp, false).setGone(R.id.iv, false)
        } else if (bean?.routingType?.toInt() in (7..16) || (bean != null && bean.routingType?.toInt() == 21)) {
            helper.setGone(R.id.gp, true).setGone(R.id.iv, true)
                ?.setText(R.id.tvJump, "查看详情")
        } else {
            helper.setGone(R.id.gp, bean != null && !bean.isRead).setGone(R.id.iv, false)
                ?.setText(R.id.tvJump, "标记为已读")
        }

        ClickUtil.singleClick(helper.itemView) {
            val tvJump = helper.getView<TextView>(R.id.tvJump)
            // Navigation happens only while the label reads 查看详情, so mark-as-read rows fall
            // through to the read update below.
            if (tvJump.visibility == View.VISIBLE) {
                if (tvJump.text == "查看详情") {

                    pushJump(
                        mContext,
                        bean?.routingType ?: "",
                        bean?.id ?: 0,
                        bean?.truckId ?: 0,
                        bean?.trailerId ?: 0,
                        bean?.driverId ?: 0,
                        bean?.vehicleType ?: 0,
                        bean?.orderNumber ?: ""
                    )

                }
            }
            // A row that is already read does nothing more, so repeated taps do not send repeated
            // reports.
            if (bean!=null){
                if (!bean.isRead) {
                    bean.isRead = true
                    DaoMessage.getInstance().updateMessageIsRead(bean.messageId, true)
                    // Only this row is rebound, so its unread marker and action area reflect the
                    // new state.
                    notifyItemRangeChanged(helper.layoutPosition,
                        1);
                    //上报已读状态
                    query(bean.messageId)
                }
            }

        }
    }

}
