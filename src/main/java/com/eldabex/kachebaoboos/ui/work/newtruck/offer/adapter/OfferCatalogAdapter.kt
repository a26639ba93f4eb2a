/*
 * Shows each navigation entry's title in tvName and bolds it when the title is one of five section
 * headings.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean

class OfferCatalogAdapter : RecyclerAdapter<OfferNavBean>(R.layout.item_offer_catalog) {
    override fun convert(holder: BaseViewHolder?, bean: OfferNavBean?) {
        holder?.setText(R.id.tvName, bean?.title)

        val tvName = holder?.getView<TextView>(R.id.tvName)

        // The else branch resets the weight to normal, so a recycled view does not stay bold.
        if (bean?.title in listOf("主车支付方案", "挂车支付方案", "主车报价", "挂车报价", "支付方案")) {
            tvName?.setTypeface(Typeface.DEFAULT_BOLD)

        } else {
            tvName?.setTypeface(Typeface.DEFAULT)
        }
    }
}
