/*
 * Puts each OfferNavBean's title on the item's button view; a null bean passes a null title.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean

class PopOfferInfoAdapter : BaseQuickAdapter<OfferNavBean, BaseViewHolder>(R.layout.item_pop_offer_info) {
    override fun convert(holder: BaseViewHolder?, bean: OfferNavBean?) {
        holder?.setText(R.id.button, bean?.title)
    }
}
