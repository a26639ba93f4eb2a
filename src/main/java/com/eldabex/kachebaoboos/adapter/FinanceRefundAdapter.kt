/*
 * Binds RefundFinanceBean.DataBean items into refund rows. Time, driver, name and a two-line
 * amount and refund-type summary are filled in. A status label then takes its text and background
 * from two lists indexed by the same number.
 */
package com.eldabex.kachebaoboos.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.RefundFinanceBean

class FinanceRefundAdapter : RecyclerAdapter<RefundFinanceBean.DataBean>(R.layout.item_finance_refund) {
    private val trialTv =
        arrayListOf("", "车辆订单退款", "保证金退款")
    private val stateType =
        arrayListOf("已退回", "未退款", "待审批", "已驳回", "已退款")
    /**
     * Parallel to stateType. For example, refundState "2" picks the third label with an orange
     * background.
     */
    private val colors =
        arrayListOf(R.drawable.red_retangle_corner, R.drawable.orange_retangle_corner, R.drawable.orange_retangle_corner, R.drawable.gray_retangle_corner, R.drawable.green_retangle_corner)

    override fun convert(helper: BaseViewHolder?, bean: RefundFinanceBean.DataBean?) {
        helper!!.setText(R.id.timeTv,bean?.createTime)
            .setText(R.id.driverPhoneTv,bean?.driverPhone)
            .setText(R.id.driverNameTv,bean?.driverName)
            .setText(R.id.contentTv,"${bean?.refundMoney}\n${trialTv[bean?.refundType!!.toInt()]}")
            .setText(R.id.nameTv,bean?.refundName)
        val textView = helper.getView<TextView>(R.id.expiringTv)
        // A null or empty refundState leaves the label with whatever a recycled holder last
        // showed.
        if (!bean?.refundState.isNullOrEmpty()) {
            textView.text = stateType[bean?.refundState!!.toInt()]
            textView.setBackgroundResource(colors[bean.refundState!!.toInt()])
        }
    }
}
