package com.eldabex.kachebaoboos.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.PayRecordBean

class payRecordAdapter : RecyclerAdapter<PayRecordBean.PaymentRecordListDatasBean>(R.layout.item_order_cost) {

    /**
     * Both arguments are asserted non-null. A null bean throws at the paymentCostRecords check,
     * after the texts are set.
     */
    override fun convert(helper: BaseViewHolder?, bean: PayRecordBean.PaymentRecordListDatasBean?) {
        helper!!.setGone(R.id.overdueDaysTv, false)
            .setText(R.id.refundDateTv, "约定还款日:" + bean?.time)
            .setText(R.id.firstPayTv, "应收金额" + bean?.money)


        val recy=helper.getView<View>(R.id.costDeatilRecycle) as RecyclerView
        val rowAdapter = recy.adapter as? OrderCostDetailAdatper ?: OrderCostDetailAdatper()
        recy.adapter=rowAdapter
        // Null or empty cost records hide the list and leave the adapter's data unchanged.
        if(!bean!!.paymentCostRecords.isNullOrEmpty()){
            recy.visibility= View.VISIBLE
            rowAdapter.setNewData(bean.paymentCostRecords)
        }else{
            recy.visibility= View.GONE
        }
    }
}
