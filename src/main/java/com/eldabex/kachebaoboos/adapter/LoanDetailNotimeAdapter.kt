/*
 * Shows repayment plan periods read-only: the agreed repayment date, or a not-set label when time
 * is null or empty, the period number with a suffix and the cost, while the arrow and status views
 * are hidden and a gray stroke background is applied.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean

class LoanDetailNotimeAdapter(layoutId: Int =R.layout.item_truckloan_detail) : RecyclerAdapter<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>(layoutId) {

    override fun convert(helper: BaseViewHolder?, item: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean?) {
        helper!!.setText(R.id.realRepayDateTv,"约定还款日："+ if (!item?.time.isNullOrEmpty()) item?.time else "未设置")
                .setText(R.id.periodNameTv,"${item?.number}期")
                .setText(R.id.payMoneyTv,item?.cost)
                .setVisible(R.id.nextIV,false)
                .setVisible(R.id.statusTv,false)
                .setBackgroundRes(R.id.container,R.drawable.shape_gray_stroke_radius)
    }
}
