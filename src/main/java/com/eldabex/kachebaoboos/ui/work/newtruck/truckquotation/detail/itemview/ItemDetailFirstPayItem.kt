/*
 * Shows one payment row in a quotation detail, filled either as an instalment by setFirstPayData
 * or as a deposit by setDepositData. The mode string given to the constructor only changes the
 * instalment label.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DepositPaymentDetailsBean
import com.eldabex.kachebaoboos.bean.PaymentDetailsBean

import kotlinx.android.synthetic.main.view_quotation_detail_firstpay_item.view.*

/**
 * 报价单详情首付item
 */
class ItemDetailFirstPayItem : FrameLayout {
    //报价单 信贷车，
    private var mode: String

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_firstpay_item, this)

    }

    // The init block has already inflated the layout, so the setters can reach the views right
    // after construction.
    @JvmOverloads
    constructor(context: Context, isLoan: String, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.mode = isLoan
    }

    /**
     * 设置首付数据
     */
    fun setFirstPayData(bean: PaymentDetailsBean) {
        periodsTv.text = bean.paymentName
        dateView.setValue(bean.arrangePaymentTime)
        moneyView.setValue(bean.paymentMoney)
        // Mode "2" adds the 首付 prefix, so a paymentName of "1期" shows "首付1期 "; this replaces the
        // label set on the first line.
        if (mode == "2") {
            periodsTv.text = "首付${bean.paymentName} "
        } else {
            periodsTv.text = "${bean.paymentName} "
        }
    }

    /**
     * 设置定金数据
     */
    fun setDepositData(bean: DepositPaymentDetailsBean) {
        // The deposit row hides the name row, so periodsTv is never filled here.
        namell.visibility = View.GONE
        dateView.setValue(bean.arrangePaymentTime)
        moneyView.setValue(bean.paymentMoney)
    }

}
