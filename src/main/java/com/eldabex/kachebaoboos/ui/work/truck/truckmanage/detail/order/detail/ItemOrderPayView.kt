/*
 * Inflates a payment-instalment row, labels it with the period number passed to the constructor,
 * and fills in the amount and date from a PayDetailBean. For example, index 3 shows "3期". The
 * payBean setter always writes the amount with toString. setData instead hides priceTv when
 * StringJudge.isNullEmptyZero returns true for the amount.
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
import kotlinx.android.synthetic.main.view_order_pay.view.*

class ItemOrderPayView @JvmOverloads constructor(index: Int, context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {
    private var year = "2019"
    private var month = "5"
    private var day = "22"

    var index = 0
    var payBean =  EQuotationDetailBean.PayDetailBean()
        set(value) {
            priceTv.text = value.money.toString()
            timeTv.text = "支付日期：${value.time}"
            field = value
        }
    init {
        LayoutInflater.from(context).inflate(R.layout.view_order_pay, this)
        // The constructor parameter shadows the property, so this.index is needed to store it.
        // periodTv can only be written here because the layout was inflated on the line above.
        this.index = index
        periodTv.text = "${index}期"
    }


    fun setData(bean: EQuotationDetailBean.PayDetailBean) {
        if (StringJudge.isNullEmptyZero(bean.money)) {
            priceTv.visibility = View.GONE
        } else {
            // Once hidden, priceTv is never made visible again by this method, so only the text
            // changes on later calls.
            priceTv.text = "${bean.money}"
        }
        timeTv.text = "支付日期：${bean.time}"

    }


}
