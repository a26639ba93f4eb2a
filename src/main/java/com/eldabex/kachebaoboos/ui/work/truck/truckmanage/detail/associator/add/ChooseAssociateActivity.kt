/*
 * Pages through the contacts list, with an optional name filter, and opens the label screen for
 * the tapped contact. ListBaseActivity supplies page, num, adapter, setData and loadFailed.
 * requestData posts the current page and searchKey, then passes the parsed list to setData, or
 * calls loadFailed on error. driverId comes from the launch intent and is passed on to both
 * follow-up screens.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckAssociateAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddAssociateParentBean
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.EditSearchUtil
import kotlinx.android.synthetic.main.activity_choose_associate.*

class ChooseAssociateActivity : ListBaseActivity<AssociatedPersonBean>() {
    private var driverId = 0
    private var associatorID = 0
    private var truckId = 0
    // Sent as driverName; the empty default applies no filter.
    private var searchKey="" //搜索关键字

    companion object{
        private const val DRIVER_ID="driverId"
        private const val TRUCK_ID="truckId"
        private const val ID="id"
        private const val ASSOCIATE_ID="associateID"
        fun start(context:Context,driverId:Int){
            val intent= Intent(context, ChooseAssociateActivity::class.java)
            intent.putExtra(DRIVER_ID,driverId)
            context.startActivity(intent)
        }
    }

    // Only onErr reports a failure; a reply that parses is always passed to setData.
    override fun requestData() {
        val param=HashMap<String,Any>()
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        param["pageNum"] =page
        param["pageSize"] =num
        param["driverName"] =searchKey
        HttpClient.getInstance().post("https://app.example/api/truckDriver/getContactsList",param,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val data = Gson().fromJson(result, AddAssociateParentBean::class.java)
                    setData(data.getList())
                }

                override fun onErr() {
                    loadFailed()
                }
            })
    }

    override fun initView() {
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        // Each search replaces searchKey and requests the list again.
        EditSearchUtil.search(keywordEdit){
            searchKey=it.text.toString()
            requestData()
        }

        titleBar.rightClick {
            // Opens the screen for creating a new associate, with 0 as its first value.
            AddAssociatesBaseActivity.start(this@ChooseAssociateActivity,0,driverId)
        }

        adapter = TruckAssociateAdapter()
        recycler.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.getItem(position) as AssociatedPersonBean
            // Passes 0 as the label id, so AddPersonLabelActivity opens in add mode for this
            // contact.
            AddPersonLabelActivity.start(this@ChooseAssociateActivity,data.id,driverId,0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_associate)
    }
}
