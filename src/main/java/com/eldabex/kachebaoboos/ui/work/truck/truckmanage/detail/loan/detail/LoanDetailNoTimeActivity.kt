/*
 * Shows one loan's repayment plan as a list, with a header of loan fields above it, using the loan
 * id passed in by start. requestData posts that id to one of two endpoints, chosen by the global
 * StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE flag. On success it hands the plan list to setData and
 * fills the header through updateUI. On a failed response or a network error it stops the refresh
 * spinner and calls loadFailed. The same flag also decides whether the set-pay-day button is wired
 * or hidden, so the flag must be set before this screen loads.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.LoanDetailNotimeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.LoanDetailBean
import com.eldabex.kachebaoboos.bean.LoanDetailListBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.detail.LoanChangeDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.activity_car_loan_detail.*

class LoanDetailNoTimeActivity : ListBaseActivity<LoanRepaymentPlanDetailsBean.LoanRepaymentPlansBean>() {

    // Re-read from the intent before every request, so a refresh always uses the launching id; it
    // is 0 when the extra is missing.
    private var loanId: Int = 0
    private var repayData = ArrayList<LoanDetailListBean.DetailBean>()

    companion object {
        private const val LOAN_ID = "loanId"
        // Launching from LoanChangeDetailActivity adds FLAG_ACTIVITY_CLEAR_TOP. An instance of
        // this activity already in the task is then reused and the activities above it are closed,
        // instead of stacking a second copy.
        fun start(context: Context, loanId: Int) {
            val intent = Intent(context, LoanDetailNoTimeActivity::class.java)
            intent.putExtra(LOAN_ID, loanId)
            if (context is LoanChangeDetailActivity) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

    private fun quaryData() {
        val params = HashMap<String, Any>()
        loanId = intent.getIntExtra(LOAN_ID, 0)
        params["id"] = loanId
        HttpManager.getInstance().post("https://app.example/api/feeLoan/selectLoan", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        // The spinner is stopped in both callbacks, so it never stays on after
                        // this request ends.
                        swipeLayout.isRefreshing = false
                        val listDate = Gson().fromJson<LoanDetailBean>(result, LoanDetailBean::class.java!!)
                        if (listDate.isSuccess) {
                        }
                    }

                    override fun onErr() {
                        swipeLayout.isRefreshing = false
                    }
                })
    }

    // Fills the header from the parsed plan response. Fields that are not yet read, such as the
    // status and the amounts, get fixed placeholder text.
    private fun updateUI(loanRepaymentPlans: LoanRepaymentPlanDetailsBean) {
        nextStepTv.text = "设置支付日"
        if (!StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE){
            // Passes the response's own id, not loanId, as the id SetPayTimeActivity will forward.
            ClickUtil.click(nextStepTv) {
                SetPayTimeActivity.start(this, loanRepaymentPlans.id)
            }
        }else{
            // On the change-detail page the button is hidden and no click handler is attached.
            nextStepTv.visibility = View.GONE
        }

        numberOfPeriodsTv.text = "贷款期数：" + loanRepaymentPlans.loanPeriod + "期"

        // The truck type arrives as a string code. For "1" or any unmatched code the view is left
        // unchanged and keeps whatever text it already had.
        when (loanRepaymentPlans.truckType) {
            "1" -> {
            }
        //挂车
            "2" -> truckTypeTv.text = "挂车"
        //主挂一体
            "3" -> truckTypeTv.text = "主挂一体"
        //主车
            "4" -> truckTypeTv.text = "主车"
        }
        loanNameView.text = loanRepaymentPlans.loanName

        // The title is replaced only when loanName has non-whitespace text; otherwise the title
        // bar keeps its default.
        if (!loanRepaymentPlans.loanName.isNullOrBlank()) {
            titleBar.setTitle(loanRepaymentPlans.loanName)
        }
        loanMoneyTv.text = loanRepaymentPlans.loanMoney
        repayDateTv.text = "还款日：" + loanRepaymentPlans.firstTime
        stateTv.text = ""


        receivedTv.text = "-"
        reduceTv.text = "-"

        toReceiveTv.text = "-"

        overdueTv.text = "-"

    }

    override fun initView() {
        // The same adapter instance is stored in the base class's adapter and attached to the
        // recycler, so setData fills what is displayed.
        adapter = LoanDetailNotimeAdapter()
        recycler.adapter = adapter
        titleBar.setRightText("")
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
        }
    }

    // Paging is off, so the whole plan has to come back in a single response.
    override fun loadMoreEnable() = false

    override fun requestData() {
        val params = HashMap<String, Any>()
        loanId = intent.getIntExtra(LOAN_ID, 0)
        params["id"] = loanId
        // The flag is read at request time. The change-detail page gets the changed repayment plan
        // and every other page gets the regular one.
        HttpManager.getInstance().post(if (StaticUtil.IS_LOAN_CHANGE_DETAIL_PAGE) "https://app.example/api/feeLoan/selectLoanChangeRepaymentPlan" else "https://app.example/api/feeLoan/selectLoanRepaymentPlan", params,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        // Gson parses the body before success is checked; updateUI then reads its
                        // fields only on the success branch.
                        val loanRepaymentPlans = Gson().fromJson<LoanRepaymentPlanDetailsBean>(result, LoanRepaymentPlanDetailsBean::class.java!!)
                        val data = loanRepaymentPlans.loanRepaymentPlans
                        if (loanRepaymentPlans.isSuccess) {
                            setData(data)
                            updateUI(loanRepaymentPlans)
                        } else {
                            // A response that parses but reports failure is treated like a network
                            // error.
                            swipeLayout.isRefreshing = false
                            loadFailed()
                        }
                    }

                    override fun onErr() {
                        swipeLayout.isRefreshing = false
                        loadFailed()
                    }
                })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because initView reaches recycler and titleBar
        // through the synthetic view bindings.
        setContentView(R.layout.activity_car_loan_detail)
        initView()
    }
}
