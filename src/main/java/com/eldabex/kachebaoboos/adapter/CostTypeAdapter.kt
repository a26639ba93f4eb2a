/*
 * Shows each insurance detail's name and amount; an absent or empty amount is replaced by 未设置.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean

class CostTypeAdapter : RecyclerAdapter<AddQuotationBean.InsuranceDetailsBean>(R.layout.item_cost_type) {
    override fun convert(helper: BaseViewHolder?, bean: AddQuotationBean.InsuranceDetailsBean?) {
        helper!!.setText(com.xiaoka.app.R.id.descTv, bean?.name)
                .setText(com.xiaoka.app.R.id.costEdit, bean?.amount)
        // The placeholder overwrites whatever the earlier setText put in costEdit.
        if (bean?.amount.isNullOrEmpty()) {
            helper.setText(com.xiaoka.app.R.id.costEdit, "未设置")
        }
    }
}
