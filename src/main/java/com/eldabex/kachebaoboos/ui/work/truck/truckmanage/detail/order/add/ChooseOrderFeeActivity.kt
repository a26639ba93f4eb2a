/*
 * Shows a single-page, pull-to-refresh list of fee types fetched from the server. The truck,
 * trailer, driver, loss-sum and agency ids come in through the launching intent and are read in
 * initView. requestData then copies those ids onto every returned item, so each row carries that
 * context. The activity finishes itself when a screen it opened returns result code INDEX1.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseOrderFeeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.ChooseFeeParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ActivityCollector

class ChooseOrderFeeActivity : ListBaseActivity<AddQuotationBean.InsuranceDetailsBean>() {
    /**
     * Stays 0 when the activity is launched through the start overload that has no agencyId.
     */
    private var agencyId = 0
    private var driverId = 0
    private var loss3YearSum = 0
    private var trailerId = 0
    private var truckId = 0

    override fun initView() {
        adapter = ChooseOrderFeeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Any missing extra falls back to 0, and that 0 is then copied onto every fetched item.
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        loss3YearSum = intent.getIntExtra(LOSS3YEAR_SUM, 0)
        agencyId = intent.getIntExtra(AGENCY_ID, 0)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, and the request code is ignored. Any child returning
        // 5201 therefore closes this list as well.
        if (resultCode == INDEX1) {
            finish()
        }
    }
    override fun requestData() {
        // The request body is empty, so the fee list itself does not depend on the ids. They are
        // only attached to items after the response arrives.
        val map = HashMap<String, Any?>()
        HttpManager.getInstance().post("https://app.fleetapp.example/api/feenameafter/getList", map, object : HttpCallBack() {
            override fun onErr() {
                // A failed request only stops the spinner, so the rows shown before stay in place.
                swipeLayout.isRefreshing = false
            }

            override fun onNext(s: String?) {
                val bean = Gson().fromJson(s, ChooseFeeParentBean::class.java)
                swipeLayout.isRefreshing = false
                // A failed or empty response only stops the spinner, so the existing list stays
                // unchanged.
                if (bean.isSuccess && bean.list.isNotEmpty()) {
                    for (data in bean.list) {
                        data.truckId = truckId
                        data.trailerId = trailerId
                        data.driverId = driverId
                        data.loss3YearSum = loss3YearSum
                        data.agencyId = agencyId
                    }
                    setData(bean.list)
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_fee_template_type)
        ActivityCollector.addActivity(this)
    }

    /**
     * Paging is off because one request with no paging parameters returns the whole list.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

   companion object {
       private const val DRIVER_ID = "driverId"
       private const val TRUCK_ID = "truckId"
       private const val TRAILER_ID = "trailerId"
       private const val LOSS3YEAR_SUM = "loss3YearSum"
       private const val AGENCY_ID = "agencyId"
       /**
        * This is public so that a child screen can return it as its result code and make this
        * screen finish.
        */
       const val INDEX1 = 5201
       /**
        * This overload omits agencyId, so initView reads it as 0.
        */
       fun start(context: Context, driverId: Int, truckId: Int, trailerId: Int, loss3YearSum: Int) {
           val intent = Intent(context, ChooseOrderFeeActivity::class.java)
           intent.putExtra(DRIVER_ID, driverId)
           intent.putExtra(TRUCK_ID, truckId)
           intent.putExtra(TRAILER_ID, trailerId)
           intent.putExtra(LOSS3YEAR_SUM, loss3YearSum)
           context.startActivity(intent)
       }
       fun start(context: Context, driverId: Int, truckId: Int, trailerId: Int, loss3YearSum: Int, agencyId: Int) {
           val intent = Intent(context, ChooseOrderFeeActivity::class.java)
           intent.putExtra(DRIVER_ID, driverId)
           intent.putExtra(TRUCK_ID, truckId)
           intent.putExtra(TRAILER_ID, trailerId)
           intent.putExtra(LOSS3YEAR_SUM, loss3YearSum)
           intent.putExtra(AGENCY_ID, agencyId)
           context.startActivity(intent)
       }
   }
}
