/*
 * Fills one deposit row from a bean whose numeric string codes pick labels from fixed arrays, some
 * offset by one, so each array's order must match the bean values. It shows name with price,
 * creation date, vehicle category, a tinted payment state, an overdue flag and an audit state.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckDepositBean

class TruckDepositAdapter : RecyclerAdapter<TruckDepositBean.FeeDepositPageDatesBean>(R.layout.item_truckdeposit_list) {

    /**
     * Indexed by vehicleCategory minus one, so code "1" gives the empty first entry and "4" gives
     * 主车.
     */
    private val vehicleCategory = arrayOf("", "挂车", "主挂一体", "主车")
    private val costTypes = arrayOf("未缴费", "未结清", "已结清")
    private val state = arrayOf("", "新增审核", "扣款审核", "退款审核", "新增已驳回")
    /**
     * Parallel to costTypes, both indexed by statePayment directly: "1" picks 未结清 and the second
     * color.
     */
    private val colors = arrayListOf(
            Color.parseColor("#ff3433"),
            Color.parseColor("#fffaaa00"),
            Color.parseColor("#838B9D")
    )

    override fun convert(helper: BaseViewHolder?, bean: TruckDepositBean.FeeDepositPageDatesBean?) {

        helper!!.setText(R.id.loanNameTv, "${bean!!.depositName}(${bean.depositPrice})")
                .setText(R.id.dateTv, "生成日期：${bean.createTime}")

        if (!bean.vehicleCategory.isNullOrEmpty()) {
            helper.setText(R.id.truckTypeTv, vehicleCategory[bean.vehicleCategory!!.toInt() - 1])
        }

        // Audit states "2" and "5" hide the payment label even when statePayment is set.
        if (bean.statePayment.isNullOrEmpty() || bean.status == "2" || bean.status == "5") {
            helper.setVisible(R.id.costStateTv, false)
        } else {
            helper.setText(R.id.costStateTv, costTypes[bean.statePayment!!.toInt()])
                    .setTextColor(R.id.costStateTv, colors[bean.statePayment!!.toInt()])
        }

        if (bean.isOverdue == "1") {
            helper.setVisible(R.id.overdueTv, true)
        } else {
            helper.setVisible(R.id.overdueTv, false)
        }


        if (!bean.status.isNullOrEmpty()) {
            // Indexed by status minus one: "2" shows 新增审核 and "5" shows 新增已驳回.
            helper.setText(R.id.stateTv, state[bean.status!!.toInt() - 1])
        } else {
            helper.setVisible(R.id.stateTv, false)
        }

        when (bean.status) {
            "1" -> {
            }
            "2" -> {
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.color_FFA400))
            }
            "3" -> {
            }
            "5" -> {
                helper.setTextColor(R.id.stateTv, ContextCompat.getColor(mContext, R.color.bg_red))
            }
        }

        // Keeps this holder out of the recycle pool, so views hidden here are not handed to
        // another row.
        helper.setIsRecyclable(false)
    }
}
