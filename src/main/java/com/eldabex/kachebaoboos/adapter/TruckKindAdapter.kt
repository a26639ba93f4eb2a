/*
 * Binds each truck-kind entry into the bank-list row layout, showing only its truckTypeName in the
 * bankName view.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckKindBean

class TruckKindAdapter : RecyclerAdapter<TruckKindBean.ListBean>(R.layout.item_bank_list) {

    override fun convert(helper: BaseViewHolder?, bean: TruckKindBean.ListBean?) {
        helper!!.setText(R.id.bankName, bean?.truckTypeName)
    }
}
