/*
 * Opens QuotationRefundPlanActivity with the row's loanPlanBean once the loan row has both an
 * instalment count and an amount.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView

class RefundPlanOpenAction(private val itemView: ItemLoanPlanView, private val activity: QuotationPayPlanActivity
) : () -> Unit {
    override fun invoke(){
        //打开还款计划表
        if(itemView.findViewById<CostView>(R.id.refundNum).value.isNullOrEmpty()||itemView.findViewById<CostView>(R.id.refundNum).value.toInt()<=0||StringJudge.isNullEmptyZero(itemView.findViewById<CostView>(R.id.moneyView).value)){
            ToastUtil.show("请填写分期金额及期数")
            return
        }
        QuotationRefundPlanActivity.start(activity, itemView.loanPlanBean)
    }
}
