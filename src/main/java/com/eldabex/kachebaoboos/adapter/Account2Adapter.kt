/*
 * RecyclerView adapter that inflates item_account2 for each AccountBean, with a convert that
 * writes nothing into the row.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AccountBean

@Suppress("UNUSED_PARAMETER")
class Account2Adapter : RecyclerAdapter<AccountBean>(R.layout.item_account2){
    override fun convert(helper: BaseViewHolder?, bean: AccountBean?) {
    }

}
