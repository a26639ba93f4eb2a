/*
 * Shows one driver's history records as a paged list and opens a record's detail screen when a row
 * is tapped. Callers enter through start, which puts the driver id into the intent. requestData
 * reads that id and pairs it with the inherited page and num values as the query. It passes the
 * parsed list to setData, or calls loadFailed when the request errors.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.historyinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DrivierHistoryAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.bean.DriverParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class DriverHistoryActivity : ListBaseActivity<DriverBean>() {

    companion object {
        /**
         * Extra key shared by start and requestData, so both sides must use this same constant.
         */
        private const val DRIVER_ID = "id"
        fun start(context: Context, driverId: Int) {
            val intent = Intent(context, DriverHistoryActivity::class.java)
            intent.putExtra(DRIVER_ID, driverId)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 until requestData reads the extra, and 0 is also the fallback when the extra is
     * absent.
     */
    var driverId: Int = 0

    override fun initView() {
        adapter = DrivierHistoryAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        // The adapter position is resolved to its row, and that row's id becomes recordId on the
        // detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.getItem(position)
            HistoryDriverDetailActivity.start(activity,data!!.id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_history)
    }

    override fun requestData() {
        // Read again on every request, so refreshes and later pages all query the same driver.
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        val map = HashMap<String, Any>()
        // For example, page 2 with num 10 asks for the second block of ten records.
        map["pageNum"] = page
        map["pageSize"] = num
        map["driverId"] = driverId
        HttpClient.getInstance().get("https://app.service.example/api/driverold/pagerList", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                // Only the list field of the parsed wrapper reaches setData.
                val driverBean = Gson().fromJson(result, DriverParentBean::class.java)
                setData(driverBean.list)
            }
        })
    }

    override fun isWhiteStateView() :Boolean{
        return false
    }
}
