/*
 * Binds one fee row: name, repayment interval, amount, period count, start date, a colored
 * fee-state badge, vehicle category and the audit buttons. Generic labels are written first and
 * then overridden for special values, so the order of these steps matters. The stop button gets a
 * click handler only when the fee has no pending audit and is still active.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TruckFeeListBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail.EndFeeActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click

class TruckFeeAdapter : RecyclerAdapter<TruckFeeListBean.ListBean>(R.layout.item_truckfee_list) {

    override fun convert(helper: BaseViewHolder?, bean: TruckFeeListBean.ListBean?) {
        helper?.setText(R.id.nameTv, bean?.name)
                ?.setText(R.id.instalmentNumTv, "${bean?.repaymentFrequency}月/次")
                ?.setText(R.id.costNumTv, "￥${bean?.realAmount}")
                ?.setText(R.id.periodTv, "${bean?.periods}期")
                ?.setText(R.id.dateTv, bean?.beginTime)

        // Overrides the "N月/次" label set above: 12 months reads as once a year.
        if (bean?.repaymentFrequency == 12) {
            helper?.setText(R.id.instalmentNumTv, "1年/次")
        }

        // A frequency of 0 means a single lump-sum payment rather than "0月/次".
        if (bean?.repaymentFrequency == 0) {
            helper?.setText(R.id.instalmentNumTv, "一次性付清")
        }

        // Zero periods is shown as unlimited instead of "0期".
        if (bean?.periods == 0) {
            helper?.setText(R.id.periodTv, "无限期")
        }

        when (bean?.feeState) {
            0 -> {
                helper?.setText(R.id.stateTv, "有效中")
                helper?.setBackgroundRes(R.id.stateTv, R.drawable.green_retangle_corner)
            }
            1 -> {
                helper?.setText(R.id.stateTv, "已完结")
                helper?.setBackgroundRes(R.id.stateTv, R.drawable.red_retangle_corner)
            }
            2 -> {
                helper?.setText(R.id.stateTv, "已终止")
                helper?.setBackgroundRes(R.id.stateTv, R.drawable.gray_retangle_corner)
            }
        }

        // Code "1" clears the label; codes outside 1 to 4 leave it untouched.
        when (bean?.vehicleCategory) {
            "1" -> helper?.setText(R.id.truckTypeTv, "")
            "2" -> helper?.setText(R.id.truckTypeTv, "挂车")
            "3" -> helper?.setText(R.id.truckTypeTv, "主挂一体")
            "4" -> helper?.setText(R.id.truckTypeTv, "主车")
        }

        when (bean?.checkState) {
            // No pending audit: the button row shows only while the fee is active, with the stop
            // button and without the audit label.
            0 -> {
                if (bean.feeState == 0) {
                    helper?.setVisible(R.id.buttonContainer, true)
                } else {
                    helper?.setVisible(R.id.buttonContainer, false)
                }
                helper?.setVisible(R.id.changeStateTv, false)
                helper?.setVisible(R.id.stopTv, true)
            }
            // Codes 1 and 2 show a review label, change or termination, in place of the stop
            // button.
            1 -> {
                helper?.setVisible(R.id.buttonContainer, true)
                helper?.setVisible(R.id.stopTv, false)
                helper?.setVisible(R.id.changeStateTv, true)
                helper?.setText(R.id.changeStateTv, "变更审核")
            }
            2 -> {
                helper?.setVisible(R.id.buttonContainer, true)
                helper?.setVisible(R.id.stopTv, false)
                helper?.setVisible(R.id.changeStateTv, true)
                helper?.setText(R.id.changeStateTv, "终止审核")
            }
        }

        // Same condition that exposes stopTv above; for example checkState 0 with feeState 1 hides
        // the buttons and binds no handler.
        if (bean!!.checkState == 0 && bean.feeState == 0) {
            helper!!.getView<View>(R.id.stopTv).click {
                EndFeeActivity.start(mContext, bean.id, bean.feeState)
            }
        }
    }
}
