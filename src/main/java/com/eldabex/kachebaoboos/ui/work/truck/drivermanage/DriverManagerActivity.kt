/*
 * Shows a paged list of drivers fetched from a server endpoint and keeps it current with searches
 * and added drivers. initView wires the list adapter, the add button, the item tap that opens a
 * driver's details and the search field. Filters chosen on the search screen come back through
 * onActivityResult, are kept in searchHash and are merged into every later page request. An
 * EventBus refresh event reloads the list. The subscription is registered in onStart and removed
 * in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as XHttp
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DriverAdapter
import com.eldabex.kachebaoboos.base.NoFreshListActivity
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.bean.DriverParentBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.util.ClickUtil.clickEvent
import com.eldabex.kachebaoboos.util.SerMap

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_driver_manager.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DriverManagerActivity : NoFreshListActivity<DriverBean>() {
    /**
     * Sent as the isTruck parameter on every page request; nothing in this class changes it from
     * 0.
     */
    var isTruck = 0
    var findName = ""


    private fun hideSoft(keywordEdit: EditText) {
        val imm = keywordEdit.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Takes the token from the window's decor view, so the keyboard is hidden for the whole
        // window rather than tied to one field.
        val view = window.peekDecorView()
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun initView() {
        adapter = DriverAdapter()
        recycler.adapter = adapter
        titleBar.rightClick {
            start(
                AddDriverBaseInfoActivity::class.java
            )
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Opens the detail screen with the id of the driver at the tapped position.
            DriverBaseInfoActivity.start(activity, item!!.id)
        }
        searchEdit.clickEvent {
            SearchDriverActivity.start(this)
        }
    }

    /**
     * Extra request parameters from the last search; when empty, requests carry no filter.
     */
    var searchHash = HashMap<String, Any>()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 145) {
            // The map inside the returned SerMap replaces any earlier filter entirely rather than
            // being merged with it.
            searchHash = (data?.extras?.get("searchMap") as? SerMap)?.map as HashMap<String, Any>
            onRefresh()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_manager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, so events still arrive while the screen is
        // stopped in the background.
        EventBus.getDefault().unregister(this);
    }

    override fun onStart() {
        super.onStart()
        //订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 收到新增司机事件时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiptRefresh(event: NoticeRefreshEvent) {
        // Only the "AddDriver" signal reloads the list; any other refresh event just reaches the
        // log.
        if (event.refresh == "AddDriver") {
            onRefresh()
        }
        Log.e("Truck", "请更新");
    }


    override fun requestData() {
        val params: HashMap<String, Any> = HashMap();
        params["pageNum"] = +page;
        params["pageSize"] = +num;
        params["isTruck"] = isTruck;
        if (searchHash.isNotEmpty()) {
            // Search entries go in last, so a filter key with the same name overrides the paging
            // or truck value, e.g. {"isTruck": 1} replaces the default 0.
            params.putAll(searchHash)
        }
        XHttp.getInstance().post(
            "https://app.fleetapp.example/api/driver/pagerList",
            params,
            object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, DriverParentBean::class.java)
                    setData(bean.list)
                    // driverCount fills the total label and driverTruckCount is prefixed with the
                    // owner label, alongside the page of drivers handed to setData.
                    totalMoneyTv.text = bean.driverCount.toString()
                    personTv.text = "车主${bean.driverTruckCount}"
                }
            })
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

}
