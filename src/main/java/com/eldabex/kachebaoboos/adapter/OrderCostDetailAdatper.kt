package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.d_2
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.detail.OrderDetailActivity

class OrderCostDetailAdatper :
    RecyclerAdapter<OrderDetailBean.CarsOrderPaymentInformationsBean>(R.layout.item_ordercost_detail) {
    override fun convert(helper: d_2?, bean: OrderDetailBean.CarsOrderPaymentInformationsBean?) {
        // The bean is assumed non-null; the non-null assertions below throw on a null item.
        helper!!.setText(R.id.costDateTv,bean?.time)
        if (data.indexOf(bean) == data.size-1){
            helper.c(R.id.divider,false)
        }
        // The same adapter shows price on the order detail screen and money on any other screen.
        if (mContext is OrderDetailActivity){
            helper.setText(R.id.costTv,"¥${bean!!.price}")
        }else{
            helper.setText(R.id.costTv,"¥${bean!!.money}")
        }

        // Recycling is turned off for every row, so visibility changes made here never carry over
        // to another item.
        helper.setIsRecyclable(false)
    }
}
