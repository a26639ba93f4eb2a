/*
 * Binds each approval-history entry to a timeline row. The status code picks the step title,
 * whether the person is labelled submitter or approver, and a red dot for rejection or a green dot
 * otherwise. The time is split over two lines, the remark row shows only when there is a remark,
 * and the connector lines are hidden at the list ends so the timeline starts and stops at the
 * outer entries.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

class OderExamineAdapter :
    RecyclerAdapter<QuotationApprovalBean>(R.layout.item_unsubscribe_examine) {
    private val green: Int = R.drawable.shape_oval_green
    private val red: Int = R.drawable.shape_oval_red
    override fun convert(helper: BaseViewHolder?, bean: QuotationApprovalBean?) {
        // Status values other than "0", "1" and "2" leave the title and person texts as they were.
        when(bean?.status){
            "0" ->{
                helper?.setText(R.id.nameTv,"审批提交")
                helper?.setText(R.id.dealmanTv,"提交人："+bean.name)
            }
            "1" ->{
                helper?.setText(R.id.nameTv,"审批通过")
                helper?.setText(R.id.dealmanTv,"审批人："+bean.name)
            }
            "2" ->{
                helper?.setText(R.id.nameTv,"审批驳回")
                helper?.setText(R.id.dealmanTv,"审批人："+bean.name)
            }
        }
        if (bean?.time != null && bean.time?.length!=0){
            if (bean != null){
                var time = bean.time
                val stringBuffer = StringBuffer(time)
                // Breaks after the tenth character, so a 16-character time shows its first 10
                // characters on one line and the last 6 below; strings of 10 or fewer characters
                // are shown unchanged.
                if (stringBuffer.length > 10){
                    stringBuffer.insert(10,"\n")
                }
                helper?.setText(R.id.dateTv,stringBuffer)
            }else{
                throw NullPointerException()
            }

        }else{
            helper?.setText(R.id.dateTv,"")
        }

        if (bean?.remark == null || bean.remark?.length == 0){
            helper?.setGone(R.id.dealDesTv,false)
        }else{
            helper?.setGone(R.id.dealDesTv,true)
            helper?.setText(R.id.dealDesTv,"审批意见："+bean?.remark)
        }
        if (bean?.status == "2"){
            helper?.setBackgroundRes(R.id.tipIv,red)
        }else{
            helper?.setBackgroundRes(R.id.tipIv,green)
        }
        // Both lines are reset to visible first because a reused row may have had one hidden; a
        // one-item list then hides both.
        helper?.setVisible(R.id.firstLineView,true)
        helper?.setVisible(R.id.secondLineView,true)
        if (data.indexOf(bean) == 0){
            helper!!.setVisible(R.id.firstLineView,false)
        }
        if (data.indexOf(bean) == data.size-1){
            helper!!.setVisible(R.id.secondLineView,false)
        }
    }


}
