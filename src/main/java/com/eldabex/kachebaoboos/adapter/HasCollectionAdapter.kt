/*
 * Fills each collection row with the driver, account balance, main vehicle, optional trailer,
 * overdue and uncollected amounts and ID, substituting fixed placeholder text whenever a field is
 * null or empty.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.HasCollectionBean
import com.eldabex.kachebaoboos.util.StringJudge

class HasCollectionAdapter :
    RecyclerAdapter<HasCollectionBean.CollectionChildBean>(R.layout.item_has_collection) {
    override fun convert(helper: BaseViewHolder?, data: HasCollectionBean.CollectionChildBean?) {

        if (helper == null) return
        if (data == null) return

        // The phone is appended in parentheses only when present, so a name with phone 123 shows
        // as name(123); with no name the placeholder is shown and the phone is dropped.
        helper.setText(R.id.driverNameTv, if (data.driverName.isNullOrEmpty()) "暂无车主" else data.driverName + if (data.driverPhoneNumber.isNullOrEmpty()) "" else "(${data.driverPhoneNumber})")
        helper.setText(R.id.accountTv, "账户余额：${data.money}")
        helper.setText(R.id.mainTruckNameTv, if (data.plateNumber.isNullOrEmpty()) "暂无车牌号" else data.plateNumber)
        helper.setText(R.id.mainTruckNumTv, if (data.frameNumber.isNullOrEmpty()) "暂无车辆识别代号" else data.frameNumber)

        if (data.trailerId == 0) {
            //没有副车
            helper.setGone(R.id.normalContainer,false)
        } else {
            //有副车
            helper.setText(R.id.normalTruckNameTv, if (data.trailerPlateNumber.isNullOrEmpty()) "暂无车牌号" else data.trailerPlateNumber)
            helper.setText(R.id.normalTruckNumTv, if (data.trailerFrameNumber.isNullOrEmpty()) "暂无车辆识别代号" else data.trailerFrameNumber)
        }
        // When StringJudge.isNullEmptyZero accepts overdueNumber a zero amount is shown; otherwise
        // an amount of 120.00 over 3 days reads 逾期：120.00 (3天).
        helper.setText(
            R.id.overdueDaysTv,
            if (StringJudge.isNullEmptyZero(data.overdueNumber)) "逾期：0.00" else "逾期：" + data.overdueOrderMoney + " (${data.overdueNumber}天)"
        )
        helper.setText(
            R.id.hasReceivedTv,
            if (data.uncollectedOrderMoney.isNullOrEmpty()) "已出账待收：0.00" else "已出账待收：${data.uncollectedOrderMoney}"
        )

        helper.setText(
            R.id.idTv,
            if (data.truckNumber.isNullOrEmpty()) "ID：暂无" else "ID:${data.truckNumber}"
        )
        // Holders are marked non-recyclable, so visibility changes made here are not carried over
        // to another item.
        helper.setIsRecyclable(false)
    }
}
