/*
 * Adds a change to an existing loan: it shows the loan's current totals, collects a new amount,
 * period count and repayment plan, and posts them as one request. onCreate builds the listeners in
 * initView, reads the order id, and then loads the loan summary through quaryData into updateUI.
 * The repayment plan is edited on QuotationRefundPlanActivity, and the result comes back as a
 * ChooseRepayPlanEvent on the bus. It fills addPostData and blankData, which saveData later checks
 * before postData sends addPostData.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddLoanChangeBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.LoanDetailListBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.ChooseRepayPlanEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.TruckLoanActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.RemarkView

class AddLoanChangeActivity : BaseActivity() {

    /**
     * Loan order id from the Intent; it is sent as id when the summary loads and is set on
     * addPostData before the save.
     */
    private var orderId: Int = 0
    private var loanPeriod: Int = 0
    /**
     * Written from the amount field before the plan editor opens.
     */
    private var totalLoan: Double = 0.0
    private var trailerId: Int = 0
    private var stagingMethod: String = ""
    /**
     * Plan passed to the plan editor; it is replaced by each chosen plan, so reopening the editor
     * starts from the last result.
     */
    private var blankData: LoanRepaymentPlanDetailsBean = LoanRepaymentPlanDetailsBean()
    private var repayData: ArrayList<LoanDetailListBean.DetailBean> = ArrayList()
    /**
     * Request body for addLoanChange; saveData and the bus event fill it step by step.
     */
    private var addPostData: LoanRepaymentPlanDetailsBean = LoanRepaymentPlanDetailsBean();


    private fun initView() {

        // Starting with an empty plan list lets saveData refuse to save until a plan has been
        // chosen.
        addPostData.setLoanRepaymentPlans(java.util.ArrayList())
        // Each chosen plan replaces the plan list, period, amount and staging method, and marks
        // the plan field as filled in; events with null data are ignored.
        Bus.observe<ChooseRepayPlanEvent>()
                .subscribe(object : rx.functions.Action1<ChooseRepayPlanEvent> {
                    override fun call(t: ChooseRepayPlanEvent?) {
                        if (t?.data != null) {
                            addPostData.setLoanRepaymentPlans(t.data.getLoanRepaymentPlans())
                            blankData = t.data
                            findViewById<CostView>(R.id.loanPeriodView).value = t.data.getLoanPeriod()
                            findViewById<CostView>(R.id.loanMoneyView).value = t.data.getLoanMoney()

                            addPostData.setStagingMethod(t.stagingMethod)

                            findViewById<CostView>(R.id.repaymentPlanView).value = "已填写"

                        }
                    }
                })
                .registerInBus(this)

        findViewById<CostView>(R.id.repaymentPlanView)
                .setRightClickListener {


                    // The plan editor opens only with a period from 1 to 72 and a non-empty
                    // amount; for example 0 or 73 shows a message and stops.
                    if (findViewById<CostView>(R.id.loanPeriodView).value.isNotEmpty()) {
                        loanPeriod = findViewById<CostView>(R.id.loanPeriodView).value.toInt()
                        if (loanPeriod == 0 || loanPeriod < 0) {
                            ToastUtil.show("请输入正确还款期数")
                            return@setRightClickListener
                        }else if (loanPeriod>72){
                            ToastUtil.show("还款期数最大不超过72期")
                            return@setRightClickListener

                        }

                        if (findViewById<CostView>(R.id.loanMoneyView).value.isNotEmpty()) {
                            totalLoan = findViewById<CostView>(R.id.loanMoneyView).value.toDouble()
                            // The current field values are copied into blankData so that the
                            // editor works on what the user typed, not on the last event's values.
                            blankData.setLoanMoney(findViewById<CostView>(R.id.loanMoneyView).value)
                            blankData.setLoanPeriod(findViewById<CostView>(R.id.loanPeriodView).value)

                            QuotationRefundPlanActivity.start(this, blankData)

                        } else {
                            ToastUtil.show("请输入金额")
                        }

                    } else {
                        ToastUtil.show("请输入还款期数")

                    }
                }


        val nextView = findViewById<NextView>(R.id.nextTv)
        // Saving is wired through ClickUtil's single-click listener on the next button.
        ClickUtil.setOnSingleClickListener(nextView) {

            saveData()

        }

    }

    /**
     * Posts addPostData; on success it shows a toast and opens TruckLoanActivity with the truck
     * and trailer ids held in StaticUtil. Errors and non-success replies show nothing.
     */
    private fun postData() {
        HttpClient.getInstance()
                .post("https://app.truckfleet.example/api/feeLoan/addLoanChange", addPostData, object : HttpCallBack() {
                    override fun onErr() {


                    }

                    override fun onNext(body: String?) {
                        val base = Gson().fromJson(body, BaseBean::class.java)
                        if (base.isSuccess) {

                            ToastUtil.show("添加成功")


                            TruckLoanActivity.start(this@AddLoanChangeActivity, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID)


                        }
                    }
                })
    }

    /**
     * Loads the loan summary for the order id and fills the header only when the reply reports
     * success.
     */
    private fun quaryData() {
        val maps: HashMap<String, Any> = HashMap()


        orderId = intent.getIntExtra(ORDER_NUMBER, 0)

        maps["id"] = orderId


        HttpClient.getInstance()
                .post("https://app.truckfleet.example/api/feeLoan/selectAddLoanChange", maps, object : HttpCallBack() {
                    override fun onErr() {


                    }

                    override fun onNext(body: String?) {


                        val base = Gson().fromJson(body, AddLoanChangeBean::class.java)
                        if (base.isSuccess) {


                            updateUI(base)


                        }
                    }
                })
    }

    /**
     * Checks run in order, amount, then period, then plan; the first missing value shows its
     * message and stops the save. The remark is optional and is set only when it is not blank.
     */
    private fun saveData() {


        addPostData.setId(orderId)

        if (!findViewById<RemarkView>(R.id.remarkView).value.isNullOrBlank()) {
            addPostData.setRemarks(findViewById<RemarkView>(R.id.remarkView).value)

        }
        if (findViewById<CostView>(R.id.loanMoneyView).value.isNotEmpty()) {
            addPostData.setLoanMoney(findViewById<CostView>(R.id.loanMoneyView).value)

        } else {
            ToastUtil.show("请输入金额")

            return
        }


        if (findViewById<CostView>(R.id.loanPeriodView).value.isNotEmpty()) {
            addPostData.setLoanPeriod(findViewById<CostView>(R.id.loanPeriodView).value)

        } else {
            ToastUtil.show("请输入还款期数")

            return
        }

        if (addPostData.getLoanRepaymentPlans().isEmpty()) {
            ToastUtil.show("请填写还款计划")
            return
        } else {
            // The first plan entry's time becomes the first repayment time; with plans dated A, B,
            // C, firstTime is A. Frequency is always sent as "1".
            addPostData.setFirstTime(
                    (addPostData.getLoanRepaymentPlans()[0] as LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean).time
            )
            addPostData.setFrequency("1")
        }





        postData()

    }


    /**
     * Writes the loan name, total due, current period number and unpaid amount into the header
     * texts.
     */
    private fun updateUI(bean: AddLoanChangeBean) {

        findViewById<TextView>(R.id.loanNameTv).text = bean.loanName
        findViewById<TextView>(R.id.payTotalSumTv).text = "应还款总额:" + bean.totalAmount

        findViewById<TextView>(R.id.payPeriodTv).text = "当前进行到第" + bean.number + "期"


        findViewById<TextView>(R.id.noPayTotalTv).text = "未还款金额：" + bean.unpaidAmount

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_car_fee)
        // initView runs before quaryData, so the bus listener and buttons exist before any data
        // arrives.
        initView()
        orderId = intent.getIntExtra(ORDER_NUMBER, 0)



        // The tvLoan text is shown only when loanCategory is exactly "1"; the default "" from
        // start hides it.
        if (intent.getStringExtra("loanCategory") == "1") {
            findViewById<TextView>(R.id.tvLoan).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvLoan).visibility = View.GONE

        }


        quaryData()

    }

    companion object {

        private const val ORDER_NUMBER: String = "orderNumber"
        private const val REPAY_DATA: String = "repayData"
        /**
         * loanCategory defaults to an empty string, which leaves tvLoan hidden.
         */
        fun start(context: Context, orderNumber: Int, loanCategory: String = "") {
            val intent = Intent(context, AddLoanChangeActivity::class.java)
            intent.putExtra(ORDER_NUMBER, orderNumber)
            intent.putExtra("loanCategory", loanCategory)
            context.startActivity(intent)

        }

    }

}
