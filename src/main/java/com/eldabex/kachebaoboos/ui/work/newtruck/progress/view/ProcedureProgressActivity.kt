/*
 * Shows a paged list of procedure-progress records fetched from a server, filtered by values that
 * a search screen sends back. ListBaseActivity drives the paging: requestData builds query
 * parameters from page, num and six filter fields. The HTTP callback either passes the parsed list
 * to setData or calls loadFailed. A result in onActivityResult replaces every filter and calls
 * onRefresh, and tapping an item opens ProgressDetailActivity.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.progress.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.OrderProgressBean
import com.eldabex.kachebaoboos.bean.ProcedureBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.search.ProgressSearchActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.adapter.ProcedureProgressAdapter
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.divider.DividerItemDecoration

/**
 * 流程进度
 */
class ProcedureProgressActivity : ListBaseActivity<ProcedureBean>() {

    /**
     * The six filter fields start empty, which means no filter; requestData sends only the
     * non-empty ones, and onActivityResult overwrites all six together.
     */
    private var customerPhone: String = ""
    private var startTime: String = ""
    private var endTime: String = ""
    private var customerName: String = ""
    private var orderId: String = ""
    private var orderName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_procedure_progress)
    }

    override fun initView() {
        // Sets the inherited adapter field and attaches it to this RecyclerView, so the data given
        // to setData appears in this list.
        adapter =
            ProcedureProgressAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        val itemDecoration =
            DividerItemDecoration(
                0,
                15,
                ContextCompat.getColor(
                    this,
                    R.color.choose_solid
                )
            )
        recycler.addItemDecoration(itemDecoration)

        ClickUtil.clickWithTrigger(findViewById<TextView>(R.id.tvSearch)) {
            ProgressSearchActivity.start(this, false)
        }

        adapter.setOnItemClickListener { quickAdapter, view, position ->
            quickAdapter.getItem(position).also {
                // Each item is cast to ProcedureBean, and the detail screen receives only its
                // orderNumber.
                val bean = it as ProcedureBean
                ProgressDetailActivity.start(this,bean.orderNumber)
            }
        }


    }

    override fun requestData() {
        val map = mutableMapOf<String, Any>()
        // page and num come from ListBaseActivity; for example, page 1, num 10 and only
        // customerName "abc" set give pageNum=1, pageSize=10, userName=abc.
        map["pageNum"] = page
        map["pageSize"] = num
        // A filter is added only when it is non-empty, so an unset filter is left out of the query
        // rather than sent as an empty value.
        if (startTime.isNotEmpty()&&startTime.length>0){
            map["timeStart"]=startTime
        }
        if (endTime.isNotEmpty()&&endTime.length>0){
            map["timeEnd"]=endTime
        }
        if (customerName.isNotEmpty()&&customerName.length>0){
            map["userName"]=customerName
        }
        if (customerPhone.isNotEmpty()&&customerPhone.length>0){
            map["userPhone"]=customerPhone
        }
        if (orderId.isNotEmpty()&&orderId.length>0){
            map["orderNumber"]=orderId
        }
        if (orderName.isNotEmpty()&&orderName.length>0){
            map["orderName"]=orderName
        }
        HttpManager.getInstance().get(
            "https://backend.example/api/schedule/pager",
            map,
            object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    // The response body is parsed into OrderProgressBean, and only its list is
                    // handed to setData.
                    val orderProgressBean = Gson().fromJson(result, OrderProgressBean::class.java)
                    setData(orderProgressBean.list)

                }
            })
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filters change only for request code 123 with result code 0x1122 and non-null data; any
        // other result keeps the current filters.
        if (requestCode==123&&resultCode==0x1122){
            if (null!=data){
                startTime=data.getStringExtra("start_time")
                endTime=data.getStringExtra("end_time")
                orderName=data.getStringExtra("order_name")
                orderId=data.getStringExtra("order_id")
                customerName=data.getStringExtra("customer_name")
                customerPhone=data.getStringExtra("customer_phone")
                // Called only after all six fields are replaced, so the reload uses the new
                // filters together.
                onRefresh()
            }
        }
    }
}
