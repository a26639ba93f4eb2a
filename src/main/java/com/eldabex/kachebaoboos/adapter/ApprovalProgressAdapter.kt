/*
 * Shows approval steps: status 0 hides the info block, status 2 shows a rejection title with the
 * approver's name, and a blank remark hides the remark line.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OperateRecordBean

/**
 * 审批进度
 */
class ApprovalProgressAdapter(val type: Int? = 0) : RecyclerAdapter<OperateRecordBean.ApprovalBean>(R.layout.item_deposit_detail_progress) {
    override fun convert(helper: BaseViewHolder?, bean: OperateRecordBean.ApprovalBean?) {
        if (bean?.status == 0) {
            //待审批
            helper!!.setGone(R.id.infoll, false)
        } else if (bean?.status == 1) {
            //审批通过
        } else if (bean?.status == 2) {
            //审批驳回
            helper!!.setText(R.id.nameTv,"保证金新增审批被驳回")
                    .setText(R.id.dealmanTv,"审批人："+bean?.name)
        }
        // isNullOrBlank treats null, "" and "   " alike, all hiding the remark view.
        if (bean?.remark.isNullOrBlank()){
            helper!!.setGone(R.id.dealDesTv, false)
        }else{
            helper!!.setText(R.id.dealDesTv,"备注："+bean?.remark)
        }
        // Views are hidden only in some branches and never shown again, so the holder is kept from
        // being reused for another record.
        helper.setIsRecyclable(false)
    }

    private val green = R.drawable.shape_oval_green
    private val red = R.drawable.shape_oval_red
}
