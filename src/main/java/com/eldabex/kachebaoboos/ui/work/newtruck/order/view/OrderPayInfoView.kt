/*
 * OrderPayInfoView is a LinearLayout that shows an order's payment details taken from a ShopInfo
 * in three sections: down-payment installments, loan plans and deposit payments. setData fills the
 * car tag and the three totals first, then calls downPayment, loan and pay in that order. Each of
 * those either hides its section when its list is null or empty, or builds child rows from
 * separate layouts and appends them to its container. The views that setData touches only exist
 * after init has inflated the main layout into this view.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.ShopInfo
import kotlinx.android.synthetic.main.view_offer_bond_pay_container.view.*
import kotlinx.android.synthetic.main.view_offer_down_payments.view.*
import kotlinx.android.synthetic.main.view_offer_down_payments_container.view.*
import kotlinx.android.synthetic.main.view_offer_loan.view.*
import kotlinx.android.synthetic.main.view_offer_loan_child.view.*
import kotlinx.android.synthetic.main.view_offer_loan_container.view.*
import kotlinx.android.synthetic.main.view_order_pay_info.view.*
import kotlinx.android.synthetic.main.view_repayment_plan.view.*

/**
 * 支付信息 view
 */
class OrderPayInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating with this as root attaches the layout's children directly, so the synthetic
        // properties such as llDownPayments and tvCarTag resolve inside this view.
        LayoutInflater.from(context).inflate(R.layout.view_order_pay_info, this)
    }

    // 首付
    private fun downPayment(data: ShopInfo) {
        val payDetails=data.payDetails
        // A null or empty list hides the whole down-payment section and returns before anything is
        // inflated.
        if (payDetails==null || payDetails.isEmpty()){
            llDownPayments.visibility = View.GONE
            return
        }
        // 首付容器
        val downPayment by lazy {
            // The container is inflated with no parent on its first use at the mode check, and it
            // only appears once it is added to llDownPayments at the end of the method.
            View.inflate(context, R.layout.view_offer_down_payments_container, null)
        }
        // Mode "1" labels the amount as the actual total deal amount and "2" as the actual down
        // payment; any other mode keeps the label text set in the layout.
        if (data.mode == "1") {
            downPayment.tvDesc.text = "实际成交总金额"
        } else if (data.mode == "2") {
            downPayment.tvDesc.text = "实际首付金额"
        }
        // An empty actualCostTotal shows "¥0.00"; otherwise the raw string is shown, so "1200"
        // becomes "¥1200".
        downPayment.tvPayMoney.text = "¥${if (data.actualCostTotal.isNotEmpty()) data.actualCostTotal else ("0.00")}"


        // 付款
        data.payDetails?.forEachIndexed { index, payInfo ->
            val child = View.inflate(context, R.layout.view_offer_down_payments, null).apply {
                // Installment titles count from 1, so the third entry reads "首付3期".
                tvTitle.text = "首付${index + 1}期"
                // The deposit label is only visible for type "1", so a visible label always gets
                // "定金" from the when below.
                tvDeposit.visibility = if (payInfo.type == "1") View.VISIBLE else View.GONE
                tvPayTime.text = payInfo.time
                tvDeposit.text = when (payInfo.type) {
                    "1" -> "定金"
                    else -> "未知"
                }
                when (payInfo.statePayment) {
                    "1" -> {
                        tvPayState.text = "未支付"
                        tvPayState.setTextColor(ContextCompat.getColor(context, R.color.color_FFA400))
                        tvPayState.setBackgroundResource(R.drawable.shape_stroke_ffa400_radius)
                    }
                    "2" -> {
                        tvPayState.text = "已结清"
                        tvPayState.setTextColor(ContextCompat.getColor(context, R.color.green))
                        tvPayState.setBackgroundResource(R.drawable.shape_stroke_2dc888_radius)
                    }
                    "3" -> {
                        tvPayState.text = "未结清"
                        tvPayState.setTextColor(ContextCompat.getColor(context, R.color.color_fb7171))
                        tvPayState.setBackgroundResource(R.drawable.shape_stroke_fb7171_radius)
                    }
                    "4" -> {
                        tvPayState.text = "逾期已结清"
                        tvPayState.setTextColor(ContextCompat.getColor(context, R.color.green))
                        tvPayState.setBackgroundResource(R.drawable.shape_stroke_2dc888_radius)
                    }
                }

                // The repayment-plan group is shown only when the installment has returned
                // details, and the container is emptied before those rows are added.
                if(payInfo.payReturnedDetailsList.isNullOrEmpty()){
                    gp.visibility=View.GONE
                }else{
                    gp.visibility=View.VISIBLE
                    llRepaymentPlanContainer.removeAllViews()
                }
                payInfo.payReturnedDetailsList?.forEach {
                    // 追加到父容器中
                    llRepaymentPlanContainer.addView(
                        View.inflate(context, R.layout.view_repayment_plan, null).apply {
                            tvRepaymentTime1.text = it.time
                            // Each returned-detail row shows its time and its money converted with
                            // toString.
                            tvRepaymentMoney1.text = it.money.toString()
                        }
                    )
                }
                tvPayState.visibility = View.VISIBLE
                tvPayMoney.text = "¥${payInfo.money}"
            }
            // 追加到父容器中
            downPayment.llDownPaymentAmount.addView(child)
        }
        // The container is attached only after every installment row has been added to it.
        llDownPayments.addView(downPayment)
    }

    // 贷款
    private fun loan(data: ShopInfo) {
        val loanRepaymentPlanDetails=data.loanRepaymentPlanDetails
        // As in downPayment and pay, a null or empty list hides the section.
        if (loanRepaymentPlanDetails==null || loanRepaymentPlanDetails.isEmpty()){
            llLoanContainer.visibility = View.GONE
            return
        }
        // 贷款容器
        val loan by lazy {
            // Inflated lazily on the first loop pass, where llLoan is accessed to add the first
            // plan card.
            View.inflate(context, R.layout.view_offer_loan, null)
        }
        // 循环获取子布局容器
        data.loanRepaymentPlanDetails?.forEach { loanPlanInfo ->
            val child = View.inflate(context, R.layout.view_offer_loan_container, null)
            // The same loanMoney value fills both tvMoney and tvLoanMoney.
            child.tvMoney.text = "¥${loanPlanInfo.loanMoney}"
            child.tvLoanMoney.text = "¥${loanPlanInfo.loanMoney}"
            child.tvStage.text = loanPlanInfo.loanPeriod.toString()
            // firstTime is split at its first "-": the part before goes to tvLoanTime, the rest to
            // tvDay. With no "-", both show the whole value; "3-15" shows "3"
            // and "15".
            child.tvLoanTime.text =
                if (loanPlanInfo.firstTime.isNotEmpty()) loanPlanInfo.firstTime.substringBefore("-") else "无"
            child.tvDay.text =
                if (loanPlanInfo.firstTime.isNotEmpty()) loanPlanInfo.firstTime.substring(
                    loanPlanInfo.firstTime.indexOf("-") + 1,
                    loanPlanInfo.firstTime.lastIndex + 1
                ) else "无"
            // Staging method "1" shows automatic installments, "2" manual, and any other value
            // leaves the field blank.
            child.tvRepaymentType.text =
                when (loanPlanInfo.stagingMethod) {
                    "1" -> "自动分期"
                    "2" -> "手动分期"
                    else -> ""
                }

            // 循环创建还款计划布局
            loanPlanInfo.loanRepaymentPlans.forEachIndexed { index, loanRepaymentPlan ->
                val childed = View.inflate(context, R.layout.view_offer_loan_child, null)
                // 根据下标进行显示
                if (index == 0) {
                    // Only the first repayment row shows the two description labels, so they act
                    // as headings above the list of periods.
                    childed.tvRepaymentDesc1.visibility = View.VISIBLE
                    childed.tvRepaymentDesc.visibility = View.VISIBLE
                } else {
                    childed.tvRepaymentDesc1.visibility = View.GONE
                    childed.tvRepaymentDesc.visibility = View.GONE
                }
                // Period numbers count from 1, and an empty repayment time is shown as "无".
                childed.tvNumberOfPeriods.text = "${index + 1}期"
                childed.tvRepaymentMoney.text = "¥${loanRepaymentPlan.cost}"
                childed.tvRepaymentTime.text =
                    if (loanRepaymentPlan.time.isNotEmpty()) loanRepaymentPlan.time else "无"
                child.llRepaymentPlan.addView(childed)
            }

            // 设置隐藏与展示
            child.ckDetail.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // Checking the box shows the divider and the repayment plan list, and unchecking
                // hides both; until the first change their visibility comes from the layout.
                override fun onCheckedChanged(p0: CompoundButton?, isCheck: Boolean) {
                    if (isCheck) {
                        child.loanLine.visibility = View.VISIBLE
                        child.llRepaymentPlan.visibility = View.VISIBLE
                    } else {
                        child.loanLine.visibility = View.GONE
                        child.llRepaymentPlan.visibility = View.GONE
                    }
                }
            })

            // 添加子布局到父容器中
            loan.llLoan.addView(child)

        }
        // The loan wrapper holding all plan cards is added once, after the loop.
        llLoanContainer.addView(loan)

    }

    // 保证金支付
    private fun pay(data: ShopInfo) {
        val depositInformations= data.depositInformations
        // Deposit info follows the same rule as the other sections: a null or empty list hides
        // llBondContainer and returns.
        if (depositInformations==null || depositInformations.isEmpty()){
            llBondContainer.visibility=View.GONE
            return
        }
        data.depositInformations?.forEach {
            // The deposit name is the card title and also the prefix of each installment title, so
            // name X at index 1 gives "X2期".
            val deposinName = it.depositName

            val child = View.inflate(context, R.layout.view_offer_bond_pay_container, null)
            child.tvBondTitle.text = deposinName

            child.tvCarBuyBond.text = "¥${it.depositPrice}"
            // Deposit installments reuse the down-payment row layout, but no payment state is set
            // here, so tvPayState keeps its layout default.
            it.depositPaymentDetails.forEachIndexed { index, depositPaymentInfo ->
                val childed = View.inflate(context, R.layout.view_offer_down_payments, null)
                childed.tvTitle.text = deposinName + "${index + 1}期"
                childed.tvPayTime.text = depositPaymentInfo.arrangePaymentTime
                childed.tvPayMoney.text = "¥${depositPaymentInfo.paymentMoney}"
                // Non-empty payment remarks replace the deposit label text; empty remarks hide the
                // label.
                if (depositPaymentInfo.paymentRemarks.isNotEmpty()) {
                    childed.tvDeposit.text = depositPaymentInfo.paymentRemarks
                } else {
                    childed.tvDeposit.visibility = View.GONE
                }

                // 添加子子布局到子布局中
                child.llCarBuyBond.addView(childed)
            }
            // 添加子布局到父容器中
            llBondContainer.addView(child)
        }

    }

    // 设置数据
    fun setData(carType: String, paymentMethod: String, data: ShopInfo) {
        // Payment method "2" hides the car tag; otherwise the tag shows carType, blue for "主",
        // orange for "挂", and the layout background for any other value.
        if (paymentMethod == "2") {
            tvCarTag.visibility = View.GONE
        } else {
            tvCarTag.text = carType
            if (carType == "主") {
                tvCarTag.setBackgroundResource(R.drawable.shape_blue_radius_2)
            } else if (carType == "挂"){
                tvCarTag.setBackgroundResource(R.drawable.shape_ffa400_radius_2)
            }
        }
        // Totals are shown as their raw strings after "¥"; unlike the down-payment header, an
        // empty actualCostTotal here shows just "¥".
        tvReceiveMoney.text = "¥${data.totalReceivable}"
        tvActualMoney.text = "¥${data.actualCostTotal}"
        tvBondMoney.text = "¥${data.depositCostTotal}"
        // 首付分期
        downPayment(data)
        // 贷款信息
        loan(data)
        // 保证金缴费
        pay(data)
    }



}
