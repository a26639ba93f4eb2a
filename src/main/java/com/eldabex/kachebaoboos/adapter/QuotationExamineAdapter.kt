/*
 * Binds each approval-history row: the handler name, then a label, role caption and label color
 * chosen by the status code, and then the step time. Codes "0", "1" and "2" stand for submitted,
 * approved and rejected. Any other code leaves the label and caption as the layout set them.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationApprovalBean

class QuotationExamineAdapter: RecyclerAdapter<QuotationApprovalBean>(R.layout.item_quotation_examine) {
    private val green = R.drawable.shape_oval_quotation
    private val red = R.drawable.shape_oval_red
    override fun convert(helper: BaseViewHolder?, bean: QuotationApprovalBean?) {
        helper?.setText(R.id.dealmanTv,bean?.name)
        // A null bean also falls through, since null matches none of the branches.
        when(bean?.status){
            "0"->{  helper!!.setText(com.xiaoka.app.R.id.nameTv,"审批提交")
                helper.setText(com.xiaoka.app.R.id.postTv,"提交人")
                helper.setTextColor(com.xiaoka.app.R.id.nameTv,Color.parseColor("#262B3E"))
            }
            "1"->{  helper!!.setText(com.xiaoka.app.R.id.nameTv,"已通过")
                helper.setText(com.xiaoka.app.R.id.postTv,"办理人")
                helper.setTextColor(com.xiaoka.app.R.id.nameTv,Color.parseColor("#2C9E16"))
            }
            "2"->{  helper!!.setText(com.xiaoka.app.R.id.nameTv,"已驳回")
                helper.setText(com.xiaoka.app.R.id.postTv,"审批人")
                helper.setTextColor(com.xiaoka.app.R.id.nameTv,Color.parseColor("#FF3E55"))
            }
        }
        // An empty or missing time clears dateTv.
        if (!bean?.time.isNullOrEmpty() && helper != null){
            // bean!! cannot fail here because a non-empty time means bean is not null.
            helper.setText(com.xiaoka.app.R.id.dateTv,bean!!.time)
        }else{
            helper?.setText(com.xiaoka.app.R.id.dateTv,"")
        }
    }
}
