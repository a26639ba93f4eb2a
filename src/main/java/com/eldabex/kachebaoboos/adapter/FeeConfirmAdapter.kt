/*
 * Binds fee confirmation rows: name, time, amount, owner, vehicle plates chosen by
 * vehicleCategory, and a coloured order-state label. Holders are marked non-recyclable, so fields
 * left unset for a row keep their layout defaults rather than another row's values.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FeeConfirmBean

class FeeConfirmAdapter : RecyclerAdapter<FeeConfirmBean.BusinessDetailBean>(R.layout.item_fee_confirm) {

    /**
     * Index 0 is a placeholder so orderState 1 to 3 can index this and stateColors directly; e.g.
     * "2" gives costTypes[2] with colour #F73D3D.
     */
    private val costTypes = arrayOf("", "待确认", "已取消", "已确认")

    private val stateColors = arrayListOf(
        0,
        Color.parseColor("#FFA400"),
        Color.parseColor("#F73D3D"),
        Color.parseColor("#2DC888")
    )

    override fun convert(helper: BaseViewHolder?, bean: FeeConfirmBean.BusinessDetailBean?) {
        helper!!.setText(com.xiaoka.app.R.id.nameTv, bean!!.name)
            .setText(com.xiaoka.app.R.id.timeTv, bean.createTime)

        // An empty amount leaves moneyTv untouched.
        if (!bean.realAmount.isNullOrEmpty()) {
            helper.setText(com.xiaoka.app.R.id.moneyTv, "￥" + bean.realAmount)
        }

        if (bean.driverName.isNullOrBlank()) {
            helper.setText(com.xiaoka.app.R.id.driverNameTv, "车主：暂无")
        } else {
            helper.setText(com.xiaoka.app.R.id.driverNameTv, "车主：" + bean.driverName)
        }

        // Categories 1 and 4 show plateNumber, 2 shows plateNumberGua, 3 shows both joined by " |
        // "; any other category leaves truckInfoTv unset.
        when (bean.vehicleCategory) {
            1, 4 -> {
                if (!bean.plateNumber.isNullOrBlank()) {
                    helper.setText(com.xiaoka.app.R.id.truckInfoTv, "车辆：" + bean.plateNumber)
                } else {
                    helper.setText(com.xiaoka.app.R.id.truckInfoTv, "车辆：暂无车牌号")
                }
            }
            3 -> {
                // Writes the placeholder into the bean itself, so the item keeps it after binding.
                if (bean.plateNumberGua.isNullOrEmpty()) {
                    bean.plateNumberGua = "暂无车牌号"
                }
                if (bean.plateNumber.isNullOrBlank()) {
                    bean.plateNumber = "暂无车牌号"
                }
                helper.setText(com.xiaoka.app.R.id.truckInfoTv, "车辆：" + bean.plateNumber + " | " + bean.plateNumberGua)
            }
            2 -> {
                if (!bean.plateNumberGua.isNullOrEmpty()) {
                    helper.setText(com.xiaoka.app.R.id.truckInfoTv, "车辆：" + bean.plateNumberGua)
                } else {
                    helper.setText(com.xiaoka.app.R.id.truckInfoTv, "车辆：暂无车牌号")
                }
            }
        }

        if (!bean.orderState.isNullOrEmpty()) {
            // orderState must be numeric, as toInt throws NumberFormatException otherwise; values
            // outside 1..3 leave the label unset.
            if (bean.orderState.toInt() in 1..3) {
                helper.setText(R.id.businessStateTv, costTypes[bean.orderState.toInt()])
                val color = stateColors[bean.orderState.toInt()]
                helper.setTextColor(R.id.businessStateTv, color)
            }
        }

        helper.setIsRecyclable(false)
    }
}
