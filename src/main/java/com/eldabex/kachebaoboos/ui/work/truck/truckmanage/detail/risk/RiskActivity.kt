/*
 * Shows a paged list of risk records for one driver, truck and trailer, and lets the user open a
 * record or create a new one. The start helper packs the three ids into the intent. initView wires
 * the adapter, the title-bar action and item clicks. requestData reads the ids back and posts a
 * page request, then hands the parsed list to setData, or calls loadFailed on error. The page, num
 * and adapter values are inherited from ListBaseActivity.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RiskAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.RiskBean
import com.eldabex.kachebaoboos.bean.RiskParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.view.TitleBar

class RiskActivity : ListBaseActivity<RiskBean>() {

    companion object {
        private const val TRUCK_ID = "truckId"

        private const val TRAILER_ID = "trailerId"

        private const val DRIVER_ID = "driverId"

        /**
         * Callers pass the three ids as Int extras; when an extra is missing it is read back as 0,
         * and requestData treats 0 as "not set" for the truck and the trailer.
         */
        fun start(context: Context, driverId: Int, truckId: Int, trailerId: Int) {
            val intent = Intent(context, RiskActivity::class.java)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILER_ID, trailerId)
            context.startActivity(intent)
        }
    }

    private var truckId = 0
    private var trailerId = 0
    private var driverId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_risk)
    }

    override fun initView() {
        adapter = RiskAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        // The click lambda reads the id fields when the user taps, not when it is created, so it
        // sees the values assigned a few lines below.
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            NewRiskActivity.start(this, driverId, truckId, trailerId)
        }

        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        // The lambda's adapter parameter shadows the field, so this.adapter is used to fetch the
        // tapped RiskBean, and its id opens the detail screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.getItem(position) as RiskBean
            RiskDetailActivity.start(this@RiskActivity, item.id)
        }
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        val arrayList = ArrayList<Int>()
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        // Only nonzero ids are added, so truckId is sent as a list. For example, truck 5 and
        // trailer 0 give [5], and both zero give []. driverId is sent as is, even when it is 0.
        if (truckId != 0) {
            arrayList.add(truckId)
        }
        if (trailerId != 0) {
            arrayList.add(trailerId)
        }

        map["truckId"] = arrayList
        map["pageNum"] = page
        map["pageSize"] = num
        map["driverId"] = driverId
        HttpClient.getInstance().post("https://app.example/api/loss/page", map, object : HttpCallBack() {

            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                // Only the list inside the parsed RiskParentBean is passed to setData.
                val riskParentBean = Gson().fromJson(result, RiskParentBean::class.java)
                setData(riskParentBean.list)
            }
        })
    }

}
