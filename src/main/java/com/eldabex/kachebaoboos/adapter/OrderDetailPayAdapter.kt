/*
 * Binds one scheduled payment: overdue days, due date, and name with price. It also fills a nested
 * list of that payment's details through a fresh OrderCostDetailAdatper on every bind, or hides
 * the list when there are no details.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R

class OrderDetailPayAdapter : RecyclerAdapter<OrderDetailBean.CarsOrderPaymentsBean>(R.layout.item_order_cost) {
    override fun convert(helper: BaseViewHolder?, bean: OrderDetailBean.CarsOrderPaymentsBean?) {

        helper!!.setText(R.id.overdueDaysTv,"逾期${bean!!.overdueDays}天")
            .setText(R.id.refundDateTv,"约定还款日:${bean.time}")
            .setText(R.id.firstPayTv,"${bean.name}:${bean.price}")
            //是否开启recycleView复用
        helper.setIsRecyclable(false)
        // Zero overdue days hides the label and nothing shows it again, which is why the holder is
        // kept from being recycled.
        if (bean.overdueDays ==0){
            helper.setVisible(R.id.overdueDaysTv,false)
        }
        val recyclerView = helper.getView<View>(R.id.costDeatilRecycle) as RecyclerView
        if (bean.carsOrderPaymentInformations==null || bean.carsOrderPaymentInformations.isEmpty()){
            recyclerView.setVisibility(View.GONE)
            return
        }
        // Built after the empty check, so a hidden nested list gets no adapter.
        val adapter = OrderCostDetailAdatper()
        recyclerView.setAdapter(adapter)
        recyclerView.setVisibility(View.VISIBLE)
        adapter.setNewData(bean.carsOrderPaymentInformations)
    }
}
