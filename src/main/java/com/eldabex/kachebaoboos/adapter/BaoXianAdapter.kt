/*
 * Binds BaoXianBean rows to item_bao_xian; convert leaves each view as the layout inflates it.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaoXianBean

class BaoXianAdapter : RecyclerAdapter<BaoXianBean>(R.layout.item_bao_xian) {
    override fun convert(helper: BaseViewHolder?, bean: BaoXianBean?) {

    }
}
