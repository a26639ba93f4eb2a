/*
 * Shows a paged list of fee deposits for one truck, its trailer, or both, with a name search
 * field, and opens the add or detail screen from it. `start` passes the two ids through the
 * intent, and `initView` reads them back, treating 0 as "no vehicle". Typing a search term or
 * paging ends in `requestData`. `requestData` sends the current page, page size, search key and
 * non-zero vehicle ids, then hands the parsed rows to `setData` or reports failure with
 * `loadFailed`.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckDepositAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TruckDepositBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.add.AddDepositActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.DepositDetailActivity
import com.eldabex.kachebaoboos.util.EditSearchUtil
import kotlinx.android.synthetic.main.activity_truck_deposit.*

class TruckDepositActivity : ListBaseActivity<TruckDepositBean.FeeDepositPageDatesBean>() {
    // Sent as "name" on every request and replaced each time the search callback fires.
    private var searchKey: String = ""
    private var truckId: Int = 0
    private var trailerId: Int = 0

    override fun initView() {
        // A missing extra reads as 0, and `requestData` then leaves that id out of truckIds.
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)

        adapter = TruckDepositAdapter()
        recycler.adapter = adapter
        titleBar.rightClick {
            // Both ids are forwarded unchanged; the add screen decides from them whether to offer
            // the main-truck/trailer choice.
            AddDepositActivity.start(this, truckId, trailerId)
        }

        EditSearchUtil.search(psdEdit) {
            searchKey = it.text.toString()
            // Reloads with the new key using whatever page the base list currently holds.
            requestData()
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val tempBean = adapter.getItem(position) as TruckDepositBean.FeeDepositPageDatesBean
            val id = tempBean.id
            val depositType = tempBean.statePayment
            // The row's statePayment is passed as the detail screen's deposit type, alongside the
            // record id.
            DepositDetailActivity.start(this, id, depositType)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_deposit)
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        params["name"] = searchKey
        // Only non-zero ids are sent; for example truckId 12 and trailerId 0 give truckIds [12],
        // and both 0 give an empty list.
        val list = ArrayList<Any>()
        if (truckId != 0) {
            list.add(truckId)
        }
        if (trailerId != 0) {
            list.add(trailerId)
        }
        params["truckIds"] = list
        HttpClient.getInstance().post("https://server.example/api/feeDeposit/pagerList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val depositBean = Gson().fromJson(result, TruckDepositBean::class.java)
                setData(depositBean!!.feeDepositPageDates)
            }
        })
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"

        /**
         * @param truckId 主车的id
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            // The extra keys are private here; AddDepositActivity declares the same strings
            // separately for its own intent.
            val intent = Intent(context, TruckDepositActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            context.startActivity(intent)
        }
    }
}
