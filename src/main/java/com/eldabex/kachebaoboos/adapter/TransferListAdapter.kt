/*
 * Fills each transfer row with both driver names, the update time and the transfer amount.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TransferChildBean

class TransferListAdapter : RecyclerAdapter<TransferChildBean>(R.layout.item_tranfer) {

    override fun convert(helper: BaseViewHolder?, bean: TransferChildBean?) {
        // A null holder throws here. Null bean fields are passed on as null text.
        helper!!.setText(R.id.toNameTv, bean?.transferDriverName)
            .setText(R.id.tansferNameTv, bean?.driverName)
            .setText(R.id.dateTv, bean?.updateTime)
        // The price is set only when it is non-empty; otherwise the view is cleared.
        if(!bean?.transferAmount.isNullOrEmpty()){
            helper.setText(R.id.transferPriceTv, bean?.transferAmount)
        } else {
            // Clearing matters because rows are reused, and without it a row with no amount would
            // show an earlier row's amount.
            helper.setText(R.id.transferPriceTv, "")
        }
    }
}
