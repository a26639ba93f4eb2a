/*
 * Binds DaiBanBean items to item_dai_ban rows, with convert leaving each row unchanged.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.DaiBanBean

class DaiBanAdapter : RecyclerAdapter<DaiBanBean>(R.layout.item_dai_ban) {

    override fun convert(helper: BaseViewHolder?, bean: DaiBanBean?) {

    }
}
