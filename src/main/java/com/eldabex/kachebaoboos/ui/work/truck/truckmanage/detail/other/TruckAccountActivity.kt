/*
 * A list screen of one driver's account income records. initView attaches a TruckAccountAdapter to
 * the recycler. requestData posts the driver id from StaticUtil.DRIVER_ID to the income list
 * endpoint. A parsed TruckAccountBean supplies the rows, passed to the base class's setData, and
 * the total shown in totalMoneyTv. A request error is reported through loadFailed instead.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.other

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckAccountAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TruckAccountBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack

class TruckAccountActivity : ListBaseActivity<TruckAccountBean.AccoutBean>() {
    override fun initView() {
        adapter = TruckAccountAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_account)
    }

    /**
     * Read again from StaticUtil on every request, so a changed shared id is used on the next
     * load.
     */
    private var driverId = 0

    override fun requestData() {
        var params: MutableMap<String, Any> = mutableMapOf()
        driverId = StaticUtil.DRIVER_ID
        params["driverId"] = driverId



        HttpManager.getInstance()
            .post("https://app.example/api/income/getListByDriverId", params, object : HttpCallBack() {

                override fun onErr() {
                    loadFailed()


                }

                override fun onNext(result: String?) {

                    // Gson returns null for a null or empty body, which is why the following null
                    // check exists.
                    var truckAccountBean = Gson().fromJson(result, TruckAccountBean::class.java)

                    if (truckAccountBean != null) {

                        var listBaseRes = truckAccountBean.listBaseRes
                        // listBaseRes feeds the list through the base class, and moneySum goes
                        // into the header total.
                        setData(listBaseRes)
                        findViewById<TextView>(R.id.totalMoneyTv).text = truckAccountBean.moneySum

                    } else {
                        throw NullPointerException()
                    }


                }

            })

    }
}
