/*
 * Binds to-do message rows with a time, a title, a styled type label and an unread dot. Tapping
 * the examine area marks an unread item read locally, in DaoMessage and on the server through
 * quary. It then opens BusinessProcessDetailActivity for the bean's upcomingId on every tap,
 * whether the item was already read or not.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.lib.kong.eldabex_android_common.utils.SpanUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.db.operate.DaoMessage
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.message.todonotice.TodoBean
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil

class TodoAdapter : RecyclerAdapter<TodoBean>(R.layout.item_msg_dai_ban) {

    // Display names of the business types
    private val businessTypes = arrayOf("车辆退订", "财务退款", "过户", "平账", "减免", "车辆报价", "费用变更", "费用终止", "费用订单", "贷款变更",
        "保证金新增", "保证金退款", "保证金扣款", "业务办理发起", "费用订单作废")

    private val descs = arrayOf("退订客户:", "退款金额:", "过户车辆：：", "平账金额：", "减免金额：", "商品")

    override fun convert(helper: BaseViewHolder, bean: TodoBean?) {
        // Exceptions thrown while building these texts, such as a null bean or a styling failure,
        // are caught here and only printed.
        try {
            helper.setText(R.id.createTimeTv, bean!!.createTime)
                .setText(R.id.titleTv, bean.title)
                .setText(R.id.typeTv, SpanUtils.from("类型:").append(bean.todoName)
                        .setForegroundColor(GlobalUtil.getColor(R.color.textColorLight)).build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The unread dot is visible exactly while isRead is false.
        if (!bean!!.isRead) {
            helper.setVisible(R.id.tipIv, true)
        } else {
            helper.setVisible(R.id.tipIv, false)
        }
        ClickUtil.singleClick(helper.getView(R.id.ll_examine)) {
            // Unlike the system notice rows, this hides the dot directly on the holder instead of
            // asking the adapter to redraw the row. The database and server updates run before the
            // flag changes.
            if (!bean!!.isRead) {
                DaoMessage.getInstance().updateMessageIsRead(bean.messageId, true)
                quary(bean.messageId)
                bean.isRead = true
                helper.setVisible(R.id.tipIv, false)
            }
            BusinessProcessDetailActivity.start(mContext!!, bean.upcomingId, true)
        }
    }

    /**
     * Posts the message id under the key "id", the same request as the system notice adapter.
     * Success is only logged and failures are not handled.
     */
    private fun quary(id: Long) {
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
