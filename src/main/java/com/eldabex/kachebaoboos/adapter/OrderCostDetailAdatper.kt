/*
 * Binds one payment-detail row with its date and amount. It shows price when the list sits in
 * OrderDetailActivity and money anywhere else.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.detail.OrderDetailActivity

class OrderCostDetailAdatper :
    RecyclerAdapter<OrderDetailBean.CarsOrderPaymentInformationsBean>(R.layout.item_ordercost_detail) {
    override fun convert(helper: BaseViewHolder?, bean: OrderDetailBean.CarsOrderPaymentInformationsBean?) {
        helper!!.setText(R.id.costDateTv,bean?.time)
        // The divider is only ever hidden here and never shown again, so recycling is turned off
        // below to keep a hidden divider from carrying over to another row.
        if (data.indexOf(bean) == data.size-1){
            helper.setVisible(R.id.divider,false)
        }
        if (mContext is OrderDetailActivity){
            helper.setText(R.id.costTv,"¥${bean!!.price}")
        }else{
            helper.setText(R.id.costTv,"¥${bean!!.money}")
        }

        helper.setIsRecyclable(false)
    }
}
