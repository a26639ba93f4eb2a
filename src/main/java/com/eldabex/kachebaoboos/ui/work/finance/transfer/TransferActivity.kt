/*
 * Shows a searchable, paged list of transfer records. requestData posts the page number, page size
 * and driver-name filter, then parses a TransferParentBean and hands its list to setData; a failed
 * request calls loadFailed instead. Submitting the search field stores the typed name and calls
 * onRefresh, so the next request carries the new filter. Tapping a row opens a detail web page for
 * that transfer. The title bar's right button opens AddTransferActivity.
 */
package com.eldabex.kachebaoboos.ui.work.finance.transfer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpUtil
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TransferListAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TransferChildBean
import com.eldabex.kachebaoboos.bean.TransferParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.transfer.add.AddTransferActivity
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.Prefrence
import kotlinx.android.synthetic.main.activity_transfer_list.*
import java.util.HashMap

class TransferActivity:ListBaseActivity<TransferChildBean>() {
companion object {
    fun start(context: Context) {
        val intent = Intent(context, TransferActivity::class.java)
        // CLEAR_TOP is set first and NEW_TASK is then ORed in, so both flags apply and the intent
        // can be started from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
    override fun isWhiteStateView(): Boolean = true
    val TAG="TransferActivity"
    private var driverName=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_list)
        initView()
    }

    override fun initView() {
        adapter = TransferListAdapter()
        recycler.adapter = adapter
        titleBar.rightClick {
            start(AddTransferActivity::class.java)
        }
        EditSearchUtil.search(psdEdit) {
            // An empty search text clears the filter, because requestData sends whatever
            // driverName holds.
            driverName = it.text.toString()
            onRefresh()

        }
        // Token and user id are read once here and reused in every detail URL built by the click
        // listener below.
        val utoken = Prefrence.utoken
        val userId = Prefrence.usrId
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            val url="https://app.truckservice.example/page/fee/transfer_details.html?userId=$userId&uToken=$utoken&id=${bean!!.id}&url=${"https://app.truckservice.example"}"
            WebActivity.start(this@TransferActivity, "转账详情", url)
        }
    }


    override fun requestData() {
        val params = HashMap<String, Any>()
        // page and num set which slice is requested, e.g. page 2 with num 10 asks for the second
        // group of ten records.
        params["pageNum"] = page
        params["pageSize"] = num
        params["driverName"] = driverName
        if (driverName.isNotEmpty()) {
            params["driverName"] = driverName
        }
        HttpUtil.getInstance().post("https://app.truckservice.example/api/incometransfer/pagerList", params,object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The parsed list goes to setData, which fills or extends the list.
                val bean = Gson().fromJson<TransferParentBean>(result, TransferParentBean::class.java)
                val list = bean!!.list
                setData(list)
            }
            override fun onErr() {
                loadFailed()
            }
        })
    }
}
