/*
 * Shows one loan repayment instalment as a row. The layout is inflated once in init, and setData
 * writes the period number with a 期 suffix, the cost and the time from a LoanRepaymentPlansBean.
 * Calling setData again overwrites the three texts.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import kotlinx.android.synthetic.main.view_quotation_detail_instalment.view.*

/**
 * 全款放款方案 主项
 */
class ItemLoanInstalmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_instalment, this)

    }

    fun setData(data: LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean){
        instalmentNumTv.text = data.number + "期"
        instalmentRepayTv.text = data.cost
        instalmentDateTv.text = data.time
    }
}
