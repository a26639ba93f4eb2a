/*
 * One carloan layout serves two data shapes. setData shows a loan's name and price, and
 * setMarginData shows a deposit's name and price, both in the same two TextViews.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DepositInformationsBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean

/**
 * 车贷或其他金融详情
 */
class ItemDetailLoanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_carloan, this)
    }

    /**
     * A null item sets both texts to null, which a TextView shows as empty.
     */
    fun setData(item: QuotationDetailBean.LoanInformationsBean?) {
        findViewById<TextView>(R.id.loanNameTv).text = item?.loanName
        findViewById<TextView>(R.id.loanCostTv).text = item?.loanPrice
    }

    fun setMarginData(item: DepositInformationsBean?) {
        findViewById<TextView>(R.id.loanNameTv).text = item?.depositName
        findViewById<TextView>(R.id.loanCostTv).text = item?.depositPrice
    }
}
