/*
 * A FrameLayout header that inflates the new-truck order header layout into itself and shows order
 * counts. Both constructors inflate it, and setData then writes each count string from an
 * OrderParentBean into its own label.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.header

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.OrderParentBean
import kotlinx.android.synthetic.main.header_newtruck_order.view.*

class TruckOrderHeader : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflating with this header as the root attaches the layout's views directly to it, which
        // is what lets setData reach the labels through the synthetic references.
        inflate(context, R.layout.header_newtruck_order, this)
    }

    fun init(activity: BaseActivity) {
    }
    @SuppressLint("SetTextI18n")
    fun setTime(startTime: String?, endTime: String?) {
    }

    // Each field is assigned as is, with no formatting or null handling here.
    fun setData(data: OrderParentBean) {
        totalNumTv.text = data.totalNum
        noPayNumTv.text = data.noTotalNum

        orderNumTv.text = data.dealTotalNum   // 已成交订单
        backOrderTv.text = data.cancelTotalNum   // 已取消订单
        outOrderNumTv.text = data.abandoningTotalNum
        overdueNumberTv.text = data.overdueTotalNum
    }
}
