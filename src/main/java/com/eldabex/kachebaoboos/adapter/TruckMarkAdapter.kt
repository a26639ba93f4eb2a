/*
 * Shows truck brand-model entries, writing each item's brandModel into the bankName text view of
 * the reused bank list row.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckMarkBean

class TruckMarkAdapter : RecyclerAdapter<TruckMarkBean.ListBean>(R.layout.item_bank_list) {
    override fun convert(holder: BaseViewHolder?, item: TruckMarkBean.ListBean?) {

        holder!!.setText(R.id.bankName, item?.brandModel)
    }
}
