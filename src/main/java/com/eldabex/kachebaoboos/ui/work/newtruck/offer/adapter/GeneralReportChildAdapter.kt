/*
 * Renders one vehicle line inside a report card: a tag chosen by vehicleCategory, a payment badge
 * chosen by mode, and the vehicle name, with placeholder text when the name is null or empty.
 * GeneralReportAdapter creates one instance per parent row and fills it with that row's children,
 * already stamped with the parent's category and sorted. The vertical padding depends on how many
 * rows the list holds and where this row sits.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.Info
import com.misatix.baselibrary.util.ScreenUtil as DensityUtils

class GeneralReportChildAdapter : RecyclerAdapter<Info>(R.layout.item_general_report_child) {
    /**
     * 12dp converted to pixels on first access inside convert, then reused for every later row.
     */
    private val px by lazy { DensityUtils.dp2px(mContext, 12f) }

    override fun convert(d_: BaseViewHolder?, item: Info?) {
        // Views are recycled, so a category other than "1" or "2" (including "4") hides the tag.
        when (item?.vehicleCategory) {
            "1" -> {
                d_?.setVisible(R.id.tvMainTag, true)?.setText(R.id.tvMainTag, "主")?.setTextColor(
                    R.id.tvMainTag,
                    ContextCompat.getColor(mContext, R.color.white)
                )?.setBackgroundRes(R.id.tvMainTag, R.drawable.shape_blue_radius_2)
            }

            "2" -> {
                d_?.setVisible(R.id.tvMainTag, true)?.setText(R.id.tvMainTag, "挂")?.setTextColor(
                    R.id.tvMainTag,
                    ContextCompat.getColor(mContext, R.color.white)
                )?.setBackgroundRes(R.id.tvMainTag, R.drawable.shape_ffa400_radius_2)
            }
            "4" -> {
                d_?.setVisible(R.id.tvMainTag, false)
            }
            else -> {
                d_?.setVisible(R.id.tvMainTag, false)
            }
        }
        // Only an empty mode hides tvPaymentType; "1" and "2" make it visible again, so a
        // recycled view is shown for a later "1" or "2" row.
        when (item?.mode) {
            "1" -> {
                d_?.setVisible(R.id.tvPaymentType, true)?.setText(R.id.tvPaymentType, "全款")?.setTextColor(
                    R.id.tvPaymentType,
                    ContextCompat.getColor(mContext, R.color.green)
                )?.setBackgroundRes(
                    R.id.tvPaymentType,
                    R.drawable.shape_stroke_2dc888_radius
                )
            }
            "2" -> {
                d_?.setVisible(R.id.tvPaymentType, true)?.setText(R.id.tvPaymentType, "贷款")?.setTextColor(
                    R.id.tvPaymentType,
                    ContextCompat.getColor(mContext, R.color.color_FFA400)
                )?.setBackgroundRes(
                    R.id.tvPaymentType,
                    R.drawable.shape_stroke_ffa400_radius
                )
            }
            "" -> {
                d_?.setVisible(R.id.tvPaymentType, false)
            }
        }
        // A null or empty name shows the fixed placeholder text instead.
        d_?.setText(R.id.tvMainVehicle, if (item?.name.isNullOrEmpty()) "未填写" else item?.name)
        // One row gets 12dp above and below. With two rows, the first gets top and bottom and the
        // second only bottom, so the gap between them is a single 12dp; for example, px = 36 on a
        // density-3 screen gives 36, row, 36, row, 36. With three or more rows the padding is not
        // set here, so it stays as inflated or as last set on a recycled view.
        if (data.size == 1) {
            d_?.itemView?.setPadding(0, px, 0, px)
        } else if (data.size == 2) {
            // layoutPosition is the row's current index in the layout, so only the top row gets
            // the extra top padding.
            if (d_?.layoutPosition == 0) {
                d_.itemView.setPadding(0, px, 0, px)
            } else {
                d_?.itemView?.setPadding(0, 0, 0, px)
            }
        }
    }

}
