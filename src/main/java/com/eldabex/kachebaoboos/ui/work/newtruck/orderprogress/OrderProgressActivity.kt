/*
 * Shows a paged list of progress records and lets the user filter it. initView wires up the
 * adapter, the title bar's add action, the search field that opens the search screen, and row taps
 * that open the detail screen. The search screen sends its filters back through onActivityResult,
 * which stores them in six string fields and then refreshes. requestData posts the page number,
 * the page size and every non-empty filter, then passes the parsed list to setData or reports a
 * failure.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderProgressAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.OrderProgressBean
import com.eldabex.kachebaoboos.bean.ProcedureBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.AddProgressActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.detail.ProgressDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.search.ProgressSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.TitleBar

//进度单
class OrderProgressActivity : ListBaseActivity<ProcedureBean>() {

    val TAG = "OrderProgressActivity"
    /**
     * The filter fields start empty, and an empty string means the filter is left out of the
     * request. Only a handled search result overwrites them.
     */
    private var customerPhone = ""
    private var startTime = ""
    private var endTime = ""
    private var customerName = ""
    private var orderId = ""
    private var orderName = ""
    private var list: MutableList<ProcedureBean> =
        MutableList(1) {
            ProcedureBean()
        }

    override fun initView() {
        findViewById<TextView>(R.id.psdEdit).hint = "标题/客户名称"
        adapter =
            OrderProgressAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        findViewById<TitleBar>(R.id.titleBar).rightClick {
            AddProgressActivity.start(this, "", "")

        }
        // The search field acts as a click target, not an input: tapping it opens the search
        // screen with false as its flag.
        ClickUtil.click(findViewById<TextView>(R.id.psdEdit)) {
            ProgressSearchActivity.start(this, false)
        }
        // Rows whose orderNumber is null or empty do nothing. Only a non-empty orderNumber opens
        // the detail screen, so the !! below cannot meet a null.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ProcedureBean?
            if (!bean?.orderNumber.isNullOrEmpty()) {
                // 跳转详情
                ProgressDetailActivity.start(this, bean?.orderNumber!!)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4386 together with request code 123 is handled, and any other pair is
        // ignored.
        if (resultCode == 4386) {
            when (requestCode) {
                123 -> {
                    // A null Intent is skipped. When the Intent is present, all six extras must be
                    // set, because each read is forced with !! and a missing one throws.
                    if (data != null) {
                        startTime =
                            data.getStringExtra(ProgressSearchActivity.START_TIME)!!
                        endTime = data.getStringExtra(ProgressSearchActivity.END_TIME)!!
                        orderName = data.getStringExtra(ProgressSearchActivity.ORDER_NAME)!!
                        Log.e(TAG, "orderName" + orderName)
                        orderId = data.getStringExtra(ProgressSearchActivity.ORDER_ID)!!
                        customerName =
                            data.getStringExtra(ProgressSearchActivity.CUSTOMER_NAME)!!
                        customerPhone =
                            data.getStringExtra(ProgressSearchActivity.CUSTOMER_PHONE)!!
                        // All filters are stored before the inherited onRefresh() is called, so
                        // requestData() reads the new values if that refresh reaches it.
                        onRefresh()
                    }
                }
            }
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initView(), since initView looks up every view by id.
        setContentView(R.layout.activity_order_progress)
        initView()
    }

    override fun requestData() {
        val map: MutableMap<String, Any> = HashMap()
        // pageNum and pageSize come from the inherited paging state and are always sent. Filters
        // follow only when non-empty: a search that set only customerName and orderId yields
        // pageNum, pageSize, userName and orderNumber.
        map["pageNum"] = page
        map["pageSize"] = num
        if (startTime != "") {
            map["timeStart"] = startTime
        }
        if (endTime != "") {
            map["timeEnd"] = endTime
        }
        if (customerName != "") {
            map["userName"] = customerName
        }
        if (customerPhone != "") {
            map["userPhone"] = customerPhone
        }
        if (orderId != "") {
            map["orderNumber"] = orderId
        }
        if (orderName != "") {
            map["orderName"] = orderName
        }
        // A failed request calls loadFailed(). A successful one parses the response into
        // OrderProgressBean and passes its list to setData().
        HttpClient.getInstance()
            .post("https://app.xiaokayun.net/api/schedule/pager",
                map,
                object : HttpCallBack() {
                    override fun onErr() {
                        loadFailed()
                    }

                    override fun onNext(result: String?) {
                        val list =
                            Gson().fromJson(result, OrderProgressBean::class.java).list
                        setData(list)
                    }
                })
        swipeLayout!!.isRefreshing = false
    }
}
