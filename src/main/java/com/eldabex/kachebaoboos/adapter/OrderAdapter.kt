/*
 * Binds an order summary row. It shows the time, number, customer and cost texts, optional trailer
 * and main-vehicle name rows, and a state label whose text and colour come from the order status
 * or, when the order is overdue, from a fixed overdue label.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OrderBean

class OrderAdapter(layoutResId:Int = R.layout.item_order) : RecyclerAdapter<OrderBean>(layoutResId) {

    /**
     * Indexed by orderStatus minus one, in step with titles; colors has one more entry than
     * titles, so status 6 finds a colour but no title.
     */
    private val colors = arrayListOf(Color.parseColor("#2DC888"),Color.parseColor("#8D71FF"),Color.parseColor("#F73D3D"),Color.parseColor("#8D71FF"),Color.parseColor("#FFA400"),Color.parseColor("#F73D3D"))
    private val bgRess = arrayListOf(R.drawable.shape_order_1,R.drawable.shape_order_2,R.drawable.shape_order_3)
    private val titles = arrayListOf("成交","未缴费","退订","弃单","退订审核中")


    override fun convert(helper: BaseViewHolder, item: OrderBean) {
        helper.apply {
            setText(R.id.createTimeTv,item.createTime)
            .setText(R.id.orderNumberTv,"ID: ${item.orderNumber}")
            .setText(R.id.customerNameTv,"客户：${item.customerName}")
            .setText(R.id.orderCostTv,"¥ ${item.orderCost}")

            // A null or blank name collapses the row with setGone(..., false) rather than leaving
            // an empty line.
            if (item.trailerName == null || item.trailerName!!.isBlank()){
                setGone(R.id.normalOrderNameTv,false)
            }else{
                setGone(R.id.normalOrderNameTv,true)
                setText(R.id.normalOrderNameTv,"挂：${item.trailerName}")
            }
            if (item.name == null || item.name!!.isBlank()){
                setGone(R.id.orderNameTv,false)
            }else{
                setGone(R.id.orderNameTv,true)
                setText(R.id.orderNameTv,"主：${item.name}")
            }

            val tv = getView<TextView>(R.id.orderStateTv)//状态
            val tvOverdue = getView<TextView>(R.id.overdueStateTv)//逾期状态
            val status = item.orderStatus
            try {
                // Clears the red background that the catch branch may have set when this view
                // showed an earlier item.
                tv.setBackgroundColor(Color.TRANSPARENT)
                // An overdue flag of "1" replaces the status label entirely, so the status index
                // is not read in that case.
                if (item.overdueStatus == "1"){
                    setVisible(R.id.overdueStateTv,true)
                    tv.text = "超期"
                    tv.setTextColor(Color.parseColor("#F73D3D"))
                }else{
                    setVisible(R.id.overdueStateTv,false)
                    // Status 1 maps to index 0. A status of 0 or below, or above 5, throws
                    // IndexOutOfBoundsException from one of these lookups and lands in the catch
                    // below.
                    val color = colors[status-1]
                    val title = titles[status-1]
                    tv.text = title
                    tv.setTextColor(color)
                }
            }catch ( e:Exception){
                e.printStackTrace()
                tv.text = "未知状态"
                tv.setBackgroundColor(Color.RED)
                tv.setTextColor(Color.WHITE)
            }
        }
    }
}
