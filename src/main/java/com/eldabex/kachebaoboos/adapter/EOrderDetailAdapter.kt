/*
 * Binds one business entry of an order detail: its name, the responsible person, an end-date chip
 * and a coloured state label. costTypes and stateColors are parallel tables indexed by
 * businessState, with index 0 as the empty fallback.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OrderBusinessBean

class EOrderDetailAdapter : RecyclerAdapter<OrderBusinessBean.DetailBean>(R.layout.item_ee_order_detail) {
    /**
     * Entries 1 to 6 are the labels for businessState 1 to 6; index 0 is used for any other value.
     */
    private val costTypes = arrayOf("", "业务发起待审", "业务发起已驳回", "待办理", "办理中", "已完结", "已撤回")
    /**
     * Gives the text colour for the costTypes entry at the same index; for example, businessState
     * "2" gets costTypes[2] in #F73D3D.
     */
    private val stateColors = arrayListOf(0, Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"),
        Color.parseColor("#FB7171"),Color.parseColor("#FFA400"),
        Color.parseColor("#2DC888"), Color.parseColor("#8D71FF"))

    override fun convert(helper: BaseViewHolder?, item: OrderBusinessBean.DetailBean?) {
        helper!!.setText(R.id.nameTv, item?.businessName )
            .setText(R.id.renNameTv, "负责人：${item?.conductPeopleName}")


        // A null or blank endDate shows a dash on the grey style.
        if (item?.endDate.isNullOrBlank()){
            helper.setText(R.id.endDateTv, "截至时间：-")
            helper.setBackgroundColor(R.id.endDateTv, Color.parseColor("#EEEEEE"))
            helper.setTextColor(R.id.endDateTv, Color.parseColor("#838B9D"))
        }else{
            helper.setText(R.id.endDateTv, "截至时间：${item?.endDate}")

            // Only endDateSate "1" gets the layout's own colours back; every other value turns the
            // row grey.
            if (item?.endDateSate.isNullOrBlank() || item?.endDateSate != "1"){
                helper.setBackgroundColor(R.id.endDateTv, Color.parseColor("#EEEEEE"))
                helper.setTextColor(R.id.endDateTv, Color.parseColor("#838B9D"))
            } else {
                helper.setBackgroundColor(R.id.endDateTv, Color.TRANSPARENT)
                helper.setTextColor(R.id.endDateTv, Color.parseColor("#333333"))
            }
        }

        // Null, blank, zero, negative or 7-and-above values show the empty label and return
        // without setting a text colour, so the state keeps the layout's colour.
        if (item?.businessState.isNullOrBlank() || item!!.businessState!!.toInt() <= 0 || item.businessState!!.toInt() >= 7) {
            helper.setText(R.id.stateTv, costTypes[0])
            return
        }

        helper.setText(R.id.stateTv, costTypes[item!!.businessState!!.toInt()])
        val costStateColor = stateColors[item.businessState!!.toInt()]
        helper.setTextColor(R.id.stateTv, costStateColor)
    }
}
