/*
 * Inflates the quotation header layout into itself in the constructor and fills its five count
 * text views from the matching counts of a QuotationListBean each time setData is called.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QuotationListBean
import kotlinx.android.synthetic.main.header_newtruck_quotation.view.*

class QuotationHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.header_newtruck_quotation, this)
    }

    fun init(activity: BaseActivity) {
    }

    // Each count goes through toString, so a count of zero shows as "0" rather than leaving the
    // text empty.
    fun setData(data: QuotationListBean){
        totalTv.text = data.totalNum.toString()
        draftTv.text = data.draftTotalNum.toString()
        toApproveTv.text = data.approvalPendingTotalNum.toString()
        passedTv.text = data.passetTotalNum.toString()
        backTv.text = data.notPasstTotalNum.toString()
    }
}
