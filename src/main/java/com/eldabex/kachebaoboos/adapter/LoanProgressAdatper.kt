/*
 * Draws an approval timeline where each row splits time at spaces into date and clock parts, and a
 * value without a space stays whole as the date. It shows approver, status name and opinion, and
 * picks a dot drawable by status.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TimelineBean

class LoanProgressAdatper: RecyclerAdapter<TimelineBean.ApprovalBean>(R.layout.item_loan_progress)  {
    override fun convert(helper: BaseViewHolder?, item: TimelineBean.ApprovalBean?) {
        val split = item?.time?.split(" ")
        var date = item?.time
        var time = ""
        if (null!=split && split.size>1){
            date = split[0]
            time = split[1]
        }
        val resId = when (item?.status) {
            "0" -> R.drawable.shape_radius_2dc888_20
            "1" -> R.drawable.shape_radius_2dc888_10
            "2" -> R.drawable.shape_radius_f73d3d_10
            else -> R.drawable.shape_radius_eeeeee_10
        }
        // setGone shows a view when its flag is true, so the opinion appears only for a non-empty
        // remark; with three rows, positions 0 and 1 keep the connecting line and position 2 hides
        // it.
        helper
                ?.setText(R.id.tvDate, date)
                ?.setText(R.id.tvTime, time)
                ?.setText(R.id.tvApprovalPerson, item?.name.toString())
                ?.setText(R.id.tvApprovalOpinion, "审批意见：" + item?.remark)
                ?.setGone(R.id.tvApprovalOpinion, !item?.remark.isNullOrEmpty())
                ?.setText(R.id.tvApprovalState, item?.statusName.toString())
                ?.setGone(R.id.line, helper.layoutPosition != data.size - 1)
                ?.setBackgroundRes(R.id.tvOval, resId)
    }


}
