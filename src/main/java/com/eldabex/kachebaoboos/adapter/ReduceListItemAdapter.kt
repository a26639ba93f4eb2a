/*
 * Fills eight text fields of one truck row in a reduce list from a TruckResListBean, covering
 * identifiers and the real, received, uncollected, reduced and overdue amounts.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ReduceListChildBean

class ReduceListItemAdapter : RecyclerAdapter<ReduceListChildBean.TruckResListBean>(
    R.layout.item_reduce_list_detail
) {

    override fun convert(helper: BaseViewHolder?, item: ReduceListChildBean.TruckResListBean?) {
        // Both the helper and the item are non-null-asserted, so binding a null item throws
        // instead of leaving stale text in a recycled row.
        helper!!.setText(com.xiaoka.app.R.id.idNumberTv, item!!.truckNumber)
            .setText(com.xiaoka.app.R.id.truckNameTv, item.plateNumber)
            .setText(com.xiaoka.app.R.id.truckNumberTv, item.frameNumber)
            .setText(com.xiaoka.app.R.id.realPriceTv, item.money)
            .setText(com.xiaoka.app.R.id.receivedTv, item.realIncomeOrderMoney)
            .setText(com.xiaoka.app.R.id.toReceiveTv, item.uncollectedOrderMoney)
            .setText(com.xiaoka.app.R.id.reduceTv, item.totalDerateMoney)
            .setText(com.xiaoka.app.R.id.overdueTv, item.overdueOrderMoney)

    }


}
