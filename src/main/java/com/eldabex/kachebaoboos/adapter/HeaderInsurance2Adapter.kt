/*
 * Shows the second insurance header layout for each String item without binding any item data.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R

class HeaderInsurance2Adapter :
    RecyclerAdapter<String>(R.layout.item_header2_insurance) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
    }
}
