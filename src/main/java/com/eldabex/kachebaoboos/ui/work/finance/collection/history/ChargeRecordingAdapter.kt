/*
 * Binds one charge record per row, filling time, collector, driver and vehicle text from a
 * PageBase, and showing or hiding the truck and trailer lines by their ids.
 */
package com.eldabex.kachebaoboos.ui.work.finance.collection.history

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter

class ChargeRecordingAdapter : RecyclerAdapter<PageBase>(R.layout.item_charge_recording) {
    override fun convert(helper: BaseViewHolder?, base: PageBase?) {
        // An empty plate or frame number is replaced by its placeholder text. The trailer and
        // truck lines are each toggled by whether their id, with null read as 0, is above zero.
        helper?.setText(R.id.tvTime, base?.createTime)
                ?.setText(R.id.tvChargePeople, "催收人：${base?.osName}")
                ?.setText(R.id.tvName, base?.driverName)
                ?.setText(R.id.tvPhone, base?.driverPhoneNumber)
                ?.setText(R.id.tvChargeRecord, "${if (base?.plateNumber != "") base?.plateNumber else "暂无车牌号"}    ${if (base?.frameNumber != "") base?.frameNumber else "暂无车辆识别代码"}")
                ?.setText(R.id.tvTrailer, "${if (base?.trailerPlateNumber != "") base?.trailerPlateNumber else "暂无车牌号"}    ${if (base?.trailerFrameNumber != "") base?.trailerFrameNumber else "暂无车辆识别代码"}")
                ?.setGone(R.id.tvTrailer, (base?.trailerId ?: 0) > 0)
                ?.setGone(R.id.tvChargeRecord, (base?.truckId ?: 0) > 0)
    }
}
