/*
 * Shows one extra-cost line, filled either from a service item by setData or from an insurance
 * item by setInsuranceData. Both show the price only when isFixePrice is "0"; otherwise the price
 * view keeps its layout text. The free label is always hidden for services, and for insurance it
 * is shown only when deductibles is "0".
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.util.StringJudge
import kotlinx.android.synthetic.main.view_quotation_detail_service.view.*

/**
 *  其它费用
 */
class ItemServiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_detail_service, this)

    }

    // item may be null, in which case the name and price texts are set to null.
    fun setData(item: QuotationDetailBean.ServiceInformationsBean?, isFixePrice: String) {
        serviceNameTv.text = item?.serviceName
        free.visibility = View.GONE
        if (isFixePrice == "0") {
            servicePriceTv.text = item?.servicePrice
        }

    }


    /**
     * 展示数据专用
     */
    fun setInsuranceData(item: AddQuotationBean.InsuranceDetailsBean, isFixePrice: String) {
        // The name gets optional headcount and insured-amount parts. For example, name "A" with
        // isNumber 1 and number "5", plus isAmount 1 and insuredAmount "0", gives "A 5人 足额保额".
        var stringBuffer = StringBuilder()
        stringBuffer.append(item.name)
        if (item.isNumber == 1) {
            stringBuffer.append(" ")
            if (StringJudge.isNullEmptyZero(item.number)) {
                stringBuffer.append("足额人数")
            } else {
                stringBuffer.append(item.number + "人")
            }
        }
        if (item.isAmount == 1) {
            stringBuffer.append(" ")
            if (StringJudge.isNullEmptyZero(item.insuredAmount)) {
                stringBuffer.append("足额保额")
            } else {
                stringBuffer.append(item.insuredAmount + "万")
            }
        }
        serviceNameTv.text = stringBuffer
        if (isFixePrice == "0") {
            servicePriceTv.text = item.amount
        }
        // Visibility is set in both branches, so a reused view never keeps an earlier state.
        free.visibility = if (item.deductibles == "0") View.VISIBLE else View.GONE

    }

}
