/*
 * Binds one client row: the display name, the phone number, and two indicator views whose
 * visibility follows the bean's state strings; tapping the number dials it.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil

class ClientMainAdapter : RecyclerAdapter<ClientBean>(R.layout.item_client_main) {
    override fun convert(helper: BaseViewHolder?, bean: ClientBean?) {
        helper!!.setText(com.xiaoka.app.R.id.nameTv, bean!!.name)
                .setGone(R.id.intentionTv, bean.intentionState == "1")
                .setGone(R.id.clockIv, bean.remindState == "1")
                .setText(com.xiaoka.app.R.id.dialPhoneTv, bean.phone)
        // A second name is shown in parentheses only when realName is present and differs from
        // name, e.g. name "A" and realName "B" show "(B)"; otherwise that view is hidden.
        if (!bean.realName.isNullOrEmpty() && bean.realName != bean.name) {
            helper.setGone(com.xiaoka.app.R.id.otherNameTv, true)
            helper.setText(com.xiaoka.app.R.id.otherNameTv, "(${bean.realName})")
        } else {
            helper.setGone(com.xiaoka.app.R.id.otherNameTv, false)
        }
        //防抖动点击
        val view = helper.getView<View>(com.xiaoka.app.R.id.dialPhoneTv)
        ClickUtil.click(view) {
            PhoneUtil.dial(mContext, bean.phone)
        }
    }
}
