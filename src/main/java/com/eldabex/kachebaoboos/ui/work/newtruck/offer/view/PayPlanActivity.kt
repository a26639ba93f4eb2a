/*
 * Loads a quotation's payment scheme from the server and builds editable rows for the down-payment
 * plans, loan plans and deposits, then posts the edited scheme back. onCreate calls
 * getPayPlanTemplate, and its response goes through show, which fills the labels and the three row
 * containers. click wires the add and save buttons; they only act once payPlanBean has arrived.
 * saveData gathers every visible row's bean into a PayPlanBean, and postPayPlan sends it and
 * returns the quotation id to the caller. Rows are numbered from 1 by loanIndex and firstPayIndex,
 * and rows can only be deleted from the end, so the numbering stays contiguous.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.bean.PaymentDetailsBean
import com.eldabex.kachebaoboos.bean.QuotationPayPlanBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.PayPlanBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.SaveOffer
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailMarginView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.ItemFirstPayPlan
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.ItemLoanPlanView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.LoanNameActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import kotlinx.android.synthetic.main.activity_pay_plan.*

@SuppressLint("SetTextI18n")
class PayPlanActivity : BaseActivity() {

    // Highest loan row index in use. It is pre-incremented for a new row, decremented on delete,
    // and set to the last restored row's index in show, so onActivityResult can match rows by
    // index.
    private var loanIndex: Int = 0//贷款方案自增序号

    // Intent extras written by start; both ints default to 0 when absent, and saveState may be
    // null.
    private val id by lazy { intent.getIntExtra(QUOTATION_ID, 0) }
    private val truckType by lazy { intent.getIntExtra(TRUCK_TYPE, 0) }
    private val saveState by lazy { intent.getStringExtra("saveState") }
    private val gson by lazy { Gson() }
    // Last loan plan received back in onActivityResult; it replaces the loanPlanBean of the row
    // with the same number.
    private var loanRepaymentPlansBean: LoanRepaymentPlanDetailsBean? = null
    // Server response from getPayPlanTemplate; it is null until that request returns, so the
    // add-plan buttons do nothing before then.
    private var payPlanBean: QuotationPayPlanBean? = null

    //首付剩余可支付金额
    private var firstPayTotalMoney = "0.0"
    // Loan total from loanPriceTotal, kept as a string; caculateLoanRemainMoney subtracts each
    // row's loanMoney from it with ArithUtil.sub.
    private var loanTotalMoney = "0.0"
    //首付支付自增序号
    private var firstPayIndex = 1

    // A non-empty customer id switches both requests to the customer endpoints instead of the
    // vehicleQuotation ones.
    private val customerId by lazy { Prefrence.getCustomerId() }

    /**
     * 点击事件
     */
    fun click() {
        //添加支付方案
        ClickUtil.click(tvAddPlan) {
            // A click before the template has loaded is ignored.
            payPlanBean?.let {
                addPayPlan(it)
            }
        }

        //添加贷款方案
        ClickUtil.click(tvAddLoanPlan) {
            payPlanBean?.let {
                addLoanPan(it)
            }
        }

        ClickUtil.click(tvSave) {
            // saveType "2" is the final save and "1" the draft; onCreate hides the draft button
            // when the screen was opened with saveState "2".
            saveData("2")
        }

        ClickUtil.click(tvSaveDraft) {
            saveData("1")
        }
    }

    /**
     * 添加贷款方案
     */
    private fun addLoanPan(data: QuotationPayPlanBean) {

        // Pre-increment: with loanIndex 0 the first added row gets index 1, and the counter now
        // equals that row's index.
        val planView = ItemLoanPlanView(++loanIndex, this)
        planView.initLoanView()
        planView.setChooseNameListener {
            // Collects the names already chosen on the rows before LoanNameActivity is opened with
            // this row's index, so the picked name can be routed back to the right row.
            getChooseLoanName()
            LoanNameActivity.start(this, planView.index, chooseLoanNameArr)
        }


        // A new row starts marked "未填写" (not filled); it becomes "已填写" when a repayment plan comes
        // back in onActivityResult.
        planView.findViewById<CostView>(R.id.planView).value = "未填写"
        // Only the first loan row is prefilled with the whole loan total.
        if (planView.index == 1) {
            planView.findViewById<CostView>(R.id.moneyView).value = data.loanPriceTotal
        }

        planView.setChooseListener {

            // The repayment-plan screen opens only when the period field is non-empty and greater
            // than 0 and the money field is not null, empty or zero.
            if (planView.findViewById<CostView>(R.id.refundNum).value.isNotEmpty() && planView.findViewById<CostView>(
                    R.id.refundNum
                ).value.toInt() > 0 && !StringJudge.isNullEmptyZero(planView.findViewById<CostView>(R.id.moneyView).value)
            ) {
                // The typed period is copied into the bean first, because the bean is what
                // QuotationRefundPlanActivity receives.
                planView.loanPlanBean.loanPeriod =
                    planView.findViewById<CostView>(R.id.refundNum).value
                QuotationRefundPlanActivity.start(this, planView.loanPlanBean)
            } else {
                ToastUtil.show("请填写分期金额及期数")
            }
        }

        planView.setMoneyChangeListener {
            caculateLoanRemainMoney()
        }

        planView.setDeleteListener {
            // Only the last child may be removed. This keeps indices 1..n contiguous, so
            // decrementing loanIndex makes the next added row reuse the freed number.
            val view = llLoanPayPlan.getChildAt(llLoanPayPlan.childCount - 1) as ItemLoanPlanView
            if (view.index == planView.index) {
                llLoanPayPlan.removeView(planView)
                loanIndex -= 1
            } else {
                ToastUtil.show("请从最后一条方案开始删除")
            }
        }
        // The row must be attached before caculateLoanRemainMoney runs, because that method
        // iterates the container's children.
        llLoanPayPlan.addView(planView)
        planView.requestFocus()


        // Recomputes the remaining loan amount right after the prefilled first row is added.
        if (planView.index == 1) {
            //如果自动弹出添加一条贷款方案，则计算剩余可填写的金额
            caculateLoanRemainMoney()
        }
    }

    /**
     * 添加支付方案
     */
    private fun addPayPlan(data: QuotationPayPlanBean) {
        val mode = data.mode
        payPlan(mode, null, true)
    }

    /**
     * 动态计算贷款方案剩余可填写金额
     */
    private fun caculateLoanRemainMoney() {
        // Starts from the total and subtracts every row's loanMoney, skipping null, empty or zero
        // values. For example, a total of 100000 with rows of 60000 and 30000 leaves 10000.
        var surplusMoney = loanTotalMoney
        for (i in 0 until llLoanPayPlan.childCount) {
            val item = llLoanPayPlan.getChildAt(i) as ItemLoanPlanView
            if (!StringJudge.isNullEmptyZero(item.loanPlanBean.loanMoney)) {
                surplusMoney = ArithUtil.sub(surplusMoney, item.loanPlanBean.loanMoney)
            }
        }

        // A negative remainder only triggers a toast; it is still displayed, and saving is not
        // blocked here.
        if (surplusMoney.toDouble() < 0) {
            ToastUtil.show("支付金额不能大于该项总金额")
        }

        tvActualLoan.text = "贷款剩余金额：$surplusMoney"
    }

    /**
     * 动态计算首付可填写金额
     */
    private fun caculatePayRemainMoney() {
        // Same subtraction for the down-payment rows, using paymentMoney. When the container is
        // hidden, nothing is subtracted and the full total is shown.
        var surplusMoney = firstPayTotalMoney

        if (llDownPaymentsPayPlan.visibility == View.VISIBLE) {
            if (llDownPaymentsPayPlan.childCount != 0) {
                for (i in 0 until llDownPaymentsPayPlan.childCount) {
                    val item = llDownPaymentsPayPlan.getChildAt(i) as ItemFirstPayPlan
                    if (!StringJudge.isNullEmptyZero(item.payPlanDetailBean.paymentMoney)) {
                        surplusMoney =
                            ArithUtil.sub(surplusMoney, item.payPlanDetailBean.paymentMoney)
                    }
                }
            }
        }

        if (surplusMoney.toDouble() < 0) {
            ToastUtil.show("支付金额不能大于该项总金额")
        }

        //支付剩余可填
        tvSurplusMoney.text = "剩余金额：${surplusMoney}"
    }

    // Each call takes the current firstPayIndex and then increments it, so rows are numbered 1, 2,
    // 3 and the counter holds the next free number. When isAdd is true or bean is null, the row
    // keeps its own default detail bean.
    private fun payPlan(mode: String, bean: PaymentDetailsBean?, isAdd: Boolean = false) {
        val payPlan = ItemFirstPayPlan(firstPayIndex++, this, mode)
        payPlan.initPayView()

        if (!isAdd) {
            if (bean != null) {
                payPlan.payPlanDetailBean = bean
            }
        }

        // Deletion is allowed only for the last row, matching the loan rows, and the counter is
        // decremented so it stays equal to the next free number.
        payPlan.deleteListener {
            val view = llDownPaymentsPayPlan.getChildAt(llDownPaymentsPayPlan.childCount - 1) as ItemFirstPayPlan
            if (view.index == payPlan.index) {
                llDownPaymentsPayPlan.removeView(payPlan)
                firstPayIndex -= 1
            } else {
                ToastUtil.show("请从最后一条方案开始删除")
            }
        }
        payPlan.setMoneyChangeListener {
            caculatePayRemainMoney()
        }

        // A picked date is checked against the previous row and then the next row. On either
        // failure, both the bean's arrangePaymentTime and the date field are cleared.
        payPlan.dateListener {
            //动态添加的支付方案，新增日期区间判断
            val time = payPlan.payPlanDetailBean.arrangePaymentTime
            if (!judgePayDate(time, payPlan.index)) {
                ToastUtil.show("不能选择比上一期小的日期")
                payPlan.payPlanDetailBean.arrangePaymentTime = ""
                payPlan.findViewById<CostView>(R.id.dateView).value = ""
            } else {
                val time = payPlan.payPlanDetailBean.arrangePaymentTime
                if (!judgeAfterPayDate(time, payPlan.index)) {
                    ToastUtil.show("不能选择比后一期大的日期")
                    payPlan.payPlanDetailBean.arrangePaymentTime = ""
                    payPlan.findViewById<CostView>(R.id.dateView).value = ""
                }
            }
        }

        llDownPaymentsPayPlan.addView(payPlan)
    }

    /**
     * 判断所选日期是否不早于上一期的日期
     */
    private fun judgePayDate(chooseDate: String, index: Int): Boolean {

        // Row numbers are 1-based, so this row sits at child position index-1 and the previous row
        // at index-2. Row 1 gets -1 and passes with no check.
        val prePos = index - 2
        if (prePos < 0) return true
        val viewTemp =
            llDownPaymentsPayPlan.getChildAt(prePos) as ItemFirstPayPlan

        // If the child at that position is not numbered index-1, the date is accepted without
        // comparison.
        if (viewTemp.index != index - 1) {
            return true
        }
        val preTime = viewTemp.payPlanDetailBean.arrangePaymentTime
        // When the previous row has no date yet, the pick is rejected. Dates therefore have to be
        // filled in row order.
        return if (preTime.isNullOrBlank()) {
            false
        } else {
            DateUtils.isDateOneBiggerByDay(chooseDate, viewTemp.payPlanDetailBean.arrangePaymentTime)
        }
    }

    /**
     * 判断所选日期是否不晚于后一期的日期
     */
    private fun judgeAfterPayDate(chooseDate: String, index: Int): Boolean {

        // The next row's child position equals this row's 1-based number. getChildAt returns null
        // past the end, so the last row has no upper bound.
        val prePos = index
        llDownPaymentsPayPlan.getChildAt(prePos) ?: return true
        val viewTemp =
            llDownPaymentsPayPlan.getChildAt(prePos) as ItemFirstPayPlan

        if (viewTemp.index != index + 1) {
            return true
        }
        val preTime = viewTemp.payPlanDetailBean.arrangePaymentTime
        // Unlike the previous-row check, a blank date on the next row accepts the pick.
        return if (preTime.isNullOrBlank()) {
            true
        } else {
            DateUtils.isDateOneBiggerByDay(viewTemp.payPlanDetailBean.arrangePaymentTime, chooseDate)
        }
    }

    // Shows the progress dialog and logs the request JSON. It then posts to the endpoint chosen by
    // customerId, and both callbacks dismiss the dialog.
    private fun postPayPlan(bean: PayPlanBean) {
        progressDialog.show()
        LogUtil.d("payInfo--->", gson.toJson(bean))
        HttpClient.getInstance()
            .post(
                if (customerId.isNotEmpty()) "https://app.server.example/api/customer/savePaymentScheme"
                else "https://app.server.example/api/vehicleQuotation/savePaymentScheme", bean,
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                    }

                    override fun onNext(result: String?) {
                        progressDialog.dismiss()
                        // The same response is parsed twice: as SaveOffer to read quotationId and
                        // as QuotationPayPlanBean to read isSuccess.
                        val data = gson.fromJson(result, SaveOffer::class.java)
                        val status = gson.fromJson(result, QuotationPayPlanBean::class.java)
                        if (data == null || status?.isSuccess != true) {
                            ToastUtil.show("请求失败")
                            return
                        }
                        // The caller started this screen with request code 100 and receives the
                        // saved quotation id under "id" with RESULT_OK.
                        intent.putExtra("id", data.quotationId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }

                })
    }

    private fun saveData(saveType: String) {

        // A local request bean that shadows the payPlanBean field, which still holds the loaded
        // template.
        val payPlanBean = PayPlanBean()
        payPlanBean.vehicleCategory = truckType.toString()
        payPlanBean.saveType = saveType
        payPlanBean.quotationId = id

        if (llDownPaymentsPayPlan.visibility == View.VISIBLE) {
            if (llDownPaymentsPayPlan.childCount != 0) {
                for (i in 0 until llDownPaymentsPayPlan.childCount) {
                    val item = llDownPaymentsPayPlan.getChildAt(i) as ItemFirstPayPlan
                    // The first down-payment row is sent with type "1" and every later row with
                    // type "2".
                    if (i == 0) {
                        item.payPlanDetailBean.type = "1"
                    } else {
                        item.payPlanDetailBean.type = "2"
                    }
                    payPlanBean.paymentPlanReqs.add(item.payPlanDetailBean)
                }
            }
        }

        //贷款方案必须已填写还款计划
        if (llLoanPayPlan.visibility == View.VISIBLE) {
            if (llLoanPayPlan.childCount != 0) {
                for (i in 0 until llLoanPayPlan.childCount) {
                    val item = llLoanPayPlan.getChildAt(i) as ItemLoanPlanView
                    // A single loan row without repayment plans aborts the whole save before any
                    // request is made.
                    if (item.loanPlanBean.loanRepaymentPlans.isNullOrEmpty()) {
                        ToastUtil.show("请填写贷款方案，再提交方案")
                        return
                    }
                    // The loan's firstTime is taken from the time of its first repayment
                    // installment.
                    item.loanPlanBean.firstTime =
                        item.loanPlanBean.loanRepaymentPlans[0].time
                    // A null loanCategory is sent as "2".
                    if (item.loanPlanBean.loanCategory == null) {
                        item.loanPlanBean.loanCategory = "2"
                    }
                    payPlanBean.loanRepaymentPlanDetails.add(item.loanPlanBean)
                }
            }
        }

        // Deposit rows are read back unchanged. A hidden deposit container, such as one hidden in
        // show for a zero deposit, sends no deposits.
        if (llBondPayPlan.visibility == View.VISIBLE) {
            if (llBondPayPlan.childCount != 0) {
                for (i in 0 until llBondPayPlan.childCount) {
                    val item = llBondPayPlan.getChildAt(i) as ItemDetailMarginView
                    payPlanBean.deposits.add(item.depositPlanData)
                }
            }
        }
        // The remark is sent with the scheme.
        payPlanBean.appointContent = tvRemark.value
        postPayPlan(payPlanBean)
    }

    // A shared list that getChooseLoanName rebuilds on every call before it is passed to
    // LoanNameActivity.
    private var chooseLoanNameArr = ArrayList<String>()

    /**
     * 获取已选择的贷款方案
     */
    fun getChooseLoanName() {

        if (chooseLoanNameArr.isNotEmpty()) {
            chooseLoanNameArr.clear()
        }

        for (i in 0 until llLoanPayPlan.childCount) {
            val item = llLoanPayPlan.getChildAt(i) as ItemLoanPlanView
            // All rows are scanned, including the one being edited, and only non-blank names are
            // kept.
            if (item.loanPlanBean.loanName != null && !item.loanPlanBean.loanName?.isBlank()!!) {
                chooseLoanNameArr.add(item.loanPlanBean.loanName)
            }
        }
    }

    /**
     *展示页面
     */
    fun show(bean: QuotationPayPlanBean?) {
        // Only mode decides the labels: mode "1" with category "1" or "2" shows the full-price
        // wording. Every other combination, including a null bean, falls through to the
        // down-payment wording.
        if (bean?.vehicleCategory == "1" && bean?.mode == "1") {
            tvDownPaymentsPayPlan.text = "支付方案"
            tv.text = "实际成交金额(元)："
        } else if (bean?.vehicleCategory == "1" && bean?.mode == "2") {
            tvDownPaymentsPayPlan.text = "首付支付方案"
            tv.text = "实际首付金额(元)："
        } else if (bean?.vehicleCategory == "2" && bean?.mode == "1") {
            tvDownPaymentsPayPlan.text = "支付方案"
            tv.text = "实际成交金额(元)："
        } else if (bean?.vehicleCategory == "2" && bean?.mode == "2") {
            tvDownPaymentsPayPlan.text = "首付支付方案"
            tv.text = "实际首付金额(元)："
        } else {//默认首付
            tvDownPaymentsPayPlan.text = "首付支付方案"
            tv.text = "实际首付金额(元)："
        }
        // The down-payment total falls back to "0.00" when the bean or actualPriceTotal is null.
        firstPayTotalMoney = bean?.actualPriceTotal ?: "0.00"
        tvActualDownPayment.text = bean?.actualPriceTotal
        tvSurplusMoney.text = "剩余金额：${bean?.actualPriceTotal}"

        // Adds the down-payment rows, either the saved ones or a single empty row.
        if (bean != null) {
            showPayPlan(bean)
        }

        // With no deposit information, both the deposit title and its container are hidden.
        if (bean?.depositInformations.isNullOrEmpty()) {//保证金方案判断
            llBondPayPlan.visibility = View.GONE
            tvBondPayPlan.visibility = View.GONE
        } else {
            if (bean != null) {
                bean.depositInformations?.forEach {
                    val view = ItemDetailMarginView(false, this)
                    view.depositPlanData = it
                    llBondPayPlan.addView(view)
                }
            }

            // Only the first deposit's price is checked. If it is zero, the rows already added
            // stay hidden, and saveData then skips them.
            if (StringJudge.isNullEmptyZero(bean?.depositInformations?.get(0)?.depositPrice)) {//保证金金额如果是0，隐藏保证金方案
                llBondPayPlan.visibility = View.GONE
                tvBondPayPlan.visibility = View.GONE
            }
        }

        //贷款方案
        if (StringJudge.isNullEmptyZero(bean?.loanPriceTotal)) {
            // A null, empty or zero loan total hides the whole loan section, so saveData sends no
            // loan plans.
            tvLoanPayPlan.visibility = View.GONE
            llLoanPayPlan.visibility = View.GONE
            clLoanPayPlan.visibility = View.GONE
            clLoanPayPlan.tag = ""
        } else {
            // Sets the loan total that caculateLoanRemainMoney subtracts from and shows it as the
            // initial remaining amount.
            loanTotalMoney = bean?.loanPriceTotal ?: "0.00"
            tvLoanMoney.text = bean?.loanPriceTotal
            tvActualLoan.text = "剩余金额：" + bean?.loanPriceTotal
            if (!bean?.loanRepaymentPlanDetails.isNullOrEmpty()) {
                bean?.loanRepaymentPlanDetails?.forEach {
                    // A saved row keeps its own number when one is present; otherwise it takes the
                    // number after loanIndex.
                    val index = if (it.number != null && !it.number.isNullOrBlank()) {
                        it.number?.toInt()
                    } else {
                        loanIndex + 1
                    }

                    val planView = ItemLoanPlanView(index!!, this)
                    planView.initLoanView()
                    planView.loanPlanBean = it

                    planView.setChooseNameListener {
                        getChooseLoanName()
                        LoanNameActivity.start(this, planView.index, chooseLoanNameArr)
                    }

                    // Only saved loans with both a nonzero amount and a nonzero period get
                    // listeners and are added to the layout; any other saved loan is not shown at
                    // all.
                    if (!StringJudge.isNullEmptyZero(it.loanMoney) && !StringJudge.isNullEmptyZero(it.loanPeriod)) {
                        planView.setChooseListener {
                            //贷款分期期数非空判断
                            if (planView.findViewById<CostView>(R.id.refundNum).value.isNotEmpty() &&
                                planView.findViewById<CostView>(R.id.refundNum).value.toInt() > 0 && !StringJudge.isNullEmptyZero(
                                    planView.findViewById<CostView>(R.id.moneyView).value
                                )
                            ) {
                                planView.loanPlanBean.loanPeriod =
                                    planView.findViewById<CostView>(R.id.refundNum).value
                                QuotationRefundPlanActivity.start(this, planView.loanPlanBean)
                            } else {
                                ToastUtil.show("请填写分期金额及期数")
                            }
                        }

                        planView.setMoneyChangeListener {
                            caculateLoanRemainMoney()
                        }
                        // Restored rows already carry repayment data, so they start marked "已填写"
                        // (filled).
                        planView.findViewById<CostView>(R.id.planView).value = "已填写"
                        // The counter follows the last restored row, so a newly added row
                        // continues after it.
                        loanIndex = planView.index
                        llLoanPayPlan.addView(planView)
                    }
                }
            }
        }

        //备注
        tvRemark.setValue(bean?.appointContent)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only results with request code 111 that carry an intent. The returned "loanData"
        // bean is matched to a row by its number string parsed to Int.
        if (requestCode == 111 && data != null) {
            loanRepaymentPlansBean = data.getSerializableExtra("loanData") as LoanRepaymentPlanDetailsBean
            if (loanRepaymentPlansBean == null) return
            val currentIndex = loanRepaymentPlansBean?.number?.toInt()
            for (i in 0 until llLoanPayPlan.childCount) {
                val item = llLoanPayPlan.getChildAt(i) as ItemLoanPlanView
                //设置贷款数据
                if (item.index == currentIndex) {
                    loanRepaymentPlansBean?.let {
                        // The whole row bean is replaced by the returned one, the row is marked
                        // filled, and its period field is refreshed.
                        item.loanPlanBean = it
                        item.findViewById<CostView>(R.id.planView).value = "已填写"
                        item.findViewById<CostView>(R.id.refundNum).setValue(
                            loanRepaymentPlansBean?.loanPeriod)//贷款期数
                    }
                }
            }
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val TRUCK_TYPE = "truckType"

        /**
         * Opens the screen for a result with request code 100; truckType defaults to 1 and
         * saveState to an empty string.
         */
        fun start(activity: Activity, quotationId: Int, truckType: Int = 1, saveState: String = "") {
            val intent = Intent(activity, PayPlanActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra(TRUCK_TYPE, truckType)
            intent.putExtra("saveState", saveState)
            activity.startActivityForResult(intent, 100)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_plan)

        // A saveState of "2" removes the draft option, leaving only the final save.
        if (saveState == "2") {
            tvSaveDraft.visibility = View.GONE
        }
        // The template request is started before the click handlers are wired; the add buttons
        // only work once it has returned.
        getPayPlanTemplate()

        click()
    }

    private fun getPayPlanTemplate() {
        progressDialog.show()
        // The query sends the quotation id and the truck type as vehicleCategory.
        val mapParams = HashMap<String, Any>()
        mapParams["quotationId"] = id
        mapParams["vehicleCategory"] = truckType
        HttpClient.getInstance().get(
            if (customerId.isNotEmpty()) "https://app.server.example/api/customer/selectPaymentScheme"
            else "https://app.server.example/api/vehicleQuotation/selectPaymentScheme", mapParams,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // The response is stored even when it reports failure, but rows are built only
                    // when isSuccess is true.
                    payPlanBean = gson.fromJson(result, QuotationPayPlanBean::class.java)
                    if (payPlanBean != null && payPlanBean?.isSuccess == true) {
                        show(payPlanBean)
                    } else {
                        ToastUtil.show("请求失败")
                    }
                }

            })
    }

    private fun showPayPlan(data: QuotationPayPlanBean) {
        // With no saved payment details, one empty row is added in the template's mode; otherwise
        // one row is built per saved detail, in order.
        if (data.paymentDetails.isNullOrEmpty()) {
            val mode = data.mode
            payPlan(mode, null, true)
        } else {
            data.paymentDetails?.forEach {
                val mode = data.mode
                payPlan(mode, it)
            }
        }
    }
}
