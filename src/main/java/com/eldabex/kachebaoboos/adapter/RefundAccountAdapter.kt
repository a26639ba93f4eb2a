/*
 * Shows one refund entry per row: the refunded money on one line, and the time and bank with tail
 * number on the next, separated by a slash.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AccountBean

class RefundAccountAdapter : RecyclerAdapter<AccountBean>(R.layout.item_refund_account) {
    override fun convert(helper: BaseViewHolder?, item: AccountBean?) {
        val accountTv = helper!!.getView<TextView>(com.xiaoka.app.R.id.accountTv)
        val descTv = helper.getView<TextView>(com.xiaoka.app.R.id.descTv)
        // A null item shows the text "null" in each string slot instead of throwing.
        accountTv.text = "退款：${item?.money}"
        descTv.text = "${item?.time} / ${item?.bankAndTailNumber}"
    }
}
