/*
 * Binds one customer offer report per row: time, a status label shown only when status is "1",
 * customer name and phone, and tvOffer, visible only when type is 1. Each bind builds a new
 * GeneralReportChildAdapter for the nested list, after copying the parent's vehicleCategory ("1"
 * or "2") onto every child Info and sorting the children by that field. Tapping any child row
 * opens OfferDetailActivity with the parent id; inside QuotationLibraryActivity it first stores
 * the customer id, or an empty one when isCustomer is false. Tapping the phone text dials the
 * customer phone.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferList
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.OfferDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.QuotationLibraryActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.Prefrence

class GeneralReportAdapter(val type: Int = 0, private val isCustomer: Boolean = false) :
    RecyclerAdapter<OfferList>(R.layout.item_general_report) {
    override fun convert(d_: BaseViewHolder?, item: OfferList?) {
        d_?.let {
            it.setText(R.id.tvTime, item?.time)
                .setText(R.id.tvState, if (item?.status == "1") "草稿" else "")
                .setTextColor(
                    R.id.tvState,
                    if (item?.status == "1") {
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_F78400
                        )
                    } else {
                        // Colour 0 is fully transparent in ARGB, so a row that is not a draft gets
                        // an empty label with no visible colour.
                        0
                    }
                )
                .setVisible(R.id.tvOffer, type == 1)
                .setText(R.id.tvCustomer, item?.customerName)
                .setText(R.id.tvPhone, item?.customerPhone)
        }
        val reportChildAdapter = GeneralReportChildAdapter()
        d_?.getView<RecyclerView>(R.id.rcvReportChild)?.adapter = reportChildAdapter
        // Children keep their own vehicleCategory when the parent's is neither "1" nor "2"; for
        // example, a parent with "2" turns every child into "2", which then picks the tag each
        // child row shows.
        item?.list?.let {
            it.forEach {info ->
                if (item.vehicleCategory == "1") {
                    info.vehicleCategory = "1"
                } else if (item.vehicleCategory == "2") {
                    info.vehicleCategory = "2"
                }
            }
        }
        // sortBy reorders the item's own list in place, so setNewData gets that same order; the
        // strings compare lexically, so "1" rows come before "2" rows.
        item?.list?.sortBy {info -> info.vehicleCategory  }
        reportChildAdapter.setNewData(item?.list)
        reportChildAdapter.setOnItemClickListener { adapter, view, position ->
            if (mContext is QuotationLibraryActivity) {
                if (isCustomer) {
                    Prefrence.setCustomerId(item?.customerId.toString())
                } else {
                    Prefrence.setCustomerId("")
                }
            }
            // A null id opens the detail screen with 0.
            OfferDetailActivity.start(mContext, item?.id ?: 0)
        }
        d_?.getView<TextView>(R.id.tvPhone)?.let {
            ClickUtil.click(it) {
                PhoneUtil.dial(mContext, item?.customerPhone)
            }
        }
    }
}
