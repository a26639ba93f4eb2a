/*
 * Lists FeiYongBean rows in item_fei_yong or a passed layout; convert binds nothing, leaving
 * layout defaults.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FeiYongBean

class FeiYongAdapter( layoutResId:Int=R.layout.item_fei_yong):RecyclerAdapter<FeiYongBean>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: FeiYongBean) {
    }
}
