/*
 * Lists fee-name templates fetched from the server and returns the one the user taps to the
 * deposit form. `requestData` posts a fixed `nameType` filter and passes the list to `setData`
 * only when the response reports success. Tapping a row sends it on the bus as a
 * ChooseAddTruckEvent and finishes. AddDepositActivity reads that event's `costTypeBean`, using
 * its name, amount and isUpdateAmount.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.add

import android.os.Bundle
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CostTypeAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.ChooseFeeParentBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_choose_banklist.*

class ChooseCostTypeActivity : ListBaseActivity<AddQuotationBean.InsuranceDetailsBean>() {
    override fun initView() {
        adapter = CostTypeAdapter()
        recycler.adapter = adapter
        titleBar.setTitle("费用类型")
        adapter.setOnItemClickListener { adapter, view, position ->
            Bus.send(ChooseAddTruckEvent(adapter.getItem(position) as AddQuotationBean.InsuranceDetailsBean))
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)

    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        // A fixed filter value for this screen; no other parameters, including paging, are sent.
        params["nameType"] = 3
        HttpClient.getInstance().post("https://server.example/api/feenametemplate/getList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val chooseFeeBean = Gson().fromJson(result, ChooseFeeParentBean::class.java)
                // An unsuccessful response calls neither `setData` nor `loadFailed`, so the list
                // keeps its previous state.
                if (chooseFeeBean.isSuccess) {
                    setData(chooseFeeBean.list)
                }
            }
        })
    }
}
