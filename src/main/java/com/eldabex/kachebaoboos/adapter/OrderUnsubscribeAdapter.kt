/*
 * Shows a car unsubscribe record's refund amount with a yuan sign, its refund remarks, and a label
 * for who caused the refund.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R

/**
 * @描述：退订退车
 */
class OrderUnsubscribeAdapter : RecyclerAdapter<OrderDetailBean.CarOrderUnsubscribeDetailsBean>(R.layout.item_order_unsubsribe) {

    override fun convert(helper: BaseViewHolder?, bean: OrderDetailBean.CarOrderUnsubscribeDetailsBean?) {

        helper!!
                .setText(R.id.backAmoutTv, "¥${bean!!.refundAmount}")
                .setText(R.id.backDescTv, bean?.refundRemarks)
        // Only the string "1" maps to company reason; any other value, including null, shows
        // customer reason.
        var unsubscribeReasons = if (bean!!.unsubscribeReasons == "1") "公司原因" else "客户原因"
        helper.setText(R.id.backReasonTv, "$unsubscribeReasons")
    }
}
