/*
 * Shows a refreshable list of fee templates for one driver and the truck and trailer linked to
 * them, whose ids arrive as intent extras set by start. requestData copies the extras into fields,
 * posts the paging query and hands the parsed list to setData. Tapping a row opens that template's
 * detail, and the title bar's right button opens ChooseFeeTypeActivity with the same three ids.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckFeeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TruckFeeListBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.ChooseFeeTypeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.detail.FeeDetailActivity
import com.eldabex.kachebaoboos.view.TitleBar

class TruckFeeActivity : ListBaseActivity<TruckFeeListBean.ListBean>() {
    /**
     * Vehicle and driver ids stay 0 until requestData reads them from the intent, and 0 also means
     * the id was not given.
     */
    private var truckId = 0
    private var driverId = 0
    private var trailerId = 0

    override fun initView() {
        adapter = TruckFeeAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                // The adapter's item at the tapped position is cast back to the list bean so its
                // id can be passed to the detail screen.
                val bean: TruckFeeListBean.ListBean = adapter!!.getItem(i) as TruckFeeListBean.ListBean
                FeeDetailActivity.start(this@TruckFeeActivity,bean.id)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_template)
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            // The fields are read at click time, so they hold the intent ids only after
            // requestData has run.
            ChooseFeeTypeActivity.start(this,driverId,truckId,trailerId)
        }
    }
    override fun requestData() {
        truckId =intent.getIntExtra(TRUCK_ID,0)
        driverId =intent.getIntExtra(DRIVER_ID,0)
        trailerId =intent.getIntExtra(TRAILER_ID,0)

        // Truck and trailer ids are sent together in one list under truckId, and zero ids are left
        // out. For example, truckId 5 and trailerId 0 send [5], and both 0 send an empty list.
        val arrayList:ArrayList<Int> = ArrayList()
        val map:HashMap<String,Any> = HashMap()
        if(truckId!=0){
            arrayList.add(truckId)
        }
        if(trailerId!=0){
            arrayList.add(trailerId)
        }
        map["driverId"] = driverId
        map["truckId"] = arrayList
        // page and num are inherited from ListBaseActivity and set which page and how many rows
        // are asked for.
        map["pageNum"] = page
        map["pageSize"] = num
        HttpManager.getInstance()
            .post("https://app.fleet.example/api/feetemplate/page", map, object :
                HttpCallBack() {
                override fun onErr() {
                    // Stops the refresh spinner so a failed request does not leave it running.
                    swipeLayout.isRefreshing = false
                }

                override fun onNext(result: String?) {
                    swipeLayout.isRefreshing = false
                    val fromJson =
                        Gson().fromJson(result, TruckFeeListBean::class.java)!!
                    val list = fromJson.list
                    setData(list)
                }
            })
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val DRIVER_ID = "driverId"
        private const val TRAILER_ID = "trailerId"
        fun start(context: Context,
                  driverId: Int,
                  truckId: Int,
                  trailerId: Int){
            val i = Intent(context, TruckFeeActivity::class.java)
            i.putExtra(DRIVER_ID,driverId)
            i.putExtra(TRUCK_ID,truckId)
            i.putExtra(TRAILER_ID,trailerId)
            // With FLAG_ACTIVITY_CLEAR_TOP, if this activity is already on the task's stack, the
            // activities above it are closed rather than left on top.
            i.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(i)
        }
    }
}
