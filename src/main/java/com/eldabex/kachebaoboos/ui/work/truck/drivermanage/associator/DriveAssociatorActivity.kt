/*
 * Shows a paged list of driver contacts. The inherited page, num and adapter fields and the
 * setData and loadFailed helpers drive the flow. initView attaches a DriveAssociatorAdapter to the
 * recycler, and requestData posts the current page and page size to the contacts endpoint. A
 * parsed reply hands its list to setData, and any request error calls loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.truck.drivermanage.associator

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.DriveAssociatorAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriveAssociatorBean
import com.eldabex.kachebaoboos.net.HttpCallBack

import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager

class DriveAssociatorActivity : ListBaseActivity<DriveAssociatorBean.ListBeanX>() {

    override fun initView() {
        adapter = DriveAssociatorAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler)
        recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drive_associator)
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        params["pageNum"] = page
        params["pageSize"] = num
        HttpManager.getInstance().post("https://api.service.example/api/driver/getContactsPage", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, DriveAssociatorBean::class.java)
                // The !! throws if Gson yields a null bean, as it does for a null or empty body; a
                // null list inside a parsed bean is passed on unchanged.
                setData(bean!!.list)
            }
        })
    }
}
