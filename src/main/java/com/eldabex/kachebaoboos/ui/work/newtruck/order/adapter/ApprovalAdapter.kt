/*
 * Binds each approval record to one list row: the time is split into date and clock parts, the
 * approver shows "无" when empty, and the remark line appears only when a remark exists. The status
 * code picks the dot background, and the divider is hidden on the last row so the list ends
 * without a trailing separator.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.ApprovalInfo

class ApprovalAdapter : BaseQuickAdapter<ApprovalInfo, BaseViewHolder>(R.layout.item_order_approval) {

    override fun convert(holder: BaseViewHolder?, item: ApprovalInfo?) {
        //时间
        val time = item?.time
        // The time is split on spaces. A value like "A B" puts "A" in tvDate and "B" in tvTime.
        // With no space, the whole value stays in tvDate and tvTime is empty, and any third piece
        // is dropped.
        val split = time?.split(" ")
        var time1 = item?.time
        var time2 = ""
        if (split != null && split.size > 1) {
            time1 = split[0].toString()
            time2 = split[1].toString()
        }
        holder?.setText(com.xiaoka.app.R.id.tvDate, time1)
            ?.setText(com.xiaoka.app.R.id.tvTime, time2)
            //审批人
            ?.setText(
                R.id.tvApprovalPerson,
                if (item?.name.isNullOrEmpty()) "无" else item?.name.toString()
            )
            ?.setText(R.id.tvApprovalOpinion, "审批意见：${item?.remark}")
            ?.setGone(R.id.tvApprovalOpinion, item?.remark.isNullOrEmpty().not())
            ?.setText(R.id.tvApprovalState, item?.statusName.toString())
            ?.setGone(com.xiaoka.app.R.id.line, holder.layoutPosition != data.size - 1)
            ?.setBackgroundRes(
                R.id.tvOval, when (item?.status) {
                    "0" -> {
                        R.drawable.shape_radius_2dc888_20
                    }
                    "1" -> {
                        R.drawable.shape_radius_2dc888_10
                    }
                    "2" -> {
                        R.drawable.shape_radius_f73d3d_10
                    }
                    else -> R.drawable.shape_radius_eeeeee_10
                }
            )
    }
}
