/*
 * Supplies rows of the first insurance header layout; convert binds nothing, so each row shows the
 * layout as inflated.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.Header1InsuranceBean

class HeaderInsurance1Adapter :
    RecyclerAdapter<Header1InsuranceBean>(R.layout.item_header1_insurance) {
    override fun convert(helper: BaseViewHolder?, item: Header1InsuranceBean?) {
    }
}
