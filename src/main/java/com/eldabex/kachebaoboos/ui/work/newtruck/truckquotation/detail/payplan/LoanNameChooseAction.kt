/*
 * Calls the activity's getChooseLoanName first, then opens LoanNameActivity with this loan row's
 * index and the activity's chooseLoanNameArr.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

class LoanNameChooseAction(private val itemView: ItemLoanPlanView, private val activity: QuotationPayPlanActivity
) : () -> Unit {
    override fun invoke() {
        //贷款名称选择
        activity.getChooseLoanName()
        LoanNameActivity.start(activity, itemView.index, activity.chooseLoanNameArr)
    }
}
