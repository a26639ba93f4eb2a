/*
 * Bundles a quotation id and plan fields with deposit, payment and loan-repayment lists.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import com.eldabex.kachebaoboos.bean.DepositInformationsBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.bean.PaymentDetailsBean

data class PayPlanBean(
    var quotationId : Int = 0,
    var vehicleCategory : String = "",
    var saveType : String = "",
    var appointContent : String = "",
    var deposits : ArrayList<DepositInformationsBean> = ArrayList(),
    var paymentPlanReqs : ArrayList<PaymentDetailsBean> = ArrayList(),
    var loanRepaymentPlanDetails : ArrayList<LoanRepaymentPlanDetailsBean> = ArrayList(),
)
