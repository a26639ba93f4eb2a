/*
 * Binds company-notice beans to list rows and turns a row tap into navigation plus read tracking.
 * convert changes an empty routingType to "0", then chooses one of three row states from
 * routingType and the read flag. On a tap, the row first follows the push route if it shows the
 * view-details label. Then, for an unread notice, it marks the bean and the local database row as
 * read, rebinds the row, and reports the message id to the server through query.
 */
package com.eldabex.kachebaoboos.ui.message.companynotice

import android.util.Log
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.receiver.pushJump
import com.eldabex.kachebaoboos.util.ClickUtil.click

import java.util.HashMap

class CompanyNoticeAdapter : RecyclerAdapter<CompanyNoticeBean>(R.layout.item_company_announcement) {
    /**
     * 消息调用接口
     */
    private fun query(messageId: Long) {
        // The message id is the only parameter. The response is parsed into BaseBean and only
        // logged, and errors are ignored, so the local read state does not depend on this call.
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = messageId
        HttpClient.getInstance()
            .post(
                "https://service.example/api/message/ ",
                params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val baseBean = Gson().fromJson(result, BaseBean::class.java)
                        if (baseBean.isSuccess) {
                            Log.e("MsgNotice", "结果" + baseBean.isSuccess)
                        }
                    }

                    override fun onErr() {
                    }
                }
            )
    }

    override fun convert(helper: BaseViewHolder, bean: CompanyNoticeBean?) {
        helper.setText(com.xiaoka.app.R.id.createTimeTv, bean?.createTime)
            .setText(com.xiaoka.app.R.id.contentTv, bean?.content)
            .setText(com.xiaoka.app.R.id.tvTitle, bean?.title)
            .setGone(R.id.tipIv, bean?.let { !it.isRead } ?: false)


        // Writes "0" back into the bean, so later binds and taps see the changed value.
        if ((bean?.routingType.isNullOrEmpty()) && bean != null) {
            bean.routingType = "0"
        }


        when {
            // A read notice with route "0" has nowhere to go, so both the action group and the
            // icon are hidden.
            bean != null && bean.routingType == "0" && bean.isRead -> {
                helper.setGone(com.xiaoka.app.R.id.gp, false)
                    .setGone(R.id.iv, false)
            }
            // Routes 7 to 15 can be opened. For example, "9" shows the group, the icon and the
            // view-details label whether or not the notice is read.
            bean?.routingType?.toInt() in 7..15 -> {
                helper.setGone(com.xiaoka.app.R.id.gp, true)
                    .setGone(R.id.iv, true)
                    .setText(R.id.tvJump, "查看详情")
            }
            else -> {
                // Any other case, such as route "0" while unread. The mark-as-read group shows
                // only while the notice is unread.
                helper.setGone(com.xiaoka.app.R.id.gp, bean?.isRead == false)
                    .setGone(R.id.iv, false)
                    .setText(R.id.tvJump, "标记为已读")
            }
        }

        helper.itemView.click {
            val tv = helper.getView<TextView>(R.id.tvJump)
            // Navigation is decided from the bound label, so this text must match the text set in
            // the 7..15 branch exactly.
            if (tv.visibility == View.VISIBLE && tv.text == "查看详情") {
                pushJump(mContext, bean?.routingType ?: "", bean?.id ?: 0)
            }

            if (bean?.isRead == false) {
                // The bean is changed before notifyItemRangeChanged so that the rebind sees the
                // read state and hides the dot.
                bean.isRead = true
                DaoMessage.getInstance().updateMessageIsRead(bean.messageId, true)
                notifyItemRangeChanged(helper.layoutPosition, 1)
                query(bean.messageId)
            }

        }

    }
}
