/*
 * Binds one approval-history row per QuotationApprovalBean as a vertical timeline: date, name,
 * status text, optional remark, a coloured dot and connector lines. The base adapter calls convert
 * for each position. convert also reads the adapter's data list to find out whether the row is
 * first or last.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

class RefundExamineAdapter : RecyclerAdapter<QuotationApprovalBean>(R.layout.item_unsubscribe_examine) {

    /**
     * Dot backgrounds: red marks a rejected entry (status "2"), and green marks every other
     * status, including null.
     */
    private val green = R.drawable.shape_oval_green
    private val red = R.drawable.shape_oval_red

    override fun convert(helper: BaseViewHolder?, bean: QuotationApprovalBean?) {

        // A time longer than 10 characters breaks after its tenth, so a 16-character value shows
        // 10 characters, a line break, then the last 6. A null or empty time sets an empty text.
        val timeStr = bean?.time
        if (timeStr != null && timeStr.isNotEmpty() && bean != null) {
            val sb = StringBuffer(bean?.time)
            if (sb.length > 10) {
                sb.insert(10, "\n")
            }
            helper?.setText(R.id.dateTv, sb)
        } else {
            helper?.setText(R.id.dateTv, "")
        }
        helper?.setText(R.id.nameTv, bean?.name)
        // Statuses "0", "1" and "2" map to submitted, approved and rejected labels. Any other
        // value, or null, leaves dealmanTv unchanged.
        bean?.status?.let {
            when (bean?.status) {
                "0"->{
                    if (bean?.status == "0") {
                        helper?.setText(R.id.dealmanTv, "提交审批")
                    }
                }
                "1"-> {
                    if (bean?.status == "1") {
                        helper?.setText(R.id.dealmanTv, "审批通过")
                    }
                }
                "2"-> {
                    if (bean?.status == "2") {
                        helper?.setText(R.id.dealmanTv, "审批驳回")
                    }
                }

            }
        }

        // setGone with true shows the view and with false removes it from layout, so the opinion
        // line only takes space when a remark exists.
        if (bean?.remark != null && bean.remark.isNotEmpty()) {
            helper?.setText(R.id.dealDesTv, "审批意见：" + bean?.remark)
            helper?.setGone(R.id.dealDesTv, true)
        } else {
            helper?.setGone(R.id.dealDesTv, false)
        }
        if (bean?.status == "2") {
            helper?.setBackgroundRes(R.id.tipIv, red)
        } else {
            helper?.setBackgroundRes(R.id.tipIv, green)
        }

        // Only the first row hides the upper connector and only the last hides the lower one; a
        // single-item list hides both. Every other row shows both lines.
        if (data.indexOf(bean) == 0) {
            helper!!.setVisible(R.id.firstLineView, false)
        } else {
            helper!!.setVisible(R.id.firstLineView, true)
        }
        if (data.indexOf(bean) == data.size - 1) {
            helper!!.setVisible(R.id.secondLineView, false)
        } else {
            helper!!.setVisible(R.id.secondLineView, true)
        }
    }
}
