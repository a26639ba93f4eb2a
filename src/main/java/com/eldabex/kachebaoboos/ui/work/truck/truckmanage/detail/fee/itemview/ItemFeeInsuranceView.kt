/*
 * Renders one insurance fee row by inflating view_fee_insurance into this FrameLayout, then
 * filling a name label, a price label and a free marker from one of three bean types. Each setter
 * writes only the views it touches. setData leaves the free marker as it was, so a row reused
 * across setters keeps what an earlier call set there.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.bean.TruckFeeDetailBean
import com.eldabex.kachebaoboos.util.StringJudge

import kotlin.jvm.JvmOverloads

import kotlinx.android.synthetic.main.view_fee_insurance.view.*

class ItemFeeInsuranceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Passing this as the parent attaches the inflated children directly, which the synthetic
        // lookups of serviceNameTv, servicePriceTv and free rely on.
        LayoutInflater.from(context).inflate(R.layout.view_fee_insurance, this)
    }

    fun setCostData(item: AddQuotationBean.InsuranceDetailsBean) {
        val nameSb = StringBuilder()
        nameSb.append(item.name)
        // The count and amount parts are each added only when their flag is 1, and each is
        // preceded by a space; e.g. name "A", number "3" and insuredAmount "50" with both flags
        // set gives "A 3人 50万".
        if (item.isNumber == 1) {
            nameSb.append(" ")
            if (StringJudge.isNullEmptyZero(item.number)) {
                nameSb.append("足额人数")
            } else {
                nameSb.append("${item.number}人")
            }
        }
        if (item.isAmount == 1) {
            nameSb.append(" ")
            if (StringJudge.isNullEmptyZero(item.insuredAmount)) {
                nameSb.append("足额保额")
            } else {
                nameSb.append("${item.insuredAmount}万")
            }
        }
        serviceNameTv.text = nameSb
        servicePriceTv.text = item.amount
        // The free marker shows only when deductibles are flagged and the deductible is exactly
        // the string "0".
        free.visibility = if (item.isDeductibles == 1 && item.deductibles == "0") View.VISIBLE else View.GONE
    }

    fun setData(item: QuotationDetailBean.ServiceInformationsBean?) {
        serviceNameTv.text = item?.serviceName
        servicePriceTv.text = item?.servicePrice
    }

    fun setInsuranceData(item: TruckFeeDetailBean.FeeDetaileBean) {
        // A number of "0" shows the bare name. Otherwise, unless amount is null or empty, name,
        // number and amount are joined without spaces, e.g. "A", "2", "10" gives "A2人10万".
        val sysEdit = item.number == "0"
        if (sysEdit) {
            serviceNameTv.text = item.name
        } else {
            if (item.amount.isNullOrEmpty()) {
                serviceNameTv.text = item.name
            } else {
                serviceNameTv.text = "${item.name}${item.number}人${item.amount}万"
            }
        }
        // Here the price label takes insuredAmount rather than amount, and the free flag is
        // compared as the string "1".
        servicePriceTv.text = item.insuredAmount
        free.visibility = if (item.isDeductibles == "1") View.VISIBLE else View.GONE
    }
}
