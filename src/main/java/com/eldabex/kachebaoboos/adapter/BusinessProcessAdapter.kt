/*
 * Binds business process entries to rows showing name, start time, optional deadline, owner,
 * vehicle plates and two colored status labels. Status codes arrive as numeric strings and index
 * parallel text and color tables, whose slot 0 is a placeholder so that a code maps straight to
 * its entry. Vehicle text is written twice: a generic plate line first, then a category line that
 * replaces it for categories 1 to 4.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BusinessProcessBean

class BusinessProcessAdapter : RecyclerAdapter<BusinessProcessBean.BusinessDetailBean>(R.layout.item_business_process) {
    /**
     * payTypes and payColors are paired by index: pay state 1 is 未缴费 in red, 2 is 费用已结清 in green
     * and 3 is 费用未结清 in orange.
     */
    private val payTypes: Array<String> = arrayOf("", "未缴费", "费用已结清", "费用未结清")
    private val payColors: ArrayList<Int> = arrayListOf(0, Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"), Color.parseColor("#FFA400"))
    /**
     * costTypes and stateColors are paired the same way for business states 1 to 5; for example
     * state 5 shows 已完结 in green, state 2 shows red, and states 1, 3 and 4 show orange.
     */
    private val costTypes: Array<String> = arrayOf("", "待审批", "已驳回", "待办理", "办理中", "已完结")
    private val stateColors: ArrayList<Int> = arrayListOf(0, Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"),
            Color.parseColor("#FFA400"), Color.parseColor("#FFA400"), Color.parseColor("#2DC888"))

    override fun convert(holder: BaseViewHolder?, item: BusinessProcessBean.BusinessDetailBean?) {
        holder!!.setText(R.id.nameTv, item!!.businessName)
                .setText(R.id.timeTv, "发起时间：" + item.createTime)
        if (!item.endDate.isNullOrBlank()) {
            holder.setVisible(R.id.jieTv, true)
                    .setText(R.id.jieTv, "截至时间：" + item.endDate)
            // Any state other than "1" greys the deadline; "1" gets the layout's own colors back,
            // as a recycled row may have been greyed.
            if (item.endDateSate.isNullOrBlank() || item.endDateSate != "1") {
                holder.setBackgroundColor(R.id.jieTv, Color.parseColor("#EEEEEE"))
                holder.setTextColor(R.id.jieTv, Color.parseColor("#838B9D"))
            } else {
                holder.setBackgroundColor(R.id.jieTv, Color.TRANSPARENT)
                holder.setTextColor(R.id.jieTv, Color.parseColor("#333333"))
            }
        } else {
            holder.setVisible(R.id.jieTv, false)
        }
        if (item.driverName.isNullOrBlank()) {
            holder.setText(R.id.driverNameTv, "车主：暂无")
        } else {
            holder.setText(R.id.driverNameTv, "车主：" + item.driverName)
        }
        // Generic plate line: with a trailer plate it shows plate|trailer, otherwise the plate or
        // a no-plate notice; only categories outside 1 to 4 keep this text.
        if (!item.plateNumberGua.isNullOrEmpty()) {
            holder.setText(R.id.truckInfoTv, item.plateNumber + "|" + item.plateNumberGua)
        } else {
            if (item.plateNumber.isNullOrBlank()) {
                holder.setText(R.id.truckInfoTv, "车辆：暂无车牌号")
            } else {
                holder.setText(R.id.truckInfoTv, item.plateNumber)
            }
        }
        // Categories 1 and 4 show only the main plate and category 2 only the trailer plate; for
        // example category 2 with trailer plate X shows 车辆：X.
        when (item.vehicleCategory) {
            "1", "4" -> {
                if (item.plateNumber.isNullOrBlank()) {
                    holder.setText(R.id.truckInfoTv, "车辆：暂无车牌号")
                } else {
                    holder.setText(R.id.truckInfoTv, "车辆：" + item.plateNumber)
                }
            }
            "2" -> {
                if (!item.plateNumberGua.isNullOrEmpty()) {
                    holder.setText(R.id.truckInfoTv, "车辆：" + item.plateNumberGua)
                } else {
                    holder.setText(R.id.truckInfoTv, "车辆：暂无车牌号")
                }
            }
            "3" -> {
                // Missing plates are replaced in the bean itself, so the placeholder stays on the
                // item and later binds read it as a plate value.
                if (item.plateNumberGua.isNullOrEmpty()) {
                    item.plateNumberGua = "暂无车牌号"
                }
                if (item.plateNumber.isNullOrBlank()) {
                    item.plateNumber = "暂无车牌号"
                }
                holder.setText(R.id.truckInfoTv, "车辆：" + item.plateNumber + " | " + item.plateNumberGua)
            }
        }
        // Both status texts are cleared first so a reused row never keeps the previous item's
        // status when this item's code is empty or out of range.
        holder.setText(R.id.payStateTv, "")
        holder.setText(R.id.businessStateTv, "")
        if (!item.payState.isNullOrEmpty()) {
            // Codes outside 1 to 3 leave the view empty, since its text is cleared above.
            if (item.payState.toInt() > 0 && item.payState.toInt() < 4) {
                holder.setText(R.id.payStateTv, payTypes[item.payState.toInt()])
                holder.setTextColor(R.id.payStateTv, payColors[item.payState.toInt()])
            }
        }
        if (!item.businessState.isNullOrEmpty()) {
            // Same rule as the pay state: only codes 1 to 5 set the text and color.
            if (item.businessState.toInt() > 0 && item.businessState.toInt() < 6) {
                holder.setText(R.id.businessStateTv, costTypes[item.businessState.toInt()])
                holder.setTextColor(R.id.businessStateTv, stateColors[item.businessState.toInt()])
            }
        }
    }
}
