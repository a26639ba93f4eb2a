/*
 * Inflates a paid-payment row and fills in its price, payment date and unpaid amount from a
 * HasPayDetailBean. There are two ways to fill it. Assigning payBean after construction writes the
 * price and date. setData writes those too and also sets or hides the unpaid-amount label.
 * Inflation happens in init, so the synthetic view references work once construction finishes.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.util.StringJudge
import kotlinx.android.synthetic.main.view_order_has_pay.view.*

class ItemHasPayView @JvmOverloads constructor(index: Int, context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    private var year = "2019"
    private var month = "5"
    private var day = "22"

    var index = 0
    // The initial value is stored without running the setter. Only later assignments write to
    // priceTv and timeTv, and they do so before storing the bean.
    var payBean = EQuotationDetailBean.HasPayDetailBean()
        set(value) {
            priceTv.text = value.money
            timeTv.text = "支付日期：${value.deadline}"
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_has_pay, this)
    }


    fun setData(bean: EQuotationDetailBean.HasPayDetailBean) {
        // When StringJudge.isNullEmptyZero returns true for the amount, the label is set to GONE.
        // Nothing here sets it back to VISIBLE, so a later call with a real amount changes the
        // text but leaves the label hidden.
        if (StringJudge.isNullEmptyZero(bean.uncollectedOrderMoney)) {
            nopayPriceTv.visibility = View.GONE
        } else {
            nopayPriceTv.text = "未缴费金额: ${bean.uncollectedOrderMoney}"
        }
        priceTv.text = bean.money
        timeTv.text = "支付日期：${bean.deadline}"

    }


}
