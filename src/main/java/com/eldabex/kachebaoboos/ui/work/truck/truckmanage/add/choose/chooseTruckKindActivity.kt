/*
 * Lists options for the truck type id passed in the launching intent, sending that id to the
 * server as "truckType". Tapping a row sends it as a ChooseAddTruckEvent on the bus and closes the
 * screen. The class fills in ListBaseActivity's hooks: initView sets up the adapter, title and
 * click handling, and requestData feeds the response into setData or loadFailed. onCreate only
 * sets the layout.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.choose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TruckKindAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TruckKindBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_choose_banklist.*

class chooseTruckKindActivity : ListBaseActivity<TruckKindBean.ListBean>() {

    companion object {
        private const val TRUCK_ID = "truckId"
        /**
         * Stores truckId under TRUCK_ID, which requestData reads back.
         */
        fun start(context: Context, truckId: Int) {
            val intent = Intent(context, chooseTruckKindActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }

    // Filled from the intent in requestData. It is 0 when the extra is absent.
    private var typeId = 0

    override fun initView() {
        adapter = TruckKindAdapter()
        recycler.adapter = adapter
        titleBar.setTitle("车辆类型")
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Casts the item at position i to ListBean and sends it to bus subscribers. It then
            // finishes so the launching screen resumes.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                val bean = adapter?.getItem(i) as TruckKindBean.ListBean
                Bus.send(ChooseAddTruckEvent(bean))
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)
    }

    override fun requestData() {
        val map = hashMapOf<String, Any>()
        // The type is re-read from the intent on each call, so every reload queries the same type.
        typeId = intent.getIntExtra(TRUCK_ID, 0)
        map["truckType"] = typeId
        HttpManager.getInstance().post("https://app.truckfleet.example/api/trucktype/list", map, object : HttpCallBack() {
            // A network error and an unsuccessful response both end in loadFailed.
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckKindBean::class.java)
                // An unsuccessful response sets no data and calls loadFailed.
                if (bean.isSuccess) {
                    setData(bean.list)
                } else {
                    loadFailed()
                }
            }

        })
    }

    // Returns false. The whole list arrives in the single response, and no page parameter is sent.
    override fun loadMoreEnable(): Boolean {
        return false
    }
}
