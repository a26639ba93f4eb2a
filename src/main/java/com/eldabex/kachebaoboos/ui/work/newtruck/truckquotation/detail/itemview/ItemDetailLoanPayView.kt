/*
 * setData fills a repayment plan card from one bean. It writes the loan total and period count,
 * then splits the first plan entry's time into two parts. It then appends one
 * ItemLoanInstalmentView per plan entry to the instalment container.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean

/**
 * 还款计划表
 */
class ItemDetailLoanPayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_loanplan, this)
    }

    fun setData(data: LoanRepaymentPlanDetailsBean) {
        findViewById<TextView>(R.id.loanTotalTv).text = "${data.loanMoney}"

        //贷款期限
        findViewById<TextView>(R.id.instalmentsTv).text = "${data.loanPeriod}期"
        findViewById<TextView>(R.id.refundSpace).text = "每月还款"
        (data.loanRepaymentPlans?.takeIf { it.isNotEmpty() }?.get(0)?.time)?.takeIf { !it.isNullOrBlank() }?.let {
            try {
                // For a ten-character "yyyy-MM-dd" string, this gives "yyyy-MM" and "dd". A
                // shorter string throws before either TextView is set, so both keep their previous
                // text.
                val date = data.loanRepaymentPlans[0].time.substring(0, 7)
                val day = data.loanRepaymentPlans[0].time.substring(8)
                findViewById<TextView>(R.id.refundDateTv).text = date
                findViewById<TextView>(R.id.refundDayTv).text = day
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The container is not cleared here, so each call adds its rows after any rows already
        // present.
        data.loanRepaymentPlans?.forEach {
            ItemLoanInstalmentView(context).also {view ->
                view.setData(it)
                findViewById<LinearLayout>(R.id.instalmentContainer).addView(view)
            }
        }
    }
}
