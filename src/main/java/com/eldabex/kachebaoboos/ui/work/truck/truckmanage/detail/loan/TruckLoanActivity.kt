/*
 * Shows the loans for one truck and/or trailer as a paged list, and opens the add-loan screen.
 * start puts both ids into the intent. initView and requestData each read them back, so these ids
 * decide what the list requests and what the add button passes on. requestData sends the ids with
 * the base class's page and num values. It passes the parsed loans to setData, or calls loadFailed
 * on error, and stops the refresh spinner in both cases.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CarLoanAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.FeeLoanByTruckidBean
import com.eldabex.kachebaoboos.bean.FeeLoanByTruckidParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add.AddTruckLoanActivity
import kotlinx.android.synthetic.main.activity_car_loan.*

class TruckLoanActivity : ListBaseActivity<FeeLoanByTruckidBean>() {
    // Zero means no truck was given, and requestData then leaves the id out of the request.
    private var truckId: Int = 0
    private var trailerId: Int = 0

    override fun initView() {
        adapter = CarLoanAdapter()
        recycler.adapter = adapter
        truckId = intent.getIntExtra(TRUCK_ID,0)
        trailerId = intent.getIntExtra(TRAILED_ID,0)
        // The title bar's right button passes both ids on unchanged, zeros included.
        titleBar.rightClick {
            AddTruckLoanActivity.start(this@TruckLoanActivity,truckId,trailerId)
        }
    }

    companion object {
        private const val TRUCK_ID: String = "truckId"
        private const val TRAILED_ID: String = "trailerId"
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val mIntent = Intent(context, TruckLoanActivity::class.java)
            mIntent.putExtra(TRUCK_ID, truckId)
            mIntent.putExtra(TRAILED_ID, trailerId)
            // Assigning flags replaces any earlier flags, so CLEAR_TOP must be set before NEW_TASK
            // is added. With CLEAR_TOP, if an instance already exists in the task, the activities
            // above it are finished, which is how the add screens come back here.
            mIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(mIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_loan)
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        val mList: ArrayList<Int> = ArrayList()
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        // Only non-zero ids are sent: truck id 7 with trailer id 0 gives truckIds [7], and two
        // zero ids send an empty list.
        if (truckId!=0){
            mList.add(truckId)
        }
        if (trailerId!=0){
            mList.add(trailerId)
        }
        params["truckIds"] = mList
        params["pageNum"] = page
        params["pageSize"] = num

        HttpManager.getInstance().post("https://app.truckfleet.example/api/feeLoan/pagerList", params, object : HttpCallBack() {
            override fun onNext(result: String?) {
                swipeLayout.isRefreshing = false
                val mData = Gson().fromJson(result, FeeLoanByTruckidParentBean::class.java)
                val feeLoanData = mData.feeLoanPageDatas

                setData(feeLoanData)
            }

            override fun onErr() {
                swipeLayout.isRefreshing = false
                loadFailed()
            }
        })
    }
}
