/*
 * Binds each order card: the header text, a status label colored by the order status code, and a
 * nested list of the order's quotations shown by a CarOrderChildAdapter created fresh on every
 * bind. Before the quotations are handed over, they are sorted in place by vehicle category. When
 * the payment method is "2", they are collapsed into one row that carries the second quotation's
 * category and name plus the order's own amount, deposit and deposit status. Tapping any quotation
 * row opens the detail screen for that order number.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.adapter

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.OrderData
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity

class CarOrderAdapter : RecyclerAdapter<OrderData>(R.layout.item_car_order) {

    override fun convert(holder: BaseViewHolder?, item: OrderData?) {
        holder?.setText(com.xiaoka.app.R.id.tvId, "ID：${item?.orderNumber}")
            ?.setText(com.xiaoka.app.R.id.tvName, item?.customerName)
            ?.setText(com.xiaoka.app.R.id.tvTime, item?.orderCreateTime)
        // Status codes 1 to 7 each set both the label and its color, and any other code leaves
        // tvState as it was.
        when (item?.orderStatus) {
            "1" -> {
                //成交
                holder?.setText(com.xiaoka.app.R.id.tvState, "成交")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.green))
            }
            "2" -> {
                //未成交
                holder?.setText(com.xiaoka.app.R.id.tvState, "未成交")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_FFA400))
            }
            "3" -> {
                //退单
                holder?.setText(com.xiaoka.app.R.id.tvState, "退单")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_fb7171))
            }
            "4" -> {
                //退订审核中
                holder?.setText(com.xiaoka.app.R.id.tvState, "退订审核中")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_fb7171))
            }
            "5" -> {
                //待审批
                holder?.setText(com.xiaoka.app.R.id.tvState, "待审批")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_FFA400))
            }
            "6" -> {
                //未通过
                holder?.setText(com.xiaoka.app.R.id.tvState, "未通过")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_fb7171))
            }
            "7" -> {
                //过期
                holder?.setText(com.xiaoka.app.R.id.tvState, "过期")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.textGrayNomarl))
            }
            else -> {

            }
        }

        // The order's category is passed as a string, so a null category becomes the text "null"
        // and matches none of the child adapter's branches.
        val childAdapter = CarOrderChildAdapter(item?.vehicleCategory.toString())
        val rcvOrder = holder?.getView<RecyclerView>(R.id.rcvOrder)
        rcvOrder?.adapter = childAdapter
        //按车辆类别排序
        item?.carsOrderQuotationInformations?.run {
            // Sorting mutates the order's own list, so the first element read below is the lowest
            // category after sorting; for example, categories "2","1" become "1","2".
            if (this.size > 1) {
                this.sortBy {
                    it.vehicleCategory
                }
            }
        }
        if (item?.paymentMethod == "2") {
            //只显示第一条报价，并带上第二条的类别和名称
            item.carsOrderQuotationInformations.subList(0, minOf(1, item.carsOrderQuotationInformations.size)).onEach {
                if (item.carsOrderQuotationInformations.size > 1) {
                    it.vehicleCategory1 = item.carsOrderQuotationInformations[1].vehicleCategory
                    it.name1 = item.carsOrderQuotationInformations[1].name
                }
                //金额、定金及定金状态取自订单
                it.money = item.money
                it.deposit = item.deposit
                it.depositStatus = item.depositStatus
            }
            childAdapter.setNewData(item.carsOrderQuotationInformations.subList(0, minOf(1, item.carsOrderQuotationInformations.size)))
        } else {
            childAdapter.setNewData(item?.carsOrderQuotationInformations)
        }
        // The listener ignores the position, so every row opens the same order, with an empty
        // order number when the order is null.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            OrderDetailActivity.start(mContext, item?.orderNumber ?: "")
        }
    }
}
