/*
 * Shows truck sub-entries by name, reusing the bank sub-list row layout and writing each item's
 * name into its bankName text view.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckSubdBean

class TruckSubdAdapter : RecyclerAdapter<TruckSubdBean.ListBean>(R.layout.item_bank_subd_list) {
    override fun convert(holder: BaseViewHolder?, item: TruckSubdBean.ListBean?) {
        holder!!.setText(R.id.bankName, item?.name)
    }
}
