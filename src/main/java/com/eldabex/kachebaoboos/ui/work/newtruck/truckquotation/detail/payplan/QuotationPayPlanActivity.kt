/*
 * Loads a quotation's payment scheme from the server, turns it into editable rows for payment
 * instalments, loan plans and deposits, and posts the edited scheme back as either a temporary
 * save or a submission. updateUI fills payPlanContainer, loanPlanContainer and depositContainer
 * from the loaded bean and wires row listeners that recompute the remaining amounts. saveData
 * rebuilds the bean's lists from the current rows, and postPayPlan sends the bean. A scroll
 * listener works out which section is on screen, records it in the shared companion field
 * scrollContainerName, and mirrors that section's remainder and add action into the sticky top
 * bar.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.bean.QuotationPayPlanBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.addresult.OperateResultActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailMarginView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import kotlinx.android.synthetic.main.activity_quotation_payplan.*

/**
 * 按报价来初始化支付方案,首付和余款方式
 */
class QuotationPayPlanActivity : QuotedPriceBaseActivity() {
    // Read from the launching intent, defaulting to 0, and sent with both the load and the save
    // request.
    private var quotationId = 0
    // Assigned from every load response, including unsuccessful ones; saveData mutates it in place
    // before postPayPlan serialises it.
    private var payPlanBean: QuotationPayPlanBean? = null
    // Decimal string used as the starting value in caculatePayRemainMoney; replaced by
    // actualPriceTotal when the payment section is shown.
    private var firstPayTotalMoney = "0.0"
    // Starting value for caculateLoanRemainMoney, taken from loanPriceTotal when the loan section
    // is shown.
    private var loanTotalMoney = "0.0"
    private var depositTotalMoney ="0.0"
    // Counts loan rows created so far. Loaded plans increment it once each, and addLoanPan
    // pre-increments it, so the first row added on an empty list gets number 1.
    private var index = 0
    // Number for the next payment row, starting at 1. It is post-incremented on creation and
    // decremented when the last row is deleted, so row n stays at child position n-1, which
    // judgePayDate and judgeAfterPayDate rely on.
    internal var firtPayIndex = 1
    private var loanRepaymentPlansBean: LoanRepaymentPlanDetailsBean? = null
    // Refilled by getChooseLoanName just before LoanNameActivity is opened, so it holds only the
    // names present at that moment.
    internal var chooseLoanNameArr = ArrayList<String>()
    private val TAG = "PayPlanAc"

    // On a fresh start the scheme is fetched here. On recreation the fetch is skipped, and
    // onRestoreInstanceState either rebuilds from the saved bean or fetches again.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("quPayplan","onCreate")
        setContentView(R.layout.activity_quotation_payplan)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        if (savedInstanceState == null) {
            getPayPlanTemplate()
        }
        // This is stored on the companion object and cleared again in onDestroy.
        commitRemainView = findViewById(R.id.remainTv)
        initView()
    }

    override fun onDestroy() {
        // Clears the shared reference only if it still points to this instance's view, so an older
        // instance destroyed late cannot wipe the value set by a newer one.
        if (commitRemainView === findViewById<TextView>(R.id.remainTv)) commitRemainView = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("quPayplan","onSaveInstanceState")
        // Only the bean is persisted. The rows are rebuilt from it by updateUI on restore.
        outState.putSerializable(PAYPLAN_BEAN, payPlanBean)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        Log.e("quPayplan","onRestoreInstanceState")
        payPlanBean = savedInstanceState?.getSerializable(PAYPLAN_BEAN) as? QuotationPayPlanBean
        // This is the only place a recreated activity loads data, because onCreate skips the fetch
        // when savedInstanceState is non-null.
        if (payPlanBean != null) updateUI(payPlanBean!!) else getPayPlanTemplate()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("quPayplan","onActivityResult")
        // Result from the refund-plan screen. The returned plan is matched to a row by its number
        // field, not by child position.
        if (requestCode == 111 && resultCode == 222) { //还款方案
            data?.let {
                loanRepaymentPlansBean = data.getSerializableExtra(DATA) as LoanRepaymentPlanDetailsBean
                if (loanRepaymentPlansBean == null) return
                // The number string must parse as an integer, otherwise toInt throws.
                val planIndex = loanRepaymentPlansBean!!.number.toInt()
                Log.e("支付方案1--child", loanPlanContainer.childCount.toString())
                for (i in 0 until loanPlanContainer.childCount) {
                    val itemView = loanPlanContainer.getChildAt(i) as ItemLoanPlanView
                    // Compares the row's assigned number, so rows whose numbers came from loaded
                    // plans are found even if they are not contiguous.
                    if (itemView.index == planIndex) {
                        loanRepaymentPlansBean?.let {
                            itemView.loanPlanBean = loanRepaymentPlansBean!!
                            // Marks the row as filled and shows the returned loanPeriod as the
                            // instalment count.
                            itemView.findViewById<CostView>(R.id.planView).value = "已填写"
                            itemView.findViewById<CostView>(R.id.refundNum).value = loanRepaymentPlansBean!!.loanPeriod
                        }
                    }
                }
            }
        }else if (resultCode ==123 &&data!=null) {
            val index = data.getIntExtra("index",0)
            val name=data.getStringExtra("name")
            val loanCategory=data.getStringExtra("loanCategory")
            val templateId=data.getIntExtra("templateId",0)
            for (i in 0 until loanPlanContainer.childCount) {
                val itemView = loanPlanContainer.getChildAt(i) as ItemLoanPlanView
                if (itemView.index  == index){
                    // Writes the choice straight into the row's bean, which saveData later
                    // collects unchanged.
                    itemView.loanPlanBean.loanName = name
                    itemView.loanPlanBean.loanCategory = loanCategory
                    itemView.loanPlanBean.templateId= templateId
                    itemView.findViewById<CostView>(R.id.nameView).value = name

                }
            }
        }

    }

    // Posts quotationId and parses the reply into QuotationPayPlanBean. A successful reply goes to
    // updateUI, an unsuccessful one only shows a toast, and a transport error closes the activity.
    private fun getPayPlanTemplate() {
        progressDialog.show()
        val map = mutableMapOf<String, Any>()
        map["quotationId"] = quotationId
        HttpUtils.getInstance().post("https://api.example/api/vehicleQuotation/selectPaymentScheme", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                payPlanBean = Gson().fromJson(result, QuotationPayPlanBean::class.java)
                if (payPlanBean!!.isSuccess) {
                    updateUI(payPlanBean!!)
                } else {
                    ToastUtil.show("请求数据不成功")
                }
            }

            override fun onErr() {
                // The activity is finished before the dialog is dismissed.
                finish()
                progressDialog.dismiss()
            }
        })
    }

    // Builds the three sections in order: payment, loan, deposit. A section is hidden when its
    // total is null, empty or zero according to StringJudge. It also binds the temporary-save and
    // add-loan buttons.
    private fun updateUI(data: QuotationPayPlanBean) {
        lastTv.click {
            // A scheme whose paymentSchemeState is "2" cannot be saved temporarily. Otherwise
            // saveType "1" is set, and postPayPlan uses it to choose the screen shown after a
            // successful save.
            if (data.paymentSchemeState == "2") {
                ToastUtil.show("该方案已验证不能暂存")
            } else {
                payPlanBean?.let {
                    payPlanBean!!.saveType = "1" // 暂存
                }
                saveData()
            }
        }
        // When the payment section is hidden, addPayPlanTv is never given a click handler, because
        // that binding happens only in the else branch.
        if (StringJudge.isNullEmptyZero(data.actualPriceTotal)) {  //隐藏支付方案
            payView.visibility = View.GONE
            payTv.visibility = View.GONE
        } else {
            // Sets the payment baseline. The inline remainder starts at the full total until
            // caculatePayRemainMoney runs.
            firstPayTotalMoney = data.actualPriceTotal
            realPayRemainTv.text = firstPayTotalMoney
            // mode "2" selects the first-payment title and icon. Any other value, including null,
            // selects the general payment title and icon.
            if (data.mode == "2") {
                payTv.text = "首付支付方案"
                val drawable = GlobalUtil.getDrawable(R.drawable.firt_pay)!!
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                // intrinsic size is applied first.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                payTv.setCompoundDrawables(drawable, null, null, null)
            } else {
                payTv.text = "支付方案"
                val drawable = GlobalUtil.getDrawable(R.drawable.full_pay)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                payTv.setCompoundDrawables(drawable, null, null, null)
            }

            // Builds a "label: amount" string. setSpinnerText then splits it at the colon to
            // colour the two parts differently.
            realFirstPayTv.text =( if(data.mode=="2") "实际首付总金额: " else "实际成交总金额: ")+data.actualPriceTotal
            realFirstPayTv.text = setSpinnerText(realFirstPayTv.text.toString())
            //更新已有的支付方案
            data.paymentDetails?.let { paymentDetails ->
                if (!paymentDetails.isNullOrEmpty()) {
                    paymentDetails.forEach {
                        // Loaded details become rows numbered 1, 2, 3... in list order, so row
                        // numbers line up with child positions.
                        val itemView = ItemFirstPayPlan(firtPayIndex++, this,data.mode)
                        itemView.initPayView()
                        payPlanContainer.addView(itemView)
                        itemView.setMoneyChangeListener {
                            caculatePayRemainMoney()
                        }
                        // Checks the chosen date against the previous row and then the next row.
                        // On a violation the date is cleared in both the bean and the view, and
                        // the second check is skipped.
                        itemView.dateListener {
                            val chooseDate = itemView.payPlanDetailBean.arrangePaymentTime
                            if (!judgePayDate(chooseDate, itemView.index)) {  //不能选择比上一期小的日期
                                ToastUtil.show("不能选择比上一期小的日期")
                                itemView.payPlanDetailBean.arrangePaymentTime = ""
                                itemView.findViewById<CostView>(R.id.dateView).value = ""
                                return@dateListener
                            }
                            val afterPayDate = itemView.payPlanDetailBean.arrangePaymentTime
                            if (!judgeAfterPayDate(afterPayDate, itemView.index)) { //不能选择比后一期大的日期
                                ToastUtil.show("不能选择比后一期大的日期")
                                itemView.payPlanDetailBean.arrangePaymentTime = ""
                                itemView.findViewById<CostView>(R.id.dateView).value = ""
                                return@dateListener
                            }
                        }
                        // Only the highest-numbered row may be removed. This keeps numbers
                        // contiguous, so the date checks can find neighbours by position.
                        itemView.deleteListener {
                            val lastPayPlanBeanView = payPlanContainer.getChildAt(payPlanContainer.childCount - 1) as ItemFirstPayPlan
                            if (lastPayPlanBeanView.index != itemView.index) {
                                ToastUtil.show("请从最后一条方案开始删除")
                                return@deleteListener
                            }
                            payPlanContainer.removeView(itemView)
                            firtPayIndex--
                        }
                        // The loaded detail object becomes the row's bean, and saveData later
                        // collects exactly these objects.
                        itemView.payPlanDetailBean = it
                    }
                    // The remainder is recalculated from the loaded rows.
                    caculatePayRemainMoney()
                }
            }
            // Bound inside the visible-payment branch, so new rows can be added only when the
            // payment section exists.
            addPayPlanTv.click {
                addPayPan(data)
            }
        }
        //添加贷款方案
        addLoanPlanTv.click {
            addLoanPan(data)
        }
        //贷款支付信息
        if (StringJudge.isNullEmptyZero(data.loanPriceTotal)) {  //去掉贷款方案
            loanView.visibility = View.GONE
            loanPlanContainer.visibility = View.GONE
            loanTv.visibility = View.GONE
        } else {
            // Sets the loan baseline.
            loanTotalMoney = data.loanPriceTotal
            realLoanRemainTv.text = data.loanPriceTotal
            realloanTv.text = "实际贷款总金额: "+data.loanPriceTotal
            realloanTv.text = setSpinnerText(realloanTv.text.toString())
            //更新已有的贷款方案
            data.loanRepaymentPlanDetails?.let { loanRepaymentPlanDetails ->
                if (!loanRepaymentPlanDetails.isNullOrEmpty()) {
                    // index is incremented for every loaded plan, even ones not added to the
                    // container. New rows from addLoanPan are therefore numbered after the loaded
                    // count.
                    loanRepaymentPlanDetails.forEach {
                        var planIndex: Int
                        // A blank number falls back to the running count plus one. For example,
                        // plans numbered "1" then "" get rows 1 and 2.
                        if (it.number.isNullOrBlank()) {
                            planIndex = index + 1
                        } else {
                            planIndex = it.number.toInt()
                        }
                        val loanPlanView = ItemLoanPlanView(planIndex, this)
                        loanPlanView.initLoanView()
                        loanPlanView.loanPlanBean = it
                        index++
                        loanPlanView.setChooseNameListener {
                            getChooseLoanName()
                            LoanNameActivity.start(this, loanPlanView.index, chooseLoanNameArr)
                        }
                        // Only plans with both a non-zero loanMoney and a non-zero loanPeriod are
                        // shown. Plans lacking either are not added, so saveData will not send
                        // them.
                        if (!StringJudge.isNullEmptyZero(it.loanMoney) && !StringJudge.isNullEmptyZero(it.loanPeriod)) { //填写了金额和期数的,已填写
                            loanPlanView.setChooseListener {
                                // The refund-plan screen opens only when the instalment count is a
                                // positive integer and the amount is non-zero. refundNum must be
                                // numeric, otherwise toInt throws.
                                if (loanPlanView.findViewById<CostView>(R.id.refundNum).value.isNotEmpty() && loanPlanView.findViewById<CostView>(R.id.refundNum).value.toInt() > 0 && !StringJudge.isNullEmptyZero(loanPlanView.findViewById<CostView>(R.id.moneyView).value)) {
                                    QuotationRefundPlanActivity.start(this, loanPlanView.loanPlanBean)
                                } else {
                                    ToastUtil.show("请填写分期金额及期数")
                                }
                            }
                            loanPlanView.setMoneyChangeListener {
                                caculateLoanRemainMoney()
                            }
                            // Loaded plans that pass the check are shown as already filled.
                            loanPlanView.findViewById<CostView>(R.id.planView).value = "已填写"
                            loanPlanContainer.addView(loanPlanView)
                        }
                    }
                    // Recomputes the loan remainder once, after all loaded rows have been added.
                    caculateLoanRemainMoney()
                }
            }
            Log.e("支付方案2--child", loanPlanContainer.childCount.toString())
        }
        //保证金
        val depositInformations = data.depositInformations
        // Every deposit entry gets a row, and each row keeps a reference to its entry for
        // saveData.
        if (!depositInformations.isNullOrEmpty()) {
            depositInformations.forEach {
                val depositView= ItemDetailMarginView(false,this)
                depositView.depositPlanData = it
                depositContainer.addView(depositView)
            }

            // Visibility depends only on the first entry's depositPrice. If that price is zero,
            // the whole deposit section is hidden even when later entries have prices.
            if( StringJudge.isNullEmptyZero(depositInformations[0].depositPrice)){
                depositTv.visibility = View.GONE
                depositContainer.visibility = View.GONE
            }

        } else {
            depositTv.visibility = View.GONE
            depositContainer.visibility = View.GONE
        }

        //更新备注内容
        data.appointContent?.let {
            // A blank remark leaves the edit text unchanged.
            if(!it.isNullOrBlank()) markEdit.setText(it)
        }

    }


    /**
     *
     *设置保证金方案底布距离效果
     */
    fun  setDepositRemainView(topView : View) {
        // Runs only while the deposit section is the one tracked by the scroll listener. It scans
        // rows in order: a row whose bond area is off screen hides the bar and the scan goes on.
        // The first row whose bond area is visible and whose clView header has scrolled past the
        // top fills the bar and ends the method.
        if (scrollContainerName == "2" && depositContainer.visibility == View.VISIBLE && depositContainer.childCount != 0) {
            for (i in 0 until depositContainer.childCount) {
                val itemView = depositContainer.getChildAt(i) as ItemDetailMarginView
                if(judgeIsVisible2(itemView.findViewById<LinearLayout>(R.id.llBondPayPlan))){
                    if(judgeIsVisible(itemView.findViewById<ConstraintLayout>(R.id.clView))){
                        topView.visibility = View.GONE
                    }else{
                        topView.visibility = View.VISIBLE
                        // The bar shows that row's own remaining amount. A negative value turns it
                        // red, and an empty value uses the normal colour.
                        remainTv.text=itemView.findViewById<TextView>(R.id.tvRealLoanRemain).text.toString()
                        if(remainTv.text.isNotEmpty() ) {
                            if (remainTv.text.toString().toDouble() < 0) {
                                remainTv.setTextColor(GlobalUtil.getColor(R.color.red))
                            }else{
                                remainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
                            }
                        }else{
                            remainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
                        }
                        // Joins the row's name and price. setSpinnerText colours around the first
                        // colon in the joined text.
                        topPayTv.text = setSpinnerText(itemView.findViewById<TextView>(R.id.tvName).text.toString()+itemView.findViewById<TextView>(R.id.tvDepositPrice).text.toString())
                        // The add button is rebound on every scroll event to open the deposit list
                        // for this row's entry.
                        addPlanTv.click {
                            DepositListActivity.start(this, itemView.depositPlanData)
                        }
                        return
                    }
                }else{
                    topView.visibility = View.GONE
                }
            }
        }

    }

    /**
     * 重新计算剩余贷款金额
     */
    private fun caculateLoanRemainMoney() {
        // Starts from the loan total and subtracts each row's loanMoney with ArithUtil.sub,
        // skipping empty or zero amounts. Example: a total of 100000 with rows of 60000 and 50000
        // gives -10000, which shows the toast and turns the remainder red.
        var remainMoney = loanTotalMoney
        for (i in 0 until loanPlanContainer.childCount) {
            val itemView = loanPlanContainer.getChildAt(i) as ItemLoanPlanView
            if (StringJudge.isNullEmptyZero(itemView.loanPlanBean.loanMoney))
                continue
            remainMoney = ArithUtil.sub(remainMoney, itemView.loanPlanBean.loanMoney)
        }
        if (remainMoney.toDouble() < 0) {
            // The toast appears on every recompute while the sum exceeds the total, not only on
            // the first.
            ToastUtil.show("支付金额不能大于该项总金额")
            // The sticky bar is recoloured only while the loan section is the one it mirrors.
            if (scrollContainerName == "1") remainTv.setTextColor(GlobalUtil.getColor(R.color.red))
            realLoanRemainTv.setTextColor(GlobalUtil.getColor(R.color.red))
        } else {
            if (scrollContainerName == "1") remainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            realLoanRemainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        }
        realLoanRemainTv.text = remainMoney
        //更新
        if(scrollContainerName =="1"){
            // The bar text follows the loan remainder only while the loan section is tracked,
            // matching the colour rule above.
            remainTv.text = remainMoney
        }
    }

    /**
     * 重新计算剩余支付金额
     */
    private fun caculatePayRemainMoney() {
        // Same subtraction as the loan version, but rows are counted only while payPlanContainer
        // is visible. Otherwise the full total is shown as remaining.
        var remainMoney = firstPayTotalMoney
        if (payPlanContainer.visibility == View.VISIBLE && payPlanContainer.childCount != 0) {
            for (i in 0 until payPlanContainer.childCount) {
                val itemView = payPlanContainer.getChildAt(i) as ItemFirstPayPlan
                if (StringJudge.isNullEmptyZero(itemView.payPlanDetailBean.paymentMoney))
                    continue
                remainMoney = ArithUtil.sub(remainMoney, itemView.payPlanDetailBean.paymentMoney)
            }
        }
        if (remainMoney.toDouble() < 0) {
            ToastUtil.show("支付金额不能大于该项总金额")
            // Unlike the loan version, the bar colour is set whatever section is tracked, while
            // its text is updated only for section "0".
            remainTv.setTextColor(GlobalUtil.getColor(R.color.red))
            realPayRemainTv.setTextColor(GlobalUtil.getColor(R.color.red))
        } else {
            remainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            realPayRemainTv.setTextColor(GlobalUtil.getColor(R.color.textColorLight))
        }
        realPayRemainTv.text = remainMoney

        //更新
        if(scrollContainerName =="0"){
            remainTv.text = remainMoney
        }
    }

    // Creates one empty payment row numbered from firtPayIndex, with the same delete, amount and
    // date rules as loaded rows. data.mode is passed so the row matches the section's mode.
    private fun addPayPan(data: QuotationPayPlanBean) {
        val itemView = ItemFirstPayPlan(firtPayIndex++, this,data.mode)
        itemView.initPayView()
        // The deletion rule and the counter decrement match the loaded-row handler, keeping
        // numbering contiguous across both kinds of row.
        itemView.deleteListener {
            val lastPayPlanBeanView = payPlanContainer.getChildAt(payPlanContainer.childCount - 1) as ItemFirstPayPlan
            if (lastPayPlanBeanView.index != itemView.index) {
                ToastUtil.show("请从最后一条方案开始删除")
                return@deleteListener
            }
            payPlanContainer.removeView(itemView)
            firtPayIndex--
        }
        itemView.setMoneyChangeListener {
            caculatePayRemainMoney()
        }
        itemView.dateListener {
            var chooseDate = itemView.payPlanDetailBean.arrangePaymentTime
            if (!judgePayDate(chooseDate, itemView.index)) {  //不能选择比上一期小的日期
                ToastUtil.show("不能选择比上一期小的日期")
                itemView.payPlanDetailBean.arrangePaymentTime = ""
                itemView.findViewById<CostView>(R.id.dateView).value = ""
                return@dateListener
            }
            var afterPayDate = itemView.payPlanDetailBean.arrangePaymentTime
            if (!judgeAfterPayDate(afterPayDate, itemView.index)) { //不能选择比后一期大的日期
                ToastUtil.show("不能选择比后一期大的日期")
                itemView.payPlanDetailBean.arrangePaymentTime = ""
                itemView.findViewById<CostView>(R.id.dateView).value = ""
                return@dateListener
            }
        }
        payPlanContainer.addView(itemView)
        itemView.requestFocus()
    }

    private fun addLoanPan(data: QuotationPayPlanBean) {
        // The pre-increment continues numbering after loaded and previously added loan rows.
        val loanView = ItemLoanPlanView(++index, this)
        loanView.initLoanView()
        loanView.setChooseNameListener {
            getChooseLoanName()
            LoanNameActivity.start(this, loanView.index, chooseLoanNameArr)
        }
        // New rows start as not filled until the refund-plan screen returns a plan for them.
        loanView.findViewById<CostView>(R.id.planView).value = "未填写"
        //第一个贷款方案的金额默认为贷款总金额
        if (loanView.index == 1) {
            loanView.findViewById<CostView>(R.id.moneyView).value = data.loanPriceTotal
        }
        loanView.setChooseListener {
            // Same gate as loaded rows: a positive integer instalment count and a non-zero amount
            // are needed before the refund-plan screen opens.
            if (loanView.findViewById<CostView>(R.id.refundNum).value.isNotEmpty() && loanView.findViewById<CostView>(R.id.refundNum).value.toInt() > 0 && !StringJudge.isNullEmptyZero(loanView.findViewById<CostView>(R.id.moneyView).value)) {
                QuotationRefundPlanActivity.start(this, loanView.loanPlanBean)
            } else {
                ToastUtil.show("请填写分期金额及期数")
            }

        }
        loanView.setMoneyChangeListener {
            caculateLoanRemainMoney()
        }
        loanPlanContainer.addView(loanView)
        loanView.requestFocus()
        if (loanView.index == 1) {
            caculateLoanRemainMoney()
        }

    }

    /**
     * @param chooseDate 当前选择的日期
     * @param index 当前方案的序号
     */
    internal fun judgePayDate(chooseDate: String, index: Int): Boolean {
        // Row n sits at child position n-1, so the previous row is at n-2. For example, index 3
        // checks child 1 and expects its number to be 2. The first row always passes. If the
        // previous row has no date the choice is refused; otherwise
        // DateUtils.isDateOneBiggerByDay(chooseDate, previousDate) decides.
        var planIndex = index - 2
        if (planIndex < 0) { //第一次添加的时候
            return true
        }
        var itemView = payPlanContainer.getChildAt(planIndex) as ItemFirstPayPlan
        // If the row at that position does not carry the expected number, no ordering check is
        // made and the date is accepted.
        if (itemView.index == index - 1) {//上一期的日期为空时不能选择
            if (itemView.payPlanDetailBean.arrangePaymentTime.isNullOrBlank()) return false
            return DateUtils.isDateOneBiggerByDay(chooseDate, itemView.payPlanDetailBean.arrangePaymentTime)
        }
        return true
    }

    /**
     * @param chooseDate 当前选择的日期
     * @param index 当前方案的序号
     */
    internal fun judgeAfterPayDate(chooseDate: String, index: Int): Boolean {
        // The next row, number n+1, sits at child position n. When there is no child there, the
        // current row is the last and any date is allowed.
        if (payPlanContainer.getChildAt(index) == null) return true
        var itemView = payPlanContainer.getChildAt(index) as ItemFirstPayPlan
        if (itemView.index == index + 1) {//后一期的日期为空时可以选择
            // A next row with no date yet puts no upper limit on this row. Otherwise
            // DateUtils.isDateOneBiggerByDay(nextDate, chooseDate) decides.
            if (itemView.payPlanDetailBean.arrangePaymentTime.isNullOrBlank()) return true
            return DateUtils.isDateOneBiggerByDay(itemView.payPlanDetailBean.arrangePaymentTime, chooseDate)
        }
        return true
    }

    // Rebuilds the list of non-blank loan names currently used by any row, including the row being
    // edited, for passing to LoanNameActivity.
    internal fun getChooseLoanName() {
        if (chooseLoanNameArr.isNotEmpty()) {
            chooseLoanNameArr.clear()
        }
        for (i in 0 until loanPlanContainer.childCount) {
            val itemView = loanPlanContainer.getChildAt(i) as ItemLoanPlanView
            if (!itemView.loanPlanBean?.loanName.isNullOrBlank()) {
                chooseLoanNameArr.add(itemView.loanPlanBean.loanName)
            }
        }

    }


    /*******************************************************************************
     * 保存方案
     */

    private fun saveData() {
        // The three lists are replaced with fresh ones and refilled from the rows in display
        // order, so deleted rows and hidden sections leave nothing behind.
        payPlanBean?.let {
            payPlanBean!!.quotationId = quotationId
            payPlanBean!!.paymentDetails = ArrayList() //先清空列表
            payPlanBean!!.loanRepaymentPlanDetails = ArrayList()//贷款方案
            payPlanBean!!.depositInformations= ArrayList() //保证金
        }
        //支付方案
        if (payPlanContainer.visibility == View.VISIBLE && payPlanContainer.childCount != 0) {
            // Payment rows are collected only when the section is visible and non-empty, each as
            // its bean object.
            for (i in 0 until payPlanContainer.childCount) {
                val itemView = payPlanContainer.getChildAt(i) as ItemFirstPayPlan
                payPlanBean?.paymentDetails?.add(itemView.payPlanDetailBean)
            }
        }

        if (loanPlanContainer.visibility == View.VISIBLE && loanPlanContainer.childCount != 0) {
            for (i in 0 until loanPlanContainer.childCount) {
                val itemView = loanPlanContainer.getChildAt(i) as ItemLoanPlanView
                // Every shown loan row must already have repayment plans. The first row without
                // them stops the save with a toast, before any request is sent and with the bean
                // only partly refilled.
                if(itemView.loanPlanBean.loanRepaymentPlans.isNullOrEmpty()){
                    ToastUtil.show("请填写贷款方案，再提交方案")
                    return
                }else{
                    // firstTime is taken from the first entry of the row's repayment plans.
                    itemView.loanPlanBean.firstTime = itemView.loanPlanBean.loanRepaymentPlans[0].time
                    payPlanBean?.loanRepaymentPlanDetails?.add(itemView.loanPlanBean)
                }
            }
        }

        //添加保证金
        if (depositContainer.visibility == View.VISIBLE && depositContainer.childCount != 0) {
            for (i in 0 until depositContainer.childCount) {
                val itemView = depositContainer.getChildAt(i) as ItemDetailMarginView
                payPlanBean?.depositInformations?.add(itemView.depositPlanData)
            }
        }
        //更新备注内容
        payPlanBean?.let {
            // An empty remark is sent as an empty string rather than left as the old value.
            it.appointContent =if (markEdit.text.isNotEmpty())markEdit.text.toString() else ""
        }
        postPayPlan()
    }

    private fun postPayPlan() {
        progressDialog.show()
        payPlanBean?.paymentPlanReqs = ArrayList()
        // After these assignments, paymentPlanReqs and deposits refer to the same list objects as
        // paymentDetails and depositInformations.
        payPlanBean?.paymentPlanReqs = payPlanBean?.paymentDetails
        payPlanBean?.deposits = ArrayList()
        payPlanBean?.deposits = payPlanBean?.depositInformations
        Log.e("QuotationPayPlan",payPlanBean?.toString())
        // The whole bean is posted, including the saveType chosen by the button that started the
        // save.
        HttpUtils.getInstance().post("https://api.example/api/vehicleQuotation/savePaymentScheme", payPlanBean, object : HttpCallBack() {

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val baseResultBean = Gson().fromJson(result, BaseBean::class.java)
                if (baseResultBean.isSuccess) {
                    // saveType "1" opens the quotation detail screen. Any other value, including
                    // "2" from submit, opens the result screen. An unsuccessful reply only
                    // dismisses the dialog.
                    if(  payPlanBean?.saveType != "1") OperateResultActivity.start(this@QuotationPayPlanActivity, quotationId,2)
                    else QuotationDetailActivity.started(this@QuotationPayPlanActivity,quotationId,true)
                    ToastUtil.show(baseResultBean.message)

                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun initView() {
        // Submission sets saveType "2". Unlike the temporary-save button, it has no
        // paymentSchemeState check before saving.
        nextTv.click {
            payPlanBean?.let {
                payPlanBean!!.saveType = "2" // 提交
            }
            saveData()
        }
        // Checks run in a fixed order and the first match wins. Each branch records which section
        // the sticky bar mirrors in scrollContainerName.
        nestView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                //只有支付方案底布
                if (!judgeIsVisible(payView) && judgeIsVisible2(payPlanContainer)) {
                    if (topView.visibility != View.VISIBLE) {
                        topView.visibility = View.VISIBLE
                    }
                    Log.e(TAG, "我是支付方案容器")
                    getRemianInfo(0) //支付
                    scrollContainerName = "0"
                    return
                }
                //只有贷款方案
                if (!judgeIsVisible2(payPlanContainer) && !judgeIsVisible(loanView)
                    && judgeIsVisible2(loanPlanContainer)) {
                    // Reached when no payment row is visible, the loan header has scrolled past
                    // the top, and some loan rows are still on screen.
                    Log.e(TAG, "我是贷款方案容器")
                    if (topView.visibility != View.VISIBLE) {
                        topView.visibility = View.VISIBLE
                    }
                    scrollContainerName = "1"
                    getRemianInfo(1) //贷款
                    return
                }
                //只有保证金方案
                if (!judgeIsVisible2(payPlanContainer) && !judgeIsVisible2(loanPlanContainer)
                    && judgeIsVisible2(depositContainer)
                ) {
                    // Here setDepositRemainView alone decides whether the bar is shown.
                    Log.e(TAG, "我是保证金方案容器")
                    scrollContainerName="2"
                    setDepositRemainView(topView)
                    return
                }
                //其它
                Log.e(TAG, "我是其他容器")
                // "3" matches none of the values the remainder methods check, so they stop writing
                // to the bar.
                scrollContainerName = "3"
                topView.visibility = View.GONE

            }

        })
    }

    /**
     * type 0 支付  1贷款  2保证金
     */
    private fun getRemianInfo(type: Int) {
        // Copies the remainder text and colour from the section's inline field into the bar and
        // rebinds the add button to that section. The bean must be non-null when the button is
        // tapped.
        when (type) {
            0 -> {
                remainTv.text = realPayRemainTv.text.toString()
                remainTv.setTextColor(realPayRemainTv.textColors)
                topPayTv.text = setSpinnerText(realFirstPayTv.text.toString())
                addPlanTv.click {
                    addPayPan(payPlanBean!!)
                }
            }
            1 -> {
                remainTv.text = realLoanRemainTv.text.toString()
                remainTv.setTextColor(realLoanRemainTv.textColors)
                topPayTv.text = setSpinnerText(realloanTv.text.toString())
                addPlanTv.click {
                    addLoanPan(payPlanBean!!)
                }
            }

            // Clears the bar and replaces any earlier add handler with one that does nothing.
            2->{
                remainTv.text = ""
                topPayTv.text=""
                addPlanTv.click {
                }
            }
        }
    }

    //这两个方法是判断scrollview当前是否有可见的view
    private fun judgeIsVisible(childView: View): Boolean {
        //判断 childView 顶部是否在当前滚动位置之下
        val scrollRect = Rect()
        // The result depends only on the final comparison: true while the view's top edge,
        // measured in its parent, lies below the current scroll offset, meaning it has not yet
        // scrolled past the top.
        nestView.getHitRect(scrollRect)
        Log.e(TAG, "childView.top:${childView.top}" + "nestView.scrollY:${nestView.scrollY}")
        childView.getLocalVisibleRect(scrollRect)
        Log.e(TAG, "top:${scrollRect.top}" + "bottom:${scrollRect.bottom}")
        return childView.top > nestView.scrollY
    }

    private fun judgeIsVisible2(childView: View): Boolean {
        //判断 childView chil是否在可见区域内
        val scrollRect = Rect()
        nestView.getHitRect(scrollRect)
        // getLocalVisibleRect returns true when any part of the view is on screen, so partly
        // visible containers count as visible.
        if (childView.getLocalVisibleRect(scrollRect) ) {
            return true
        }
        return false
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    // Splits the text at its first colon. The title, colon included, gets one colour plus an extra
    // space, and the rest gets another colour. Example: "实际贷款总金额: 5000" becomes the title
    // "实际贷款总金额: " and the content " 5000". With no colon, the title is just the space and the
    // whole text is content.
    private fun setSpinnerText(strSpan: String):SpannableStringBuilder{
        var ssb: SpannableStringBuilder = SpannableStringBuilder()
        var ssbTitle: SpannableStringBuilder = SpannableStringBuilder()
        var ssbContent: SpannableStringBuilder = SpannableStringBuilder()
        val titleStr = strSpan.substring(0, strSpan.indexOf(":") + 1)
        ssbTitle.append(titleStr)
        ssbTitle.append(" ")
        val contentStr =  strSpan.substring(strSpan.indexOf(":") + 1)
        ssbContent.append(contentStr)
        val colorSpan1 = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#E29B35"))
        ssbTitle.setSpan(colorSpan1, 0, ssbTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssbContent.setSpan(colorSpan2, 0, ssbContent.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssb.append(ssbTitle)
        ssb.append(ssbContent)

        return ssb
    }

    // These fields are shared by every instance. scrollContainerName starts as "0" and keeps its
    // last value across activity instances.
    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val PAYPLAN_BEAN = "payPlanBean"
        var commitRemainView: TextView?=null
        /**
         * "0" payment, "1" loan, "2" deposit, "3" none. It is read by the remainder methods to
         * decide whether to update the sticky bar.
         */
        var scrollContainerName: String = "0"
        const val DATA = "loanData"

        /**
         * Passes only the quotation id. Everything else is fetched in onCreate.
         */
        fun start(context: Context, quotationId: Int) {
            val it = Intent(context, QuotationPayPlanActivity::class.java)
            it.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(it)
        }

    }

}
