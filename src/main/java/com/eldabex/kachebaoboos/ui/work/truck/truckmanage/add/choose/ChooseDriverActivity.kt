/*
 * Shows a paged list of drivers for picking one for a truck, built on ListBaseActivity, which
 * calls requestData for each page. Every request posts pageNum, pageSize and isTruck=0, plus any
 * search filters in searchHash. The reply is parsed as a DriverParentBean and its list goes to
 * setData, while a transport error calls loadFailed. Tapping a row sends that DriverBean on the
 * Bus as a ChooseAddTruckEvent and closes the screen. The search box opens SearchDriverActivity,
 * and a matching result replaces searchHash and triggers onRefresh, so the filters apply from the
 * first page onward.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseDriverAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.bean.DriverParentBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.SearchDriverActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import kotlinx.android.synthetic.main.activity_choose_driver.*

class ChooseDriverActivity : ListBaseActivity<DriverBean>() {
    // Holds the current search filters, shared between onActivityResult, which replaces the whole
    // map, and requestData, which merges it into every page request.
    private var searchHash = HashMap<String, Any>()
    var findName = ""

    companion object {
        const val DATA = "data"
        const val RESULT_CODE = 801

        fun start(fragment: Fragment) {
            val it = Intent(fragment.context, ChooseDriverActivity::class.java)
            fragment.startActivityForResult(it, 0B100100011)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_driver)
    }

    override fun initView() {
        adapter = ChooseDriverAdapter()
        recycler.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            var item = adapter?.getItem(position)
            Bus.send(ChooseAddTruckEvent(item as DriverBean))
            finish()
        }
        // The refresh spinner is switched on before the search screen opens, so it is already
        // showing when onRefresh reloads with the new filters.
        ClickUtil.clickWithTrigger(searchEdit) {
            swipeLayout.isRefreshing = true
            val it = Intent(this, SearchDriverActivity::class.java)
            it.putExtra("type", 1)
            startActivityForResult(it, 0B10001110)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch is chosen by result code alone, so any returning child that uses this code
        // has its "searchMap" applied.
        when (resultCode) {
            0B10010001 -> {
                val extras = data?.extras
                val searchMap = extras?.get("searchMap") as SerMap
                searchHash = searchMap.map
                onRefresh()
            }
        }
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        map["pageNum"] = page
        map["pageSize"] = num
        map["isTruck"] = 0
        // The filters are added after the paging keys, so a filter key named "pageNum" would
        // overwrite the page number. An empty map adds nothing.
        if (!searchHash.isNullOrEmpty()) {
            map.putAll(searchHash)
        }

        HttpManager.getInstance()
            .post("https://app.example/api/truck/driverList", map, object : HttpCallBack() {
                override fun onNext(t: String?) {
                    val driverParentBean = Gson().fromJson(t, DriverParentBean::class.java)
                    setData(driverParentBean.list)
                }

                override fun onErr() {
                    loadFailed()
                }
            })
    }


}
