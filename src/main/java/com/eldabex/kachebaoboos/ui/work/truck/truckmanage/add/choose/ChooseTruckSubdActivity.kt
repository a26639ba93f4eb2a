/*
 * Shows a list of options fetched in one request with no parameters. Tapping a row sends it as a
 * ChooseAddTruckEvent on the bus and closes the screen. The class fills in ListBaseActivity's
 * hooks: initView sets up the adapter, title and click handling, and requestData feeds the
 * response into setData or loadFailed. onCreate itself only sets the layout.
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
import com.eldabex.kachebaoboos.adapter.TruckSubdAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.TruckSubdBean
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import kotlinx.android.synthetic.main.activity_choose_banklist.*

class ChooseTruckSubdActivity : ListBaseActivity<TruckSubdBean.ListBean>() {

    companion object {
        private const val TRUCK_ID = "truckId"
        /**
         * Puts truckId into the intent under TRUCK_ID.
         */
        fun start(context: Context, truckId: Int) {
            val intent = Intent(context, ChooseTruckSubdActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRUCK_ID, truckId)
            context.startActivity(intent)
        }
    }

    private var typeId = 0

    override fun initView() {
        adapter = TruckSubdAdapter()
        recycler.adapter = adapter
        titleBar.setTitle("统计类型")
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Casts the item at position i to ListBean and sends it to any bus subscriber. It then
            // finishes, so control returns to the screen that launched this one.
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                val bean = adapter?.getItem(i) as TruckSubdBean.ListBean
                Bus.send(ChooseAddTruckEvent(bean))
                finish()
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_banklist)
    }

    // Posts an empty map. A network error calls loadFailed. Only a successful response reaches
    // setData.
    override fun requestData() {
        val map = hashMapOf<String, Any>()
        HttpManager.getInstance().post("https://app.truckfleet.example/api/trucktype/listType", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckSubdBean::class.java)
                if (bean.isSuccess) {
                    setData(bean.list)
                }
            }

        })
    }

    // No paging is requested: the single request carries no page parameter.
    override fun loadMoreEnable(): Boolean {
        return false
    }
}
