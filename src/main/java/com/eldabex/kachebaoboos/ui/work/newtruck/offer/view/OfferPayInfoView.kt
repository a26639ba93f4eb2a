/*
 * Builds the payment-plan part of a vehicle quotation. setData fills the down-payment, loan and
 * deposit sections from a QuotationsVehicleDetails, inflating one row per instalment, and shows or
 * hides each section and the remark block. While building, it appends one OfferNavBean per shown
 * section to list, in the order down payment, loan, deposit, remark. show hands that list to an
 * OfferInfoPop. A pick in the pop comes back through scroll, which maps the label to a section
 * view and passes that view's screen y to the hosting OfferDetailActivity. setData must run before
 * show, or the pop gets an empty list.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationsVehicleDetails
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog.OfferInfoPop

class OfferPayInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Built lazily, but the init block touches it, so it exists as soon as the view is
     * constructed.
     */
    private val pop by lazy {
        OfferInfoPop(context)
    }
    /**
     * The same instance is handed to the pop on every show. setData clears it, so it only ever
     * holds entries for the most recent data.
     */
    val list by lazy {
        arrayListOf<OfferNavBean>()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fragment_pay_plan, this)
        // The first callback argument is a section label. scroll only acts on the exact label
        // strings that the builder methods add to list.
        pop.clickListener { s, _ ->
            scroll(s)
        }
    }

    /**
     * Copied from the data in setData. "1" and "2" choose the header text, the total shown in the
     * down-payment block and the instalment title prefix.
     */
    var mode = "1"

    var vehicleCategory = "1"

    /**
     * paymentMethod only changes the tvPayPlan header. With "2" it gets the short generic label;
     * any other value, including the default "", gets the label for the vehicle category.
     */
    fun setData(data: QuotationsVehicleDetails, paymentMethod: String = "") {
        list.clear()
        mode = data.mode
        when (data.mode) {
            "1" -> {
                // In mode "1" the loan section is hidden here, and loan() only makes it visible
                // again when mode is not "1", so this hide holds even if loan rows are built.
                findViewById<LinearLayout>(R.id.llLoan).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llLoanContainer).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llLoan).tag = ""
                findViewById<TextView>(R.id.tvShopInfo).text = "全款支付方案"
            }
            "2" -> {
                findViewById<TextView>(R.id.tvShopInfo).text = "首付支付方案"
            }
        }

        vehicleCategory = data.vehicleCategory
        when (data.vehicleCategory) {
            "1" -> {
                // The tag "3" or "4" follows vehicleCategory, the same way each OfferNavBean gets
                // 3 or 4 below. Other categories leave the previous tag and header in place.
                findViewById<LinearLayout>(R.id.llContainer).tag = "3"
                findViewById<TextView>(R.id.tvPayPlan).text =
                    if (!TextUtils.equals(
                            paymentMethod,
                            "2"
                        )
                    ) "主车支付方案"
                    else "支付方案"
            }
            "2" -> {
                findViewById<LinearLayout>(R.id.llContainer).tag = "4"
                findViewById<TextView>(R.id.tvPayPlan).text =
                    if (!TextUtils.equals(
                            paymentMethod,
                            "2"
                        )
                    ) "挂车支付方案"
                    else "支付方案"
            }
        }

        // This order fixes the order of entries in list and therefore in the pop. Each call clears
        // and rebuilds only its own container, so calling setData again does not duplicate rows.
        downPayment(data)
        loan(data)
        pay(data)

        // Null or empty remarks hide both the block and the text. Otherwise the text is shown and
        // a remark entry goes last in list.
        if (data.appointContent.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llRemark).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llRemark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRemark).text = data.appointContent
            list.add(OfferNavBean(if (data.vehicleCategory == "1") 3 else 4, "约定事项"))
        }
    }

    private fun pay(data: QuotationsVehicleDetails) {
        val depositInformations = data.depositInformations
        // A null or empty deposit list hides the section and adds nothing to list.
        if (depositInformations.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llBond).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBond).tag = ""
            findViewById<LinearLayout>(R.id.llBondContainer).visibility = View.GONE
            return
        }
        // Used only to decide whether the section shows at all: it appears only if at least one
        // deposit has payment rows.
        val depositPaymentDetails = depositInformations.filter {
            it.depositPaymentDetails.isNotEmpty()
        }
        if (depositPaymentDetails.isEmpty()) {
            findViewById<LinearLayout>(R.id.llBond).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBond).tag = ""
            findViewById<LinearLayout>(R.id.llBondContainer).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.llBond).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llBondContainer).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llBondContainer).removeAllViews()
        // Only one nav entry is added for the whole deposit section, however many deposits follow.
        list.add(OfferNavBean(if (data.vehicleCategory == "1") 3 else 4, "保证金支付方案"))
        // Loops over every deposit, not just the filtered ones, so a deposit with no payment rows
        // still gets a title and price but an empty row list.
        for (i in depositInformations) {
            val view =
                View.inflate(context, R.layout.view_offer_bond_pay_container, null)
            view.findViewById<LinearLayout>(R.id.llCarBuyBond)
                .removeAllViews()
            val depositName = i.depositName
            view.findViewById<TextView>(R.id.tvBondTitle)
                .text = depositName
            view.findViewById<TextView>(R.id.tvCarBuyBond)
                .text = "¥${i.depositPrice}"
            i.depositPaymentDetails.forEachIndexed { index, s ->
                val view1 = View.inflate(context, R.layout.view_offer_down_payments, null)
                view1.findViewById<TextView>(R.id.tvTitle)
                    .text = depositName + "${index + 1}期"
                view1.findViewById<TextView>(R.id.tvPayTime)
                    .text = s.arrangePaymentTime
                view1.findViewById<TextView>(R.id.tvPayMoney)
                    .text = "¥${s.paymentMoney}"
                // An empty remark hides the remark text instead of leaving a blank line.
                if (s.paymentRemarks.isNotEmpty()) {
                    view1.findViewById<TextView>(R.id.tvDeposit)
                        .text = s.paymentRemarks
                } else {
                    view1.findViewById<TextView>(R.id.tvDeposit)
                        .visibility = View.GONE
                }


                view.findViewById<LinearLayout>(R.id.llCarBuyBond).addView(view1)
            }
            findViewById<LinearLayout>(R.id.llBondContainer).addView(view)
        }
    }

    private fun downPayment(data: QuotationsVehicleDetails) {
        val paymentDetails = data.paymentDetails
        // A null or empty list hides both the header and the container and clears the header's
        // tag, and nothing is added to list.
        if (paymentDetails.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll).tag = ""
            findViewById<LinearLayout>(R.id.llDownPayments).visibility = View.GONE
            return
        }
        findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llDownPayments).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llDownPayments).removeAllViews()
        val view = View.inflate(context, R.layout.view_offer_down_payments_container, null)
        // Mode "1" shows actualPriceTotal and mode "2" shows downPaymentsPriceTotal. Any other
        // mode leaves the layout's default text.
        if (data.mode == "1") {
            view.findViewById<TextView>(R.id.tvDesc).text = "实际成交总金额"
            view.findViewById<TextView>(R.id.tvPayMoney).text = "¥${data.actualPriceTotal}"
        } else if (data.mode == "2") {
            view.findViewById<TextView>(R.id.tvDesc).text = "首付总金额"
            view.findViewById<TextView>(R.id.tvPayMoney).text = "¥${data.downPaymentsPriceTotal}"
        }

        // This label is added whatever the mode. scroll sends it and the mode-"1" label to the
        // same view.
        list.add(OfferNavBean(if (data.vehicleCategory == "1") 3 else 4, "首付支付方案"))
        view.findViewById<LinearLayout>(R.id.llDownPaymentAmount)
            .removeAllViews()
        paymentDetails.forEachIndexed { index, s ->

            val view1 = View.inflate(context, R.layout.view_offer_down_payments, null)
            // Titles are numbered from 1. Under an unknown mode the title is blank.
            view1.findViewById<TextView>(R.id.tvTitle).text = if (data.mode == "1")
                "全款${index + 1}期" else if (data.mode == "2") "首付${index + 1}期"
            else ""
            // The extra note on a row is shown only when the row's type is "1".
            view1.findViewById<TextView>(R.id.tvDeposit).visibility = if (s.type == "1") View.VISIBLE else View.GONE
            view1.findViewById<TextView>(R.id.tvPayTime).text = s.arrangePaymentTime
            view1.findViewById<TextView>(R.id.tvPayMoney).text = "¥${s.paymentMoney}"
            view.findViewById<LinearLayout>(R.id.llDownPaymentAmount).addView(view1)
        }
        findViewById<LinearLayout>(R.id.llDownPayments).addView(view)
    }

    private fun loan(data: QuotationsVehicleDetails) {
        val loanRepaymentPlanDetails = data.loanRepaymentPlanDetails
        // A null or empty plan list hides the section. In that case no loan entry reaches list.
        if (loanRepaymentPlanDetails.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.llLoan).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLoan).tag = ""
            findViewById<LinearLayout>(R.id.llLoanContainer).visibility = View.GONE
            return
        }
        if (data.mode != "1") {
            findViewById<LinearLayout>(R.id.llLoan).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llLoanContainer).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.llLoanContainer).removeAllViews()
        // The loan entry is added even in mode "1", where the section stays hidden.
        list.add(OfferNavBean(if (data.vehicleCategory == "1") 3 else 4, "贷款支付方案"))
        val loan = View.inflate(context, R.layout.view_offer_loan, null)
        loan.findViewById<LinearLayout>(R.id.llLoan).removeAllViews()
        for (i in loanRepaymentPlanDetails) {
            val view = View.inflate(context, R.layout.view_offer_loan_container, null)
            view.findViewById<TextView>(R.id.tvMoney).text = "¥${i.loanMoney}"
            // Both tvMoney and tvLoanMoney show the same loanMoney value.
            view.findViewById<TextView>(R.id.tvLoanMoney).text = "¥${i.loanMoney}"
            view.findViewById<TextView>(R.id.tvStage).text = "${i.loanPeriod}"
            // A non-empty firstTime is expected to contain "-". Text before the first "-" goes to
            // tvLoanTime and the rest to tvDay; for example, "5-20" gives "5" and "20". Empty
            // gives the placeholder in both.
            view.findViewById<TextView>(R.id.tvLoanTime).text =
                if (i.firstTime.isNotEmpty()) i.firstTime.substring(0, i.firstTime.indexOf("-"))
                else "无"
            view.findViewById<TextView>(R.id.tvDay).text =

                if (i.firstTime.isNotEmpty())
                    i.firstTime.substring(i.firstTime.indexOf("-") + 1, i.firstTime.lastIndex + 1)
                else "无"

            // stagingMethod "1" or "2" picks a label, and anything else leaves the field blank.
            view.findViewById<TextView>(R.id.tvRepaymentType).text = when (i.stagingMethod) {
                "1" -> "自动分期"
                "2" -> "手动分期"
                else -> ""
            }


            i.loanRepaymentPlans.forEachIndexed { index, s ->
                val view1 =
                    View.inflate(context, R.layout.view_offer_loan_child, null)

                // Only the first repayment row shows the two description headers, so they appear
                // once above the rows.
                if (index == 0) {
                    view1.findViewById<TextView>(R.id.tvRepaymentDesc1).visibility =
                        View.VISIBLE
                    view1.findViewById<TextView>(R.id.tvRepaymentDesc).visibility =
                        View.VISIBLE
                } else {
                    view1.findViewById<TextView>(R.id.tvRepaymentDesc1).visibility =
                        View.GONE
                    view1.findViewById<TextView>(R.id.tvRepaymentDesc).visibility =
                        View.GONE
                }
                view1.findViewById<TextView>(R.id.tvNumberOfPeriods).text =
                    "${index + 1}期"
                view1.findViewById<TextView>(R.id.tvRepaymentMoney).text = "¥${s.cost}"
                view1.findViewById<TextView>(R.id.tvRepaymentTime).text =
                    if (s.time.isNotEmpty()) s.time else "无"

                // Each plan's rows go into that plan's own llRepaymentPlan, so plans stay apart.
                view.findViewById<LinearLayout>(R.id.llRepaymentPlan).addView(view1)
            }
            // The checkbox shows or hides this plan's rows and divider. It affects only the plan
            // view it belongs to.
            view.findViewById<CheckBox>(R.id.ckDetail)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        view.findViewById<LinearLayout>(R.id.llRepaymentPlan)
                            .visibility = View.VISIBLE
                        view.findViewById<View>(R.id.loanLine).visibility = View.VISIBLE
                    } else {
                        view.findViewById<LinearLayout>(R.id.llRepaymentPlan)
                            .visibility = View.GONE
                        view.findViewById<View>(R.id.loanLine).visibility = View.GONE
                    }

                }


            loan.findViewById<LinearLayout>(R.id.llLoan).addView(view)
        }
        findViewById<LinearLayout>(R.id.llLoanContainer).addView(loan)
    }

    /**
     * Acts as a toggle: a second call while the pop is open only dismisses it. The list is pushed
     * to the pop on each opening, so it reflects the last setData.
     */
    fun show(view: View) {
        if (pop.isShowing) {
            pop.dismiss()
        } else {
            pop.setData(data = list)
            pop.showAsDropDown(view)
        }
    }

    /**
     * Labels not listed here are ignored. Both the down-payment label and the full-payment label
     * lead to the same ll block.
     */
    fun scroll(s: String) {
        when (s) {
            "贷款支付方案" -> {
                scrollTop(findViewById(R.id.llLoan))
            }
            "保证金支付方案" -> {
                scrollTop(findViewById(R.id.llBond))
            }
            "首付支付方案" -> {
                scrollTop(findViewById(R.id.ll))
            }
            "全款支付方案" -> {
                scrollTop(findViewById(R.id.ll))
            }
            "约定事项" -> {
                scrollTop(findViewById(R.id.llRemark))
            }
            else -> Unit

        }
    }

    /**
     * getLocationOnScreen fills index 1 with the view's absolute screen y, and that raw value is
     * what gets passed on. The cast assumes the context is an OfferDetailActivity; any other
     * context type makes it throw.
     */
    private fun scrollTop(view: View) {
        val intArray = IntArray(2)
        view.getLocationOnScreen(intArray)
        (context as OfferDetailActivity?)?.scrollByDistance(intArray[1])
    }


}
