/*
 * Loads the list of fee types from the server so the user can choose one to add. Each returned
 * type is stamped with the driver, truck and trailer ids passed in by start. initView reads the
 * ids from the intent, and requestData's response copies them onto each bean before setData shows
 * the list, with paging turned off.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseFeeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.ChooseFeeParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class ChooseFeeTypeActivity : ListBaseActivity<AddQuotationBean.InsuranceDetailsBean>() {
    private var truckId = 0
    private var driverId = 0
    private var trailerId = 0
    override fun initView() {
        adapter = ChooseFeeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_fee_template_type)
    }

    override fun requestData() {
        // The request body is an empty map, so the fee type list is fetched without any filter or
        // paging fields.
        val map: HashMap<String, Any> = HashMap()
        HttpManager.getInstance()
                .post("https://app.fleet.example/api/feenameafter/getList", map, object : HttpCallBack() {
                    override fun onErr() {
                        swipeLayout.isRefreshing = false
                    }

                    override fun onNext(result: String?) {
                        // Gson maps the response onto ChooseFeeParentBean, whose isSuccess flag
                        // and list decide what is shown.
                        val fromJson = Gson().fromJson(result, ChooseFeeParentBean::class.java)
                        swipeLayout.isRefreshing = false
                        // When isSuccess is false or the list is empty, setData is not called and
                        // the rows already shown stay as they were; only the spinner is stopped.
                        if (fromJson.isSuccess) {
                            if (!fromJson.list.isEmpty()){
                                // Tag every fee type with the vehicle and driver it is chosen for
                                for (bean in fromJson.list) {
                                    bean.truckId = truckId
                                    bean.trailerId = trailerId
                                    bean.driverId = driverId
                                }
                                setData(fromJson.list)
                                // Asks the adapter to redraw all rows after setData.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val DRIVER_ID = "driverId"
        private const val TRAILER_ID = "trailerId"
        /**
         * Passes the three ids as extras that initView reads back; unlike TruckFeeActivity.start,
         * no launch flags are added.
         */
        fun start(context: Context, driverId: Int, truckId: Int, trailerId: Int) {
            val i = Intent(context, ChooseFeeTypeActivity::class.java)
            i.putExtra(DRIVER_ID, driverId)
            i.putExtra(TRUCK_ID, truckId)
            i.putExtra(TRAILER_ID, trailerId)
            context.startActivity(i)
        }
    }

    override fun loadMoreEnable(): Boolean {
        return false
    }
}
