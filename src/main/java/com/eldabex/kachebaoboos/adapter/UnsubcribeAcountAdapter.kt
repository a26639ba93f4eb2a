/*
 * Binds each OrderCostBean to a receipt row that shows its type name, its order name and its
 * money.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.OrderCostBean

class UnsubcribeAcountAdapter : RecyclerAdapter<OrderCostBean>(R.layout.item_receive) {

    override fun convert(holder: BaseViewHolder?, item: OrderCostBean?) {
        // A null holder or item throws through !!, and the money is concatenated unformatted after
        // the received-yuan prefix.
        holder!!.setText(com.xiaoka.app.R.id.typeNameTv, item!!.typeName)
                .setText(com.xiaoka.app.R.id.orderNameTv, item.orderName)
                .setText(com.xiaoka.app.R.id.moneyTv, "已收￥" + item.money)
    }
}
