/*
 * Fills one order-progress row by copying a ProcedureBean's customer name and phone, order ID and
 * name, salesperson, handling time, step name and handler straight into text views.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ProcedureBean

/**
 * @描述：订单办理进度
 */
class OrderProgressAdapter : RecyclerAdapter<ProcedureBean>(R.layout.item_order_progress) {

    override fun convert(helper: BaseViewHolder, bean: ProcedureBean?) {
        helper.setText(R.id.customerNameTv, bean?.userName)
        helper.setText(R.id.customerPhoneTv, bean?.userPhone)
        // The `!!` throws on a null item before the rest is set, so the later `?.` reads never see
        // null.
        helper.setText(R.id.orderIDTv, "ID: ${bean!!.orderNumber}")
        helper.setText(R.id.orderNameTv, bean?.orderName)

        helper.setText(R.id.salesmanTv, "销售人员：${bean?.salesmanName}")
        helper.setText(R.id.dateTv, bean?.conductTime)
        helper.setText(R.id.dealNameTv, bean?.conductName)
        helper.setText(R.id.dealmanTv, "办理人：${bean?.conductPeopleName}")


    }
}
