/*
 * Lists the people tied to one driver on one truck: the driver as the first row, followed by the
 * associated persons, all loaded in one request. start puts the driver and truck ids into the
 * intent, and initView reads them back and wires the adapter and clicks. requestData posts both
 * ids and flattens the response into rows for setData. Row 0 therefore always stands for the
 * driver, and the item click handler relies on that.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RenYuanAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AssociatedPersonBean
import com.eldabex.kachebaoboos.bean.AssociatedPersonParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.add.ChooseAssociateActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail.AssociatesAllInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail.DriverAllInfoActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import kotlinx.android.synthetic.main.activity_truck_person.*

import java.util.ArrayList
import java.util.HashMap

class DriversAssociateListActivity : ListBaseActivity<AssociatedPersonBean>() {

    private val TAG = "DriversAssociatActivity"

    /**
     * Both ids fall back to 0 when the launching intent lacks the extra; initView reads them and
     * requestData posts them.
     */
    private var truckId = 0
    private var driverId = 0
    private var associatorID = 0

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val DRIVER_ID = "driverId"
        private const val ID = "id"
        private const val ASSOCIATE_ID = "associateID"

        fun start(context: Context, driverId: Int, truckId: Int) {
            var intent = Intent(context, DriversAssociateListActivity::class.java)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }

        fun start(context: Context, driverId: Int, truckId: Int, isClear: Boolean) {
            var intent = Intent(context, DriversAssociateListActivity::class.java)
            intent.putExtra(DRIVER_ID, driverId)
            intent.putExtra(TRUCK_ID, truckId)
            if (isClear) {
                // With CLEAR_TOP, activities above an existing instance in the task are cleared
                // rather than a second copy being stacked on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)

        addRelatedPersonTv.singleClick() {
            // Only the driver id is passed to the associate picker, not the truck id.
            DriversAssociateListActivity@ ChooseAssociateActivity.start(this, driverId)
        }
        adapter = RenYuanAdapter()
        recycler.adapter = adapter

        // Position 0 is the driver row built first in onNext; each later position is an associate
        // whose own id opens its detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {
                DriverAllInfoActivity.start(this, driverId)
            } else {
                AssociatesAllInfoActivity.start(this, adapter.getItem(position)!!.id, driverId)
            }
        }
    }

    /**
     * The whole list arrives in one response, so paging is switched off.
     */
    override fun loadMoreEnable() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_person)
    }

    override fun requestData() {
        val map = HashMap<String, Any>()

        Log.e(TAG, "id" + driverId)
        map.put(TRUCK_ID, truckId)
        map.put(DRIVER_ID, driverId)

        HttpManager.getInstance().post("https://app.truckfleet.example/api/truckDriver/getTruckDriverById", map,
                object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        val data = ArrayList<AssociatedPersonBean>()
                        var gson = Gson()
                        // The response is one parent object: its own fields describe the driver,
                        // and its list holds the associates.
                        val fromJson = gson.fromJson(result, AssociatedPersonParentBean::class.java)
                        val bean = AssociatedPersonBean()
                        bean.id = fromJson.id
                        bean.driverName = fromJson.driverName
                        bean.driverPhoneNumber = fromJson.driverPhoneNumber
                        // The driver row's guarantee label is fixed here rather than read from the
                        // response.
                        bean.guaranteeLabel = "车主"
                        bean.driverIdcred = fromJson.driverIdcred
                        bean.grade = fromJson.grade
                        bean.driverSex = fromJson.driverSex
                        bean.label = fromJson.label
                        data.add(bean)
                        var list = fromJson.list

                        // A null or empty list leaves only the driver row, so a response with no
                        // associates yields a one-item list.
                        if (!list.isNullOrEmpty()) {
                            data.addAll(fromJson.list)
                        }

                        setData(data)
                    }
                })
    }

}
