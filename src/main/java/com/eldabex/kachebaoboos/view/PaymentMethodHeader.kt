/*
 * Shows a payment summary: the total goes into a CostView and each cost detail becomes a line of
 * text. refresh redraws both whenever setDatas is called.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.PaymentMethodBean

class PaymentMethodHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var data: PaymentMethodBean = PaymentMethodBean()

    init {
        LayoutInflater.from(context).inflate(R.layout.header_payment_method, this)
    }

    private fun refresh() {
        findViewById<CostView>(R.id.totalView).setValue(data.totalSum)
        val sb = StringBuilder()
        // Each detail becomes name:cost followed by a newline, so two details give two lines. With
        // null or empty costDetails the builder stays blank and the text view is hidden.
        data.costDetails?.forEach {
            sb.append(it.name)
            sb.append(":")
            sb.append(it.cost)
            sb.append("\n")
        }
        findViewById<TextView>(R.id.moneyTv).run {
            visibility = if (sb.isBlank()) View.GONE else View.VISIBLE
            text = sb
        }
    }

    fun setDatas(data: PaymentMethodBean?) {
        // A null argument keeps the previous data, which is still redrawn.
        data?.let {
            this.data = it
        }
        refresh()
    }


}
