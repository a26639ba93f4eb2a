/*
 * Loads a quotation's loan details, lets the user edit them, and saves them before moving on to
 * the margin step. net posts the quotation id and parses the reply into data, which refreshUi
 * spreads over the views and the added-cost rows. Any edit to down payment, interest or fee writes
 * into data and drops the repayment plan; a plan comes back only through onActivityResult. next
 * copies the cost rows into data, posts the whole bean and, on success, opens MarginActivity for
 * the same quotation.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.loanplan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.bean.DetailsLoanBean
import com.eldabex.kachebaoboos.bean.RepaymentPlanBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.cashdeposit.MarginActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.AddCostView
import kotlinx.android.synthetic.main.activity_loan_plan_case.*

class LoanPlanCaseActivity : QuotedPriceBaseActivity() {
    // Stays 0 when the launching intent carries no id.
    var quotationId = 0
    // Null until the detail request succeeds; clearPlan, next and the edit listeners all
    // dereference it with !!.
    var data: DetailsLoanBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loan_plan_case)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        net()
        repaymentPlanView.click {
            // Needs the detail response to have loaded. data stays null until net() succeeds, so
            // an earlier click throws. A cleared or missing plan opens an empty one.
            RepaymentPlanActivity.start(this, data!!.plan as ArrayList<RepaymentPlanBean>?, getCostList())
        }

        lastTv.click {
            finish()
        }

        nextTv.click {
            next()
        }

        // Adds an empty row; next and getCostList read every row in the container.
        addCostTv.click {
            val view = AddCostView(activity)
            addCostContainer.addView(view)
        }
    }

    // Because the plan was just nulled, this always hides stateTv.
    private fun clearPlan(){
        data!!.plan = null
        stateTv.visibility = if(data!!.plan.isNullOrEmpty()){
            View.INVISIBLE
        }else{
            View.VISIBLE
        }
    }

    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>().apply {
            put(QUOTATION_ID, quotationId)
        }
        HttpManager.getInstance().post("https://app.example/api/vehicleQuotation/detailsLoan", map, object : HttpCallBack() {
            // On error data keeps its old value, null on the first load.
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Gson returns null for a null reply, in which case refreshUi returns at once.
                data = Gson().fromJson(result, DetailsLoanBean::class.java)
                refreshUi()
            }
        })
    }

    private fun next() {
        progressDialog.show()
        // The other costs are taken from the rows on screen, added ones included; the server
        // reads each amount from cost.
        data!!.otherExpenses = (0 until addCostContainer.childCount).map {
            (addCostContainer.getChildAt(it) as AddCostView).data.apply { cost = price }
        }
        // Sends the whole bean, so every field the edit listeners wrote goes with it.
        HttpManager.getInstance().post("https://app.example/api/vehicleQuotation/updateLoan", data, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                // Runs only on success; this activity stays open behind the margin screen.
                MarginActivity.start(activity, quotationId)
            }

        })
    }

    private fun refreshUi() {
        if (data == null)
            return
        // Clearing first keeps a second refresh from adding duplicate rows.
        if (addCostContainer.childCount != 0)
            addCostContainer.removeAllViews()
        if(data!!.otherExpenses != null){
            data!!.otherExpenses!!.forEach {
                val view = AddCostView(activity)
                addCostContainer.addView(view)
                // The server sends the amount in cost; the row shows and edits price.
                it.price = it.cost
                view.data = it
            }
        }

        totalCostView.value = data!!.costTotal
        downPaymentView.value = data!!.downPayments
        // Loan is recomputed as total minus down payment: a total of 300000 and a typed 100000
        // give 200000, while a blank field resets the loan to the full total.
        downPaymentView.setEditChangeListener {
            loadView.value = if (it.isNullOrBlank()) {
                data!!.costTotal
            } else {
                ArithUtil.sub(data!!.costTotal, it.toString()).toString()
            }
            // A blank entry is stored as typed, not as "0" like interest and fee.
            data!!.downPayments = it?.toString()
            data!!.loanAmount = loadView.value
            clearPlan()
        }
        loadView.value = data!!.loanAmount
        interestView.value = data!!.interest
        interestView.setEditChangeListener {
            // A blank field is stored as "0", so the posted interest is never blank.
            data!!.interest = if(it.isNullOrBlank()){
                "0"
            }else{
                it.toString()
            }
            clearPlan()
        }
        handlingFeeView.value = data!!.serviceCharge
        handlingFeeView.setEditChangeListener {
            data!!.serviceCharge = if(it.isNullOrBlank()){
                "0"
            }else{
                it.toString()
            }
            clearPlan()

        }
        remarkView.setRemarkText(data!!.remarks)

        stateTv.visibility = if (data!!.plan.isNullOrEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    // Builds the list for the repayment-plan screen: loan, interest and fee at indices 0 to 2,
    // then one entry per cost row from 3 on, so two added rows get 3 and 4. Returns an empty list
    // before the details load.
    fun getCostList(): ArrayList<CautionMoneyBean> {
        var list = ArrayList<CautionMoneyBean>()
        if(data == null)
            return list
        list.add(CautionMoneyBean().apply {
            index = 0
            name = "贷款金额"
            cost = data!!.loanAmount
        })

        list.add(CautionMoneyBean().apply {
            index = 1
            name = "利息"
            cost = data!!.interest
        })

        list.add(CautionMoneyBean().apply {
            index = 2
            name = "手续费"
            cost = data!!.serviceCharge
        })
        for(i in 0 until addCostContainer.childCount){
            val view:AddCostView = addCostContainer.getChildAt(i) as AddCostView
            val bean = CautionMoneyBean()
            bean.index = i + 3
            // Reads price, which refreshUi copied from cost or the row's own edits changed.
            bean.cost = view.data!!.price
            bean.name = view.data!!.name
            list.add(bean)
        }
        return list
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair replaces the plan; other results leave it as is.
        if (requestCode == 111 && resultCode == 222) {
            if (data != null) {
                this.data!!.plan = data.getSerializableExtra("data") as ArrayList<RepaymentPlanBean>
                stateTv.visibility = if(this.data!!.plan.isNullOrEmpty()){
                    View.INVISIBLE
                }else{
                    View.VISIBLE
                }
            }
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        /**
         * Uses plain startActivity, so no result comes back to the caller.
         */
        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, LoanPlanCaseActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }
    }
}
