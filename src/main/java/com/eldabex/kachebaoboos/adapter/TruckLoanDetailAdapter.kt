/*
 * Binds one installment row: amount, period name, status text, a date line and a container
 * background chosen by statePayment, plus an unpaid-amount note and an overdue-day count. The
 * constructor's layout parameter lets another row layout be used, as long as it has the same view
 * ids.
 */
package com.eldabex.kachebaoboos.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.LoanDetailListBean

class TruckLoanDetailAdapter(layoutResId: Int = R.layout.item_truckloan_detail) : RecyclerAdapter<LoanDetailListBean.DetailBean>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, bean: LoanDetailListBean.DetailBean?) {
        helper?.setText(R.id.payMoneyTv, bean?.money)
                ?.setText(R.id.periodNameTv, "${bean?.orderName}")
                ?.setText(R.id.uncollectedOrderTv, "")

        // Unpaid states 1 and 3 show the agreed deadline with the stroked background; settled
        // states 2 and 4 show payTime with the gray background; other codes leave these views as
        // they were.
        when (bean?.statePayment) {
            //未支付
            1 -> {
                helper?.setText(R.id.statusTv, "未支付")
                        ?.setText(R.id.realRepayDateTv, "约定还款日 ${bean.deadline}")
                        ?.setBackgroundRes(R.id.container, R.drawable.shape_gray_stroke_radius)
            }
            //已结清
            2 -> {
                helper?.setText(R.id.statusTv, "已结清")
                        ?.setText(R.id.realRepayDateTv, "实际结清日 ${bean.payTime}")
                        ?.setBackgroundRes(R.id.container, R.drawable.shape_gray_gray_radius)
            }
            //未结清
            3 -> {
                helper?.setText(R.id.statusTv, "未结清")
                        ?.setText(R.id.realRepayDateTv, "约定还款日 ${bean.deadline}")
                        ?.setBackgroundRes(R.id.container, R.drawable.shape_gray_stroke_radius)
                // toFloat throws if uncollectedOrderMoney is not numeric; at zero or less the
                // label stays empty.
                if (bean.uncollectedOrderMoney.toFloat() > 0) {
                    helper?.setText(R.id.uncollectedOrderTv, "(未结金额：${bean.uncollectedOrderMoney})")
                }
            }
            //逾期已结清
            4 -> {
                helper?.setText(R.id.statusTv, "逾期已结清")
                        ?.setText(R.id.realRepayDateTv, "实际结清日 ${bean.payTime}")
                        ?.setBackgroundRes(R.id.container, R.drawable.shape_gray_gray_radius)
            }

        }

        // Zero overdue days leaves the label blank; 3 gives "逾期3天".
        if (bean?.overdueNumber == 0) {
            helper?.setText(R.id.overdueTv, "")
        } else {
            helper?.setText(R.id.overdueTv, "逾期${bean?.overdueNumber}天")
        }
    }
}
