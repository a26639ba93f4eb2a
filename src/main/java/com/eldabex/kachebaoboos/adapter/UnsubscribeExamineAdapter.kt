/*
 * Binds one step of an approval timeline. It splits the time string into date and clock parts,
 * then fills approver, opinion and state text. It picks a dot background from the status code and
 * hides the connecting line on the last row.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

/**
 * 退订详情审核适配器
 */
class UnsubscribeExamineAdapter : RecyclerAdapter<QuotationApprovalBean>(R.layout.item_unsubscribe_examine) {

    override fun convert(helper: BaseViewHolder?, bean: QuotationApprovalBean?) {
        // Example: "A B" gives date "A" and time "B". A string with no space leaves the whole
        // value in date and time empty, and a null time leaves both without a value.
        val split = bean?.time?.split(" ")
        var date = bean?.time
        var time = ""
        if (split != null && split.size > 1) {
            date = split[0]
            time = split[1]
        }
        helper?.setText(com.xiaoka.app.R.id.tvDate, date)
            ?.setText(com.xiaoka.app.R.id.tvTime, time)
            ?.setText(R.id.tvApprovalPerson, "${bean?.name}")
            ?.setText(
                R.id.tvApprovalOpinion,
                "审批意见：${bean?.remark}"
            )
            ?.setGone(R.id.tvApprovalOpinion, !bean?.remark.isNullOrEmpty())
            ?.setText(R.id.tvApprovalState, "${bean?.statusName}")
            ?.setGone(com.xiaoka.app.R.id.line, helper.layoutPosition != data.size - 1)
            ?.setBackgroundRes(
                R.id.tvOval,
                when (bean?.status) {
                    "0" -> R.drawable.shape_radius_2dc888_20
                    "1" -> R.drawable.shape_radius_2dc888_10
                    "2" -> R.drawable.shape_radius_f73d3d_10
                    else -> R.drawable.shape_radius_eeeeee_10
                }
            )
    }
}
