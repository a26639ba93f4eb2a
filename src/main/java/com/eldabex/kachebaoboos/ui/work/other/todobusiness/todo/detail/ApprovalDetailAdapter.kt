/*
 * Binds each approval record to one row of the approval timeline. It splits the time into date and
 * clock parts and shows the approver, the status name and an optional opinion line. It also picks
 * the status dot's background from the status code.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

internal class ApprovalDetailAdapter : BaseQuickAdapter<QuotationApprovalBean, BaseViewHolder>(R.layout.item_order_approval) {

    override fun convert(helper: BaseViewHolder?, item: QuotationApprovalBean?) {
        // time is given as "date time"; show both parts separately
        val dateTime = item?.time?.split(" ")
        // A time with no space keeps the whole string as the date and shows an empty clock part,
        // and a null time leaves the date null. With extra spaces, only the first two pieces are
        // used.
        val date = if (dateTime != null && dateTime.size > 1) {
            dateTime[0]
        } else {
            item?.time
        }
        val time = if (dateTime != null && dateTime.size > 1) {
            dateTime[1]
        } else {
            ""
        }
        helper?.setText(com.xiaoka.app.R.id.tvDate, date)
                ?.setText(com.xiaoka.app.R.id.tvTime, time)
                ?.setText(R.id.tvApprovalPerson, item?.name.toString())
                ?.setText(R.id.tvApprovalOpinion, "审批意见：" + item?.remark)
                ?.setGone(R.id.tvApprovalOpinion, !item?.remark.isNullOrEmpty())
                ?.setText(R.id.tvApprovalState, item?.statusName.toString())
                ?.setGone(com.xiaoka.app.R.id.line, helper?.layoutPosition != data.size - 1)
                ?.setBackgroundRes(R.id.tvOval, when (item?.status) {
                    "0" -> R.drawable.shape_radius_2dc888_20
                    "1" -> R.drawable.shape_radius_2dc888_10
                    "2" -> R.drawable.shape_radius_f73d3d_10
                    else -> R.drawable.shape_radius_eeeeee_10
                })
    }
}
