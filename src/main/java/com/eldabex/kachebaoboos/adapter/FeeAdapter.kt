/*
 * Lists QuotationFeeBean rows in item_fee; convert binds no item data, so rows show layout
 * defaults.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationFeeBean

class FeeAdapter : RecyclerAdapter<QuotationFeeBean>(R.layout.item_fee) {
    override fun convert(helper: BaseViewHolder?, bean: QuotationFeeBean?) {
    }
}
