/*
 * Binds a vehicle's finance summary row: plate and frame numbers with placeholders when blank,
 * owner and ID with text prefixes, and the three money fields as given.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FinanceBean

class FinanceAdapter : RecyclerAdapter<FinanceBean>(R.layout.item_finance) {

    override fun convert(helper: BaseViewHolder, bean: FinanceBean?) {
        val plateNumber = bean!!.plateNumber
        // A blank or whitespace-only plate shows the placeholder; the same rule applies to the
        // frame number below.
        helper.setText(com.xiaoka.app.R.id.plateNumberTv, if (plateNumber.isBlank()) "暂无车牌号" else plateNumber)

        val frameNumber = bean.frameNumber
        helper.setText(com.xiaoka.app.R.id.frameNumberTv, if (frameNumber.isBlank()) "暂无车辆识别代号" else frameNumber)

        helper.setText(com.xiaoka.app.R.id.driverNameTv, "车主：" + bean.driverName)
            .setText(com.xiaoka.app.R.id.idTv, "ID:" + bean.truckNumber)
            .setText(com.xiaoka.app.R.id.moneySumTv, bean.moneySum)
            .setText(com.xiaoka.app.R.id.uncollectedOrderMoneyTv, bean.uncollectedOrderMoney)
            .setText(com.xiaoka.app.R.id.overdueOrderMoneyTv, bean.overdueOrderMoney)
    }
}
