/*
 * RecyclerView adapter that hands each NamePriceBean to the AddCostView inside its row, leaving
 * the rendering to that view.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.NamePriceBean
import com.eldabex.kachebaoboos.view.AddCostView

class AddCostAdapter(layoutId: Int = R.layout.item_add_cost) : RecyclerAdapter<NamePriceBean>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: NamePriceBean) {

        val addCostView = helper.getView<AddCostView>(R.id.addCostView)
        // Assigning data on every bind keeps a recycled AddCostView from showing the previous
        // item's values.
        addCostView.data = item
    }
}
