/*
 * Shows a paged list of second-grade maintenance records for a truck and/or trailer, built on
 * ListBaseActivity, which provides the adapter, the page/num counters, setData and loadFailed. The
 * start method passes the truck, trailer and driver ids and the plate number as extras, and
 * onCreate stores them in fields. requestData builds the filter from those fields, and the title
 * bar's right action opens the add screen with the same values.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CarMaintenanceAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.MaintenancePageBase
import com.eldabex.kachebaoboos.bean.MaintenancePageParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_car_maintenance.*

class TruckTwoGradeMaintenanceActivity : ListBaseActivity<MaintenancePageBase>() {

    // A value of 0 means no truck, and requestData leaves it out of truckIds; trailerId follows
    // the same rule.
    private var truckId = 0

    private var trailerId = 0

    private var driverId = 0

    private var truckNumber = ""

    override fun initView() {
        adapter = CarMaintenanceAdapter()
        recycler.adapter = adapter
        // The lambda reads the fields when it is clicked, so it uses the values stored in
        // onCreate.
        titleBar.rightClick {
            AddTruckTwoGradeMaintenanceActivity.start(this, truckId, trailerId, driverId, truckNumber)
        }
    }
    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"
        private const val DRIVER_ID = "driverId"
        private const val TRUCK_NUMBER = "truckNumber"

        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int, truckNumber: String) {
            var intent = Intent(context, TruckTwoGradeMaintenanceActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(TRUCK_NUMBER, truckNumber)
            // setFlags replaces any earlier flags and addFlags then adds NEW_TASK, so both flags
            // are set; NEW_TASK allows starting from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_maintenance)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        truckNumber = intent.getStringExtra(TRUCK_NUMBER)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
    }

    override fun requestData() {
        var params = hashMapOf<String, Any>()
        var truckIds = arrayListOf<Int>()
        // Only non-zero ids are sent: truck 5 and trailer 0 give [5], and both 0 sends an empty
        // list.
        if (truckId != 0) {
            truckIds.add(truckId)
        }
        if (trailerId != 0) {
            truckIds.add(trailerId)
        }
        params["truckIds"] = truckIds
        params["pageNum"] = page
        params["pageSize"] = num

        // driverId is sent even when it is 0.
        params["driverId"] = driverId

        HttpClient.getInstance()
                .post("https://service.example/api/maintenance/page", params, object : HttpCallBack() {
                    override fun onErr() {
                        // The refresh spinner is stopped on both the error path and the success
                        // path.
                        swipeLayout.isRefreshing = false
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        swipeLayout.isRefreshing = false
                        // The list goes to setData without checking the reply's success flag.
                        var bean = Gson().fromJson(result, MaintenancePageParentBean::class.java)
                        var data = bean.list
                        setData(data)
                    }

                })
    }

}
