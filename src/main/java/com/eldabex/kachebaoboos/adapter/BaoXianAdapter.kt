package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.d_2
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaoXianBean

class BaoXianAdapter : RecyclerAdapter<BaoXianBean>(R.layout.item_bao_xian) {
    /**
     * Binds no data; rows show the layout as it is.
     */
    override fun convert(helper: d_2?, bean: BaoXianBean?) {

    }
}
