/*
 * Binds each bank entry to a row, showing only its account in bankName.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BankBean

/**
 * Describe:银行列表
 */
class BankAdapter : RecyclerAdapter<BankBean.bankDetailBean>(R.layout.item_bank_list) {
    override fun convert(helper: BaseViewHolder?, bean: BankBean.bankDetailBean?) {
        helper!!.setText(R.id.bankName,bean?.account)
    }
}
