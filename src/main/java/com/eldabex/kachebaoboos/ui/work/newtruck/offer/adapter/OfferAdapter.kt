/*
 * Renders the quotation sheet as a list with two row types. Type 1 rows show a quotation plan in a
 * PlanView, and type 2 rows show a payment plan in a PlanView. The step badges and connector lines
 * take their look from adapter-wide states set through the constructor or setState. Each row's
 * status text and label come from its own OfferInfo. Taps on a PlanView read back the tag set
 * during binding and the adapter states, then forward them to the single listener registered
 * through clickShop or clickPay.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.PlanView

/**
 * @Description: 正式报价单中适配器adapter
 */
class OfferAdapter(iState: String = "1", pState: String = "1") :
    BaseMultiItemQuickAdapter<OfferInfo, BaseViewHolder>(
        null
    ) {

    /**
     * Adapter-wide payment step state that applies to every type 2 row. Only "1", "2" and "3"
     * restyle the tvTwo badge; any other value leaves the badge as it was last bound.
     */
    private var paymentSchemeState = "1"
    /**
     * Adapter-wide quotation step state. It styles the tvOne badge, colours line1 on payment rows
     * and the payment label, and gates payment taps: only "3" lets payClickListener fire.
     */
    private var quotationState = "1"
    private var shopClickListener: ((type: Int, carNumType: Int, id: Int, state: String) -> Unit)? =
        null
    private var payClickListener: ((type: Int, carNumType: Int, state: String) -> Unit)? = null

    /**
     * When set to 3, the payment row's badge flag moves from layout position 2 to 3. It also
     * allows tapped payment rows with tag 1 or 2 to pass their own tag instead of 4.
     */
    var carType = 1

    /**
     * Default arguments reset any omitted state to "1" or 1. This method triggers no rebind, so
     * rows show the new states only once they are bound again.
     */
    fun setState(quotationState: String = "1", paymentSchemeState: String = "1", carType: Int = 1) {
        this.paymentSchemeState = paymentSchemeState
        this.carType = carType
        this.quotationState = quotationState
    }

    /**
     * The item type each OfferInfo reports selects the layout: 1 is a quotation row and 2 is a
     * payment row.
     */
    init {
        this.quotationState = iState
        this.paymentSchemeState = pState
        addItemType(1, R.layout.item_offer_shop_info)
        addItemType(2, R.layout.item_offer_pay_info)
    }

    /**
     * 报价单选择或已完善的重要按钮背景设置
     */
    override fun convert(holder: BaseViewHolder?, info: OfferInfo?) {
        // A null holder or any other view type binds nothing.
        when (holder?.itemViewType) {
            1 -> {
                val planView = holder.getView<PlanView>(R.id.pvMainOfferPlan)
                // "1" gives a grey numbered badge and a grey line. "2" gives a green numbered
                // badge. "3" replaces the number with a check mark.
                when (quotationState) {
                    "1" -> {
                        holder.setTextColor(
                            R.id.tvOne, ContextCompat.getColor(mContext, R.color.black9)
                        ).setText(R.id.tvOne, "1").setBackgroundColor(
                            R.id.line1, ContextCompat.getColor(mContext, R.color.color_eeeeee)
                        ).setBackgroundRes(R.id.tvOne, R.drawable.shape_eeeeee_radius_10)
                    }

                    "2" -> {
                        holder.setTextColor(
                            R.id.tvOne, ContextCompat.getColor(mContext, R.color.green)
                        ).setText(R.id.tvOne, "1").setBackgroundColor(
                            R.id.line1, ContextCompat.getColor(mContext, R.color.green)
                        ).setBackgroundRes(R.id.tvOne, R.drawable.shape_2dc888_radius_10)
                    }

                    "3" -> {
                        holder.setTextColor(
                            R.id.tvOne, ContextCompat.getColor(mContext, R.color.green)
                        ).setBackgroundColor(
                            R.id.line1, ContextCompat.getColor(mContext, R.color.green)
                        ).setText(R.id.tvOne, "√").setBackgroundRes(R.id.tvOne, R.drawable.shape_2dc888_radius_10)
                    }
                }

                // The status comes from this row's own quotationState, not the adapter field. A
                // null info or an unknown value falls to the "to fill in" style.
                when (info?.quotationState) {
                    "1" -> {
                        planView.setState(R.color.color_FFA400, "草稿")
                    }

                    "2" -> {
                        planView.setState(R.color.green, "已完善")
                    }

                    else -> {
                        planView.setState(R.color.textGrayNomarl, "去填写")
                    }
                }
                // Only categories "1" and "2" set the label and the tag. The click handler below
                // passes that tag as the listener's first argument.
                when (info?.vehicleCategory) {
                    "1" -> {
                        planView.setLeftContent(text = "主车报价方案")
                        planView.setTag(1)
                    }

                    "2" -> {
                        planView.setLeftContent(text = "挂车报价方案")
                        planView.setTag(2)
                    }
                }
                // Both flags are true only for the row at layout position 1, so that row's badge
                // and heading visibility differ from every other quotation row.
                holder.setGone(R.id.tvOne, holder.layoutPosition == 1)
                    .setGone(R.id.tvOfferPlan, holder.layoutPosition == 1)
                // isAdd is passed through so that PlanView decides how the offer's child content
                // is added.
                if (info != null) {
                    planView.addOfferChild(info, info.isAdd)
                }
                // Nothing happens without a listener, and rows flagged isUnChoose swallow the tap.
                // A null category or id is sent as 0.
                ClickUtil.click(planView) {
                    val type = it.tag
                    if (shopClickListener != null) {
                        if (info != null && info.isUnChoose) {
                            return@click
                        }
                        shopClickListener?.invoke(
                            type as Int,
                            info?.vehicleCategory?.toInt() ?: 0,
                            info?.id ?: 0,
                            info?.quotationState.toString()
                        )
                    }
                }
            }

            2 -> {

                val payPlanView = holder.getView<PlanView>(R.id.pvMainPayPlan)
                // The payment badge follows paymentSchemeState, but line1 also depends on
                // quotationState.
                when (paymentSchemeState) {
                    "1" -> {
                        // In payment state "1", line1 already turns green once the quotation step
                        // has moved past "1".
                        if (quotationState != "1") {
                            holder.setBackgroundColor(
                                R.id.line1, ContextCompat.getColor(mContext, R.color.green)
                            )
                        } else {
                            holder.setBackgroundColor(
                                R.id.line1, ContextCompat.getColor(mContext, R.color.color_eeeeee)
                            )
                        }
                        holder.setTextColor(
                            R.id.tvTwo, ContextCompat.getColor(mContext, R.color.black9)
                        ).setText(R.id.tvTwo, "2").setBackgroundRes(R.id.tvTwo, R.drawable.shape_eeeeee_radius_10)

                    }

                    "2" -> {
                        holder.setTextColor(
                            R.id.tvTwo, ContextCompat.getColor(mContext, R.color.green)
                        ).setText(R.id.tvTwo, "2").setBackgroundColor(
                            R.id.line1, ContextCompat.getColor(mContext, R.color.green)
                        ).setBackgroundRes(R.id.tvTwo, R.drawable.shape_2dc888_radius_10).setTextColor(
                            R.id.tvPayPlan, ContextCompat.getColor(mContext, R.color.textColorLight)
                        )

                    }

                    "3" -> {
                        holder.setTextColor(
                            R.id.tvTwo, ContextCompat.getColor(mContext, R.color.green)
                        ).setText(R.id.tvTwo, "√").setBackgroundColor(
                            R.id.line1, ContextCompat.getColor(mContext, R.color.green)
                        ).setBackgroundRes(R.id.tvTwo, R.drawable.shape_2dc888_radius_10).setTextColor(
                            R.id.tvPayPlan, ContextCompat.getColor(mContext, R.color.textColorLight)
                        )
                    }
                }

                // Row status follows the item's saveState. Null or any other value shows the "to
                // fill in" style.
                when (info?.saveState) {
                    "1" -> {
                        payPlanView.setState(R.color.color_FFA400, "草稿")
                    }

                    "2" -> {
                        payPlanView.setState(R.color.green, "已完善")
                    }

                    else -> {
                        payPlanView.setState(R.color.textGrayNomarl, "去填写")
                    }
                }
                // The label turns lighter only when quotationState is "3". For category "1", the
                // main-truck wording is used only when payType is 1; otherwise the generic payment
                // wording is used.
                when (info?.vehicleCategory) {
                    "1" -> {
                        payPlanView.setLeftContent(
                            if (quotationState.isNotEmpty() && quotationState == "3") R.color.textColorLight else R.color.textColorGray,
                            if (info.payType == 1) "主车支付方案" else "支付方案"
                        )
                        payPlanView.setTag(1)

                    }

                    "2" -> {
                        payPlanView.setLeftContent(
                            if (quotationState.isNotEmpty() && quotationState == "3") R.color.textColorLight
                            else R.color.textColorGray,
                            "挂车支付方案"
                        )
                        payPlanView.setTag(2)
                    }

                    "4" -> {
                        payPlanView.setLeftContent(
                            if (quotationState.isNotEmpty() && quotationState == "3") R.color.textColorLight
                            else R.color.textColorGray,
                            "支付方案"
                        )
                        payPlanView.setTag(4)
                    }
                }
                // Both flags are true only at the payment row's expected position. For example,
                // with carType 1 the row at position 2 gets true and the row at 3 gets false,
                // while with carType 3 the flag is true at position 3. vLine turns green only when
                // both states are "3".
                holder.setGone(
                    R.id.tvTwo, if (carType == 3) holder.layoutPosition == 3 else holder.layoutPosition == 2
                ).setGone(
                    R.id.tvPayPlan,
                    !(if (carType == 3) holder.layoutPosition != 3 else holder.layoutPosition != 2)
                ).setBackgroundColor(
                    R.id.vLine,
                    if (paymentSchemeState == "3" && quotationState == "3") ContextCompat.getColor(mContext, R.color.green) else ContextCompat.getColor(
                        mContext, R.color.color_eeeeee
                    )
                )

                // Taps do nothing unless a listener is set and quotationState is "3". For tags 1
                // and 2, the second argument is the tag itself only when carType is 3 and
                // getText() differs from the generic payment label; otherwise it is 4. Tag 4
                // always sends 4.
                ClickUtil.click(payPlanView) {
                    val type = it.tag
                    if (payClickListener == null) {

                    } else {
                        when (type) {
                            1 -> {
                                if (quotationState == "3") {
                                    payClickListener?.invoke(
                                        type as Int, if (carType == 3 && payPlanView.getText() != "支付方案") 1 else 4,
                                        info?.saveState.toString()
                                    )
                                }
                            }

                            2 -> {
                                if (quotationState == "3") {
                                    payClickListener?.invoke(
                                        type as Int, if (carType == 3 && payPlanView.getText() != "支付方案") 2 else 4,
                                        info?.saveState.toString()
                                    )
                                }
                            }

                            4 -> {
                                if (quotationState == "3") {
                                    payClickListener?.invoke(
                                        type as Int, 4, info?.saveState.toString()
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * A new listener replaces the previous one, and it is invoked from quotation rows only.
     */
    fun clickShop(listener: (type: Int, carNumType: Int, id: Int, state: String) -> Unit) {
        shopClickListener = listener
    }

    /**
     * A new listener replaces the previous one, and it is invoked from payment rows only.
     */
    fun clickPay(listener: (type: Int, carNumType: Int, state: String) -> Unit) {
        payClickListener = listener
    }

}
