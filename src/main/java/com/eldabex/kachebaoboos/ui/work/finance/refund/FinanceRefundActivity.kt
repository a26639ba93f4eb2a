/*
 * Lists refund records page by page from the pagerList endpoint, filtered by refund state, refund
 * type and an optional search map. Two tab texts open list dialogs. A pick sets chooseStateNum or
 * chooseTruckNum and calls onRefresh. A SearchEvent on the bus or a result from the search screen
 * replaces searchHashMap and reloads. requestData merges the paging values, both filters and the
 * search map into one request, then hands the parsed data to setData or calls loadFailed. Tapping
 * a row opens the refund detail screen for that record's id.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FinanceRefundAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.RefundFinanceBean
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.refund.detail.RefundDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil

import kotlinx.android.synthetic.main.activity_refund_finance.*

class FinanceRefundActivity : ListBaseActivity<RefundFinanceBean.DataBean>() {

    // These are extra search criteria added to every request. Bus events and search results
    // replace the whole map; they never merge into it.
    private var searchHashMap = HashMap<String, Any>()
    // Starts at 5, the index of 全部 in the state list. It is sent to the server as the raw 0-based
    // index.
    var chooseStateNum = 5
    // Stored one above the dialog index: the initial 3 preselects index 2 (全部), and picking index
    // 0 sends refundType 1.
    var chooseTruckNum = 3
    override fun initView() {
        adapter = FinanceRefundAdapter()

        recycler.adapter = adapter
        // Stays subscribed until onDestroy unregisters it. A null map keeps the previous criteria
        // but still triggers a reload.
        Bus.observe<SearchEvent>().subscribe {
            if (it.searchTruckMap != null)
                searchHashMap = it.searchTruckMap!!
            requestData()
        }.registerInBus(this)

        accountChooseTv.text="全部"
        accountChooseTv.click{
            val chooseStringArray = arrayOf("已退回", "未退款", "待审批", "已驳回","已退款","全部")
            ListDialogUtil.show(this@FinanceRefundActivity,chooseStringArray,accountChooseTv,chooseStateNum){ position: Int ->
                chooseStateNum = position
                accountChooseTv.setText(chooseStringArray[position])
                onRefresh()
            }
        }
        psdEdit.click { RefundSearchActivity.start(this@FinanceRefundActivity) }
        timeChooseTv.text="全部"
        timeChooseTv.click{
            val chooseStringArray = arrayOf("车辆订单退款", "保证金退款", "全部")
            ListDialogUtil.show(this@FinanceRefundActivity,chooseStringArray,timeChooseTv,chooseTruckNum-1){position: Int ->
                chooseTruckNum = position+1
                timeChooseTv.setText(chooseStringArray[position])
                onRefresh()
            }
        }

        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                var bean=adapter.getItem(i) as RefundFinanceBean.DataBean
                RefundDetailActivity.start(this@FinanceRefundActivity,bean.id)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_finance)
    }

    override fun requestData() {
        var map = HashMap<String, Any>()
        map.put("pageSize", num)
        map.put("pageNum", page)
        map.put("refundType", chooseTruckNum)
        map.put("refundState", chooseStateNum)
        // Search keys go in last, so a key named like a paging or filter key overwrites that
        // value.
        if (!searchHashMap.isEmpty()) {
            map.putAll(searchHashMap)
        }
        HttpManager.getInstance().post("https://app.example/api/refund/pagerList", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, RefundFinanceBean::class.java)
                val data = bean.data
                setData(data)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code carrying the search filter map
        if (resultCode == 142) {
            // The filter map arrives as a SerMap stored under the extra named searchHashMap, and
            // it replaces the current criteria before reloading.
            val bundle = data?.getExtras()
            val obj = bundle?.get("searchHashMap")
            val serializableMap = obj as? SerMap
            searchHashMap = serializableMap!!.map
            requestData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

}
