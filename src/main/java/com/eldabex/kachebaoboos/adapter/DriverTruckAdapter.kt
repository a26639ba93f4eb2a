/*
 * Binds one truck row per DriverTruckBean. Plate and frame number fall back to placeholder text,
 * the amounts to collect and overdue get fixed prefixes, and vehicleState picks the state label
 * and its background color.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DriverTruckBean

class DriverTruckAdapter(layoutResId: Int = R.layout.item_drivr_truckinfo) :
    RecyclerAdapter<DriverTruckBean>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: DriverTruckBean) {

        val stateTv: TextView = helper.getView<TextView>(R.id.stateTv)

        // A null or blank plate shows the placeholder.
        if (item.plateNumber != null) {
            item.plateNumber.let {
                helper.setText(R.id.plateNumberTv, if (it.isBlank()) "暂无车牌号" else it)
            }
        } else {
            helper.setText(R.id.plateNumberTv, "暂无车牌号")
        }
        // This uses the same fallback as the plate: a null, empty or blank frame number shows the
        // placeholder.
        if (item.frameNumber != null) {
            item.frameNumber.let {
                helper.setText(R.id.frameNumberTv, if (it.isNullOrBlank()) "暂无车辆识别代号" else it)
            }
        } else {
            helper.setText(R.id.frameNumberTv, "暂无车辆识别代号")
        }

        // Amounts are inserted as they are, so a null value prints as "null".
        helper.setText(R.id.toReceiveTv, "待收：${item.uncollectedOrderMoney}")
        helper.setText(R.id.overdueTv, "逾期：${item.overdueOrderMoney}")

        // Only 0, 1 and 9 are handled. Any other value leaves stateTv's text and background as
        // they already were.
        if (item.vehicleState == 0) {
            stateTv.text = "运营中"
            stateTv.setBackgroundColor(Color.parseColor("#ff2dc888"))
        } else if (item.vehicleState == 1) {
            stateTv.text = "已注销"
            stateTv.setBackgroundColor(Color.parseColor("#ff3433"))
        } else if (item.vehicleState == 9) {
            stateTv.text = "未归档"
            stateTv.setBackgroundColor(Color.parseColor("#F5A623"))
        }
    }
}
