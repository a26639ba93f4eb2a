/*
 * Lets the user pick an order from a paged list and returns its number, its name and an isOut flag
 * to the caller. Searching happens on another screen: tapping the keyword field opens it, and its
 * filters come back as a SearchEvent on the bus. Each event replaces or clears searchHash and then
 * reloads. requestData merges searchHash into the paging parameters, and either of two tap
 * handlers ends the screen with RESULT_CODE.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ChooseOrderAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ChooseProgressOrderBean
import com.eldabex.kachebaoboos.bean.ProgressBean
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

class ChooseOrderActivity : ListBaseActivity<ProgressBean>() {

    /**
     * REQUEST_CODE ties the caller's onActivityResult to this screen, and OREDER_ID and ORDER_NAME
     * are the extra keys of the reply.
     */
    companion object {

        const val REQUEST_CODE = 105
        const val RESULT_CODE = 292
        const val OREDER_ID = "orderId"
        const val ORDER_NAME = "orderName"

        fun start(activity: BaseActivity) {
            activity.startActivityForResult(Intent(activity, ChooseOrderActivity::class.java), REQUEST_CODE)
        }

    }

    /**
     * Current search filters, sent with every request; an empty map means an unfiltered list.
     */
    var searchHash: HashMap<String, Any> = HashMap()

    override fun initView() {

        adapter = ChooseOrderAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        val itemDec = DividerItemDecoration(0, 10, ContextCompat.getColor(this, R.color.divider))
        findViewById<RecyclerView>(R.id.recycler).addItemDecoration(itemDec)


        // The keyword field only opens SearchChooseOrderActivity. Its results arrive through the
        // bus observer below, not through onActivityResult.
        ClickUtil.click(findViewById<TextView>(R.id.keywordEdit)) {
            start(SearchChooseOrderActivity::class.java)

        }

        (adapter as ChooseOrderAdapter).clickListener { orderNumber, orderName, type ->
            val intent = Intent()
            // The adapter's own callback and the row click below build the same reply. Here isOut
            // is true for any type other than 0, for example 1 gives true and 0 gives false.
            intent.putExtra(OREDER_ID, orderNumber)
            intent.putExtra(ORDER_NAME, orderName)
            intent.putExtra("isOut", type != 0)
            setResult(RESULT_CODE, intent)
            finish()
        }

        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val intent = Intent()
            val procedureBean = adapter.getItem(position) as ProgressBean?
            intent.putExtra(OREDER_ID, procedureBean!!.orderNumber)
            intent.putExtra(ORDER_NAME, procedureBean.orderName)
            // Here isOut is true whenever agencyStatusCount is non-zero, so a count of 2 gives
            // true and 0 gives false.
            intent.putExtra("isOut", procedureBean.agencyStatusCount != 0)
            setResult(RESULT_CODE, intent)
            finish()
        }

        //搜索结果
        Bus.observe<SearchEvent>()
            .subscribe { event: SearchEvent ->
                if (event.searchTruckMap != null && event.searchTruckMap!!.isNotEmpty()) {
                    searchHash = event.searchTruckMap!!
                } else {
                    searchHash.clear()
                }
                // requestData() is called directly rather than through onRefresh(), so the reload
                // uses whatever page value is current.
                requestData()
            }.registerInBus(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_choose)
    }

    override fun requestData() {
        val map: MutableMap<String, Any?> = HashMap()
        map["pageNum"] = page
        map["pageSize"] = num
        // searchHash is added after pageNum and pageSize, so a search key with the same name would
        // replace the paging value.
        if (searchHash.isNotEmpty()) {
            map.putAll(searchHash)
        }
        progressDialog.show()
        HttpClient.getInstance().get("https://app.xiaokayun.net/api/schedule/orderPage", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                // The dialog is dismissed before parsing, and onErr dismisses it too, so it closes
                // on either outcome.
                progressDialog.dismiss()
                val chooseProgressOrderBean = Gson().fromJson(result, ChooseProgressOrderBean::class.java)
                setData(chooseProgressOrderBean.list)
            }
        })
    }
}
