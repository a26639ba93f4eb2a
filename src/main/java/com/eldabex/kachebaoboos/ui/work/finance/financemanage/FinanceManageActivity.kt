/*
 * Lists finance entries page by page from getTruckPage, filtered by a name typed in the search
 * box. The search callback stores the text in findName and starts a refresh, after which
 * requestData sends it along with the base class's page and num values; the parsed list goes to
 * setData. Tapping a row passes that row's FinanceBean to FinanceDetailActivity.start.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FinanceAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.FinanceBean
import com.eldabex.kachebaoboos.bean.FinanceParenBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.view.ClearEditText

class FinanceManageActivity : ListBaseActivity<FinanceBean>() {
    /**
     * Search term sent with every request; it keeps its value across refreshes and page loads
     * until the next search replaces it.
     */
    private var findName = ""

    override fun initView() {

        adapter = FinanceAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        val searchEdit = findViewById<ClearEditText>(R.id.searchEdit)
        EditSearchUtil.search(searchEdit) {
            // Stored before onRefresh is called, so the request that refresh starts already
            // carries the new term.
            findName =
                searchEdit.text.toString()
            swipeLayout.isRefreshing = true
            onRefresh()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            FinanceDetailActivity.start(
                this@FinanceManageActivity,
                adapter.getItem(position) as FinanceBean
            )
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_manage)
    }


    override fun requestData() {
        val map = mutableMapOf<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["findName"] = findName
        RequestClient.getInstance()
            .post("https://server.example/api/bill/getTruckPage", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, FinanceParenBean::class.java)
                    // Only the list field of FinanceParenBean reaches setData; other fields of the
                    // response are not used here.
                    setData(bean.list)
                }

                override fun onErr() {
                    loadFailed()
                }
            })

    }
}
