/*
 * Binds one approval record per row of an approval trail. It splits the record's timestamp into a
 * date and a time, shows the approver and the status text, and shows the opinion only when a
 * remark exists. It also picks a marker drawable from the status and hides the connecting line on
 * the final row.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OrderBusinessDetailBean

/**
 * @描述：审批
 */
class OrderExamineAdapter : RecyclerAdapter<OrderBusinessDetailBean.ApprovalInformationsBean>(R.layout.item_unsubscribe_examine) {

    private val green = R.drawable.shape_oval_green
    private val red = R.drawable.shape_oval_red

    override fun convert(helper: BaseViewHolder?, bean: OrderBusinessDetailBean.ApprovalInformationsBean?) {

        // A value like "A B" gives date "A" and time "B"; a value with no space, or a null one,
        // keeps the whole value as date and leaves time empty.
        val split = bean?.time?.split(" ")
        var date = bean?.time
        var time = ""
        if (split != null && split.size > 1) {
            date = split[0]
            time = split[1]
        }

        // A null or empty remark counts as no opinion, so setGone below hides tvApprovalOpinion.
        val isReason = (bean?.remark?.length ?: 0) > 0

        val status = bean?.status

        // Statuses 0, 1 and 2 each get their own marker background; a null or any other status
        // falls back to the neutral one.
        val lineResId = when (status) {
            0 -> R.drawable.shape_radius_2dc888_20
            1 -> R.drawable.shape_radius_2dc888_10
            2 -> R.drawable.shape_radius_f73d3d_10
            else -> R.drawable.shape_radius_eeeeee_10
        }

        // setGone shows the line on every row except the last, by comparing layoutPosition with
        // the base adapter's data size.
        helper
                ?.setText(R.id.tvDate, date)
                ?.setText(R.id.tvTime, time)
                ?.setText(R.id.tvApprovalPerson, "${bean?.name}")
                ?.setText(R.id.tvApprovalOpinion, "审批意见：${bean?.remark}")
                ?.setGone(R.id.tvApprovalOpinion, isReason)
                ?.setText(R.id.tvApprovalState, "${bean?.statusName}")
                ?.setGone(R.id.line, helper?.layoutPosition != data.size - 1)
                ?.setBackgroundRes(R.id.tvOval, lineResId)

    }
}
