/*
 * Loads a quotation's deposit details from the server, shows them as a list of plan rows with a
 * header view above and a remark footer below, and posts the edited result back before opening the
 * payment method screen. The `data` bean is the shared state: onCreate seeds it with the quotation
 * id, each load replaces it with the parsed response, and next() fills it from the header, footer
 * and adapter before sending it. Rows are edited in other screens whose results come back through
 * onActivityResult by row index. refreshUi needs the adapter, header and footer, which onCreate
 * creates right after starting the first request.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.cashdeposit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RepaymentPlanAdapter
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.bean.CautionMoneyParentBean
import com.eldabex.kachebaoboos.bean.CostDetailsReqsBean
import com.eldabex.kachebaoboos.bean.EachRepaymentReqsBean
import com.eldabex.kachebaoboos.bean.RepaymentPlanBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotedPriceBaseActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.quotationdetail.paymethod.PaymentMethodActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.CautionMoneyHeaderView
import kotlinx.android.synthetic.main.activity_caution_money.*
import kotlinx.android.synthetic.main.footer_caution_money.view.*

class MarginActivity : QuotedPriceBaseActivity() {
    // Read from the launching intent, 0 when the extra is missing, and sent as the key of the load
    // request.
    var quotationId: Int = 0
    var adapter: RepaymentPlanAdapter? = null
    private var footer: View? = null
    var header: CautionMoneyHeaderView? = null
    // Starts as an empty bean so onCreate can set the quotation id before any response arrives.
    var data: CautionMoneyParentBean? = CautionMoneyParentBean()

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cost list returned for the row at `index`; replacing costs also clears that row's
        // per-period repayments.
        if (requestCode == 1233 && resultCode == 4566 && data != null) {
            // A missing extra falls back to row 0.
            val index = data.getIntExtra("index", 0)
            val s = data.getSerializableExtra("data")
            if (s != null) {
                val list: ArrayList<CostDetailsReqsBean> =
                    s as ArrayList<CostDetailsReqsBean>
                adapter!!.data.get(index).costDetailsReqs = list
                adapter!!.data.get(index).eachRepaymentReqs = null
                // Adapter positions count header views, so with one header row 0 is redrawn at
                // position 1.
                adapter!!.notifyItemChanged(index + adapter!!.headerLayoutCount)
            }
        }
        // Per-period repayment list for one row; here the whole list is redrawn instead of a
        // single item.
        if (requestCode == 1122 && resultCode == 2233 && data != null) {
            val index = data.getIntExtra("index", 0)
            val s = data.getSerializableExtra("data")
            if (s != null) {
                val list: ArrayList<EachRepaymentReqsBean> =
                    s as ArrayList<EachRepaymentReqsBean>
                adapter!!.data.get(index).eachRepaymentReqs = list
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caution_money)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        data!!.quotationId = quotationId
        netForData()
        // A pull reloads from the server; refreshUi replaces the rows only when the response
        // carries a non-empty plan list.
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                netForData()
            }
        })
        adapter = RepaymentPlanAdapter()
        recycler.adapter = adapter
        addFooter()
        addHeader()
        ClickUtil.click(lastTv) { finish() }
        ClickUtil.click(nextTv) { next() }
    }

    private fun addFooter() {
        footer = layoutInflater.inflate(R.layout.footer_caution_money, null)
        adapter!!.addFooterView(footer)
        // Each tap appends one blank plan row after the existing ones.
        ClickUtil.click(footer!!.addCaseTv) { adapter!!.addData(RepaymentPlanBean()) }
    }

    private fun addHeader() {
        header = CautionMoneyHeaderView(this)
        adapter!!.addHeaderView(header)
    }

    private fun netForData() {
        val params: MutableMap<String, Any> = HashMap()
        params.put("quotationId", quotationId)
        progressDialog.show()
        // Both callbacks dismiss the dialog and stop the refresh spinner, so neither stays visible
        // after a failure.
        HttpClient.getInstance().post("https://app.quotes.example/api/vehicleQuotation/detailsDeposit", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                swipeLayout.setRefreshing(false)
                data = Gson().fromJson(result, CautionMoneyParentBean::class.java)
                refreshUi()
            }

            override fun onErr() {
                swipeLayout.setRefreshing(false)
                progressDialog.dismiss()
            }
        })
    }

    private fun next() {
        // Header checked gives stagingState 1, unchecked gives 2; the current adapter rows become
        // the plan list.
        data!!.costTotal = header!!.getTotalMoney()
        data!!.remarks = footer!!.remarkView.getRemarkText()
        data!!.stagingState = if (header!!.isCheck) 1 else 2
        data!!.orderBailRepaymentPlans = header!!.getData()
        data!!.plan = adapter!!.data
        progressDialog.show()
        HttpClient.getInstance().post("https://app.quotes.example/api/vehicleQuotation/updateDeposit", data!!, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The payment method screen opens only on success, and this screen is not
                // finished.
                PaymentMethodActivity.start(activity, quotationId)
                progressDialog.dismiss()
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun refreshUi() {
        // The listener is removed while the header is refilled and attached again afterwards, so
        // any check change caused by setData runs with no listener.
        header!!.clearCheckListener()
        val orderBailRepaymentPlans = data!!.orderBailRepaymentPlans
        if (data!!.plan != null && !data!!.plan!!.isEmpty()) {
            adapter!!.setNewData(data!!.plan)
        }
        header!!.setData(orderBailRepaymentPlans)
        footer!!.remarkView.setRemarkText(data!!.remarks)
        // Checking makes sure at least one row exists and shows the add button; unchecking hides
        // it and drops all rows.
        header!!.setCheckListener { isChecked ->
            if (isChecked) {
                if (adapter!!.data.isEmpty()) {
                    adapter!!.addData(RepaymentPlanBean())
                }
                footer!!.addCaseTv.visibility = View.VISIBLE
            } else {
                footer!!.addCaseTv.visibility = View.GONE
                if (adapter!!.itemCount != 0) {
                    adapter!!.setNewData(null)
                }
            }
        }
    }

    fun getCostList(): List<CautionMoneyBean> {
        return header!!.getData()
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"
        /**
         * The quotation id travels as an int extra under QUOTATION_ID, which onCreate reads back.
         */
        fun start(context: Context, quotationId: Int) {
            val intent = Intent(context, MarginActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }
    }
}
