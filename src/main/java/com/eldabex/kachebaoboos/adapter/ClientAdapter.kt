/*
 * Shows each ClientBean as one row, putting its name into nameTv.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ClientBean

class ClientAdapter :
    RecyclerAdapter<ClientBean>(R.layout.item_client) {
    override fun convert(helper: BaseViewHolder, item: ClientBean) {
        helper.setText(R.id.nameTv, item.name)
    }

}
