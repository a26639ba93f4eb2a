/*
 * Checks a first-payment row's arrangePaymentTime against the period before it with judgePayDate,
 * then against the period after it with judgeAfterPayDate, both keyed by the row's index. If
 * either check fails, it shows a toast and clears the date in both the bean and the dateView, so
 * the model and the screen stay in step.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationPayPlanBean
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView

class PayDateCheckAction(private val itemView: ItemFirstPayPlan,
                         private val activity: QuotationPayPlanActivity,
                         private val data: QuotationPayPlanBean
) : () -> Unit {
    override fun invoke() {
        val payTimeStr = itemView.payPlanDetailBean.arrangePaymentTime
        if (!activity.judgePayDate(payTimeStr,itemView.index)) {
            ToastUtil.show("不能选择比上一期小的日期")
            itemView.payPlanDetailBean.arrangePaymentTime=""
            itemView.findViewById<CostView>(R.id.dateView).value = ""
            // Returning here keeps the second check from running on the date that was just
            // cleared.
            return
        }
        if (!activity.judgeAfterPayDate(itemView.payPlanDetailBean.arrangePaymentTime ,itemView.index)) {
            ToastUtil.show("不能选择比后一期大的日期")
            itemView.payPlanDetailBean.arrangePaymentTime=""
            itemView.findViewById<CostView>(R.id.dateView).value = ""
        }
    }
}
