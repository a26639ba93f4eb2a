/*
 * Binds notice beans into list rows and, on a row tap, either routes through pushJump or only
 * marks the notice read. routingType and isRead together decide whether the gp group and the iv
 * arrow show and which label tvJump carries. Marking a notice read sets the bean flag, saves it
 * through DaoMessage, redraws the row and posts the message id to the server through query.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.receiver.pushJump
import com.eldabex.kachebaoboos.ui.message.companynotice.CompanyNoticeBean
import com.eldabex.kachebaoboos.util.ClickUtil

class SystemNoticeAdapter : RecyclerAdapter<CompanyNoticeBean>(R.layout.item_company_announcement){

    override fun convert(helper: BaseViewHolder, bean: CompanyNoticeBean?) {
        helper.setText(R.id.createTimeTv, bean?.createTime)
            .setText(R.id.contentTv, bean?.content)
            .setText(R.id.tvTitle, bean?.title)
            .setGone(R.id.tipIv, bean?.isRead == false)


        // A null or empty routingType is written back into the bean as "0", so binding changes the
        // bean, and the click handler later reads the stored value.
        if (bean?.routingType.isNullOrEmpty()) {
            bean?.routingType = "0"
        }
        // Example: routingType "0" on a read notice hides both gp and iv, so there is no label for
        // the click handler to act on.
        if (bean?.routingType == "0" && bean.isRead) {
            helper.setGone(R.id.gp, false)
                .setGone(R.id.iv, false)
        } else {
            (bean?.routingType?.toInt() in 7..15).let {
                // A routingType from 7 to 15 counts as navigable, which shows gp and iv with the
                // view-details label. Any other value shows gp only while unread, hides iv and
                // uses the mark-as-read label. toInt throws on non-numeric text.
                if (it) {
                    helper.setGone(R.id.gp, true)
                        .setGone(R.id.iv, true)
                        ?.setText(R.id.tvJump, "查看详情")
                } else {
                    helper.setGone(R.id.gp, bean?.isRead == false)
                        .setGone(R.id.iv, false)
                        ?.setText(R.id.tvJump, "标记为已读")
                }
            }
        }
        // The handler picks its action from tvJump's visibility and text, not from the bean, so
        // the labels set above must stay in step with this check.
        ClickUtil.singleClick(helper.itemView) {
            val  tvJump = helper.getView<TextView>(R.id.tvJump)
            if (tvJump.visibility == View.VISIBLE) {
                if (tvJump.text == "查看详情") {
                    var  routingType: String
                    if (bean?.routingType.isNullOrEmpty()) {
                        routingType = ""
                    } else {
                        routingType = bean?.routingType!!
                    }
                    // The notice id falls back to 0 when the bean has no id.
                    pushJump(mContext, routingType, bean?.id ?: 0)
                }
            }
            // Only unread beans pass: the flag is set before redrawing, so the rebind sees the row
            // as read.
            if (bean?.isRead != null && bean.isRead == false) {
                bean.isRead = true
                DaoMessage.getInstance().updateMessageIsRead(bean.messageId, true)
                notifyItemRangeChanged(helper.layoutPosition,1)
                query(bean.messageId)
            }
        }
    }

    /**
     * Posts the message id under the key "id". Success is only logged and the failure callback
     * does nothing, so the local read state never depends on the reply.
     */
    private fun query(id: Long) {
        val map = HashMap<String, Any>()
        map["id"] = id
        HttpManager.getInstance().post("https://app.example/api/message/ ", map,
            object : HttpCallBack() {

                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) Log.e("MsgNotice", "结果" + bean.isSuccess)
                }

                override fun onErr() {
                }
            })
    }

}
