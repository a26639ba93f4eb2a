/*
 * Shows a paged list of changes for one loan, whose identity arrives as an Intent extra through
 * start. requestData posts the loan identity with the page number and page size, then passes the
 * parsed list to setData, or calls loadFailed when the request errors. The request runs again in
 * every onStart, so the list reloads whenever the screen becomes visible again, such as on return
 * from a detail screen. Tapping a row opens LoanChangeDetailActivity with that row's id.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.LoanChangeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.LoanChangeBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.detail.LoanChangeDetailActivity

class LoanChangeActivity : ListBaseActivity<LoanChangeBean.DetailBean>() {

    /**
     * Loan identity sent as loanIdentity with each page request; it is filled from the Intent in
     * initView.
     */
    var loanId: String = ""

    override fun requestData() {
        val maps: HashMap<String, Any> = HashMap()

        maps["loanIdentity"] = loanId

        // page and num are not declared here, so they are the paging fields of ListBaseActivity.
        maps["pageNum"] = page
        maps["pageSize"] = num

        HttpClient.getInstance()
                .post("https://app.truckfleet.example/api/feeLoan/loanChangePageList", maps, object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }

                    override fun onNext(body: String?) {

                        // Only feeLoanChangePageDataList is read from the parsed response; no
                        // success flag is checked here.
                        val base = Gson().fromJson(body, LoanChangeBean::class.java)
                        setData(base.feeLoanChangePageDataList)
                    }
                })

    }

    override fun initView() {

        loanId = intent.getStringExtra(LOAN_ID)


        adapter = LoanChangeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // The lambda's adapter parameter is ignored and the activity's adapter is read instead, so
        // the row is looked up in the list this screen filled.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->

            val item = this@LoanChangeActivity.adapter.getItem(position) as LoanChangeBean.DetailBean
            LoanChangeDetailActivity.start(this@LoanChangeActivity, item.id)

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loanchange_list)

    }


    /**
     * Reloading in onStart keeps the list current after a change was viewed or edited on another
     * screen.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    companion object {


        private const val LOAN_ID: String = "loanId"

        /**
         * The only entry point that sets LOAN_ID, which initView reads back.
         */
        fun start(context: Context, loanId: String) {

            val intent = Intent(context, LoanChangeActivity::class.java)

            intent.putExtra(LOAN_ID, loanId)

            context.startActivity(intent)

        }

    }


}
