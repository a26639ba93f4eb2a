/*
 * Binds each to-do notice row: time, title, a label from businessTypes picked by the 1-based
 * businessType, and a dot shown only while the notice is unread. Tapping a row marks an unread
 * notice as read in the bean, in DaoMessage and on the server through quary, then opens
 * UpcomingDetail for its upcomingId. An already-read notice goes straight to the detail screen.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.lib.kong.eldabex_android_common.utils.SpanUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.message.todonotice.TodoBean
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

import java.util.HashMap

class ExamineMessageAdapter : RecyclerAdapter<TodoBean>(R.layout.item_msg_examine) {

    /**
     * Indexed by businessType - 1, so type 1 gives the first entry and type 15 the last; 0 or 16
     * throws, and convert catches it.
     */
    private val businessTypes = arrayOf(
        "车辆退订", "财务退款", "过户", "平账", "减免",
        "车辆报价", "费用变更", "费用终止", "费用订单", "贷款变更",
        "保证金新增", "保证金退款", "保证金扣款", "业务办理发起", "费用订单作废"
    )

    private val descs = arrayOf("退订客户:", "退款金额:", "过户车辆：：", "平账金额：", "减免金额：", "商品")

    override fun convert(helper: BaseViewHolder, bean: TodoBean?) {
        // A null bean or out-of-range businessType is caught here; the type view is then cleared so
        // the recycled holder does not keep another notice's text.
        try {
            helper.setText(com.xiaoka.app.R.id.createTimeTv, bean!!.createTime)
                .setText(com.xiaoka.app.R.id.titleTv, bean.title)
                .setText(
                    com.xiaoka.app.R.id.typeTv, SpanUtils.from("待办:")
                        .append(businessTypes[bean.businessType - 1])
                        .setForegroundColor(GlobalUtil.getColor(R.color.textColorLight))
                        .build()
                )
        } catch (ex: Exception) {
            ex.printStackTrace()
            helper.setText(com.xiaoka.app.R.id.typeTv, "")
        }
        helper.setText(com.xiaoka.app.R.id.moreTv, "提交时间：${bean?.addnTime}")
        // The dot is set on every bind, both ways, so a reused holder does not keep another row's
        // visibility.
        if (!bean!!.isRead) {
            helper.setVisible(R.id.tipIv, true)
        } else {
            helper.setVisible(R.id.tipIv, false)
        }

        val view = helper.getView<View>(R.id.ll_examine)
        ClickUtil.setClick(view) {
            // Setting isRead before the calls means a second tap skips the database and server
            // update; nothing here hides tipIv, so the dot stays until the row is bound again.
            if (!bean.isRead) {
                bean.isRead = true
                DaoMessage.getInstance().updateMessageIsRead(bean.messageId, true)
                quary(bean.messageId)
            }
            UpcomingDetail.start(mContext!!, bean.upcomingId, false)
        }
    }

    /**
     * Posts the message id and only logs when the parsed BaseBean reports success; failures and
     * errors are ignored, so the local read flag is not rolled back.
     */
    private fun quary(messageId: Long) {
        val map: MutableMap<String, Any> = HashMap()
        map["id"] = messageId
        HttpManager.getInstance().post("https://app.example/api/message/ ", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    Log.e("MsgNotice", "结果" + bean.isSuccess)
                }
            }

            override fun onErr() {}
        })
    }


}
