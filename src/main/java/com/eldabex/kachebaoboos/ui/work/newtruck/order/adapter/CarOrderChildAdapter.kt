/*
 * Binds one quotation row inside an order card: a category tag, an optional second tag and name,
 * the price, the deposit with a yen sign, and a colored deposit-status badge. It then gives the
 * row full width with a 14dp top margin. Which tags are drawn depends first on the category fixed
 * for the whole adapter at construction, and it falls back to per-row categories only when that
 * category is "3". The second tag and name are filled only when the parent adapter has copied them
 * onto the row.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.OfferData
import com.misatix.baselibrary.util.ScreenUtil as DensityUtils

class CarOrderChildAdapter(val vehicleCategory: String) :
    RecyclerAdapter<OfferData>(R.layout.item_car_order_child) {

    /**
     * Resolved on first bind, when mContext is available, as 14dp converted to pixels for the
     * row's top margin.
     */
    private val px by lazy {
        DensityUtils.dp2px(mContext, 14f)
    }

    override fun convert(holder: BaseViewHolder?, item: OfferData?) {

        // Categories "1" and "2" give every row the same tag and do not touch the gp group, and
        // any value other than "1", "2" or "3" sets no tag at all.
        when (vehicleCategory) {
            "1" -> {
                holder?.setText(com.xiaoka.app.R.id.tvTag, "主")
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvTag, R.drawable.shape_blue_radius_2
                    )
            }
            "2" -> {
                holder?.setText(com.xiaoka.app.R.id.tvTag, "挂")
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvTag, R.drawable.shape_ffa400_radius_2
                    )
            }
            "3" -> {
                when (item?.vehicleCategory) {
                    "1" -> {
                        holder?.setText(com.xiaoka.app.R.id.tvTag, "主")
                            ?.setBackgroundRes(
                                com.xiaoka.app.R.id.tvTag, R.drawable.shape_blue_radius_2
                            )
                    }
                    "2" -> {
                        holder?.setText(com.xiaoka.app.R.id.tvTag, "挂")
                            ?.setBackgroundRes(
                                com.xiaoka.app.R.id.tvTag, R.drawable.shape_ffa400_radius_2
                            )
                    }
                    else -> {
                    }
                }
                // Here setGone(id, true) shows the view, so the gp group appears only when
                // vehicleCategory1 is "1" or "2". For example, a lone quotation with no copied
                // second category hides it.
                when (item?.vehicleCategory1) {
                    "1" -> {
                        holder?.setGone(com.xiaoka.app.R.id.gp, true)
                        holder?.setText(R.id.tvTag1, "主")
                            ?.setBackgroundRes(
                                R.id.tvTag1, R.drawable.shape_blue_radius_2
                            )
                    }
                    "2" -> {
                        holder?.setGone(com.xiaoka.app.R.id.gp, true)
                        holder?.setText(R.id.tvTag1, "挂")
                            ?.setBackgroundRes(
                                R.id.tvTag1, R.drawable.shape_ffa400_radius_2
                            )
                    }
                    else -> {
                        holder?.setGone(com.xiaoka.app.R.id.gp, false)
                    }
                }
            }
            else -> {
            }
        }

        // A null name1, the case when the parent copied nothing, leaves tvName1 empty.
        holder?.setText(com.xiaoka.app.R.id.tvName, item?.name)
            ?.setText(R.id.tvName1, item?.name1)
            ?.setText(R.id.tvPrices, item?.money)
            ?.setText(
                com.xiaoka.app.R.id.tvDeposit, "¥" + if (item?.deposit.isNullOrEmpty()) {
                    "0.00"
                } else {
                    item?.deposit
                }
            )

        // Making the badge visible first matters because rows are recycled: a holder hidden for an
        // unknown status would otherwise stay hidden for the next row that has a valid status.
        holder?.setGone(com.xiaoka.app.R.id.tvState, true)
        // Codes 1 to 5 each set text, color and outline together, and any other code hides the
        // badge.
        when (item?.depositStatus) {
            "1" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "未缴费")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_fb7171))
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvState, R.drawable.shape_stroke_fb7171_radius
                    )
            }
            "2" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "已结清")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.green))
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvState, R.drawable.shape_stroke_green_radius
                    )
            }
            "3" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "未结清")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_FFA400))
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvState, R.drawable.shape_stroke_ffa400_radius
                    )
            }
            "4" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "逾期已结清")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_FFA400))
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvState, R.drawable.shape_stroke_ffa400_radius
                    )
            }
            "5" -> {
                holder?.setText(com.xiaoka.app.R.id.tvState, "已退款")
                    ?.setTextColor(com.xiaoka.app.R.id.tvState, ContextCompat.getColor(mContext, R.color.color_4a5168))
                    ?.setBackgroundRes(
                        com.xiaoka.app.R.id.tvState, R.drawable.shape_stroke_4a5168_radius
                    )
            }
            else -> {
                holder?.setGone(com.xiaoka.app.R.id.tvState, false)
            }
        }

        // A new params object is built on every bind and replaces the item view's params, forcing
        // full width, wrapped height and the 14dp top margin between rows.
        val layoutParam =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParam.topMargin = px
        holder?.itemView?.layoutParams = layoutParam
    }
}
