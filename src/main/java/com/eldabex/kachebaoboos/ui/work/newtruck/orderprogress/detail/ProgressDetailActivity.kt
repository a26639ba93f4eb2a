/*
 * Shows one order's progress record. Each time the screen starts it posts the order number, fills
 * the header views from the reply and lists the progress entries with one extra closing entry
 * appended. start() is the entry point and puts the order number in the intent. requestData reads
 * it back on each call. orderName is learned only from the reply and is passed, with orderNumber,
 * to AddProgressActivity when the add-record view is tapped. Because the request runs in onStart,
 * coming back from that screen reloads the list.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderDetailProgressAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.OrderProgressDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.AddProgressActivity
import com.eldabex.kachebaoboos.util.ClickUtil

class ProgressDetailActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key shared by start() and requestData; both must use it.
         */
        private const val ORDER_NUMBER = "orderNumber"

        fun start(context: Context, orderNumber: String) {
            val intent = Intent(context, ProgressDetailActivity::class.java)
            intent.putExtra(ORDER_NUMBER,orderNumber)
            context.startActivity(intent)
        }
    }

    private var orderNumber :String =""
    /**
     * Stays empty until a successful reply arrives, so a tap on add-record before then passes an
     * empty name.
     */
    private var orderName :String =""
    val adapter = OrderDetailProgressAdapter()

    private fun requestData() {
        val map = hashMapOf<String,Any>()
        orderNumber =intent.getStringExtra(ORDER_NUMBER)
        map["orderNumber"] = orderNumber
        HttpManager.getInstance().post("https://app.example/api/schedule/getDetails", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val resultBean = Gson().fromJson(result,OrderProgressDetailBean::class.java)
                // Old rows are cleared before the success check, so a reply that is not successful
                // leaves the list empty rather than stale.
                if (adapter.data.isNotEmpty()) {
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
                if (resultBean.isSuccess) {
                    updateUI(resultBean)
                }
            }

            // Errors are ignored: the list and header keep whatever they last showed.
            override fun onErr() {
            }
        })
    }

    private fun updateUI(resultBean: OrderProgressDetailBean){

        findViewById<TextView>(R.id.customerNameTv).text = resultBean.userName
        findViewById<TextView>(R.id.customerPhoneTv).text = resultBean.userPhone
        findViewById<TextView>(R.id.orderIDTv).text = "ID:${resultBean.orderNumber}"
        orderName = resultBean.orderName
        findViewById<TextView>(R.id.orderNameTv).text = resultBean.orderName
        findViewById<TextView>(R.id.salesmanTv).text = "销售人员：${resultBean.salesmanName}"

        // The deal entry is built locally from the order's createTime with status "4" and added
        // after the server's entries, so it is always the last row.
        val bean = OrderProgressDetailBean.ListBean()
        bean.conductTime = resultBean.createTime
        bean.conductName = "订单成交"
        bean.agencyStatus = "4"
        resultBean.list.add(bean)

        // setNewData replaces the adapter's data with the reply's list, including the appended
        // entry.
        adapter.setNewData(resultBean.list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_progress_detail)

        findViewById<RecyclerView>(R.id.recycler).apply {
            // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
            // activity's adapter is named through this@ProgressDetailActivity.
            adapter = this@ProgressDetailActivity.adapter
        }

        ClickUtil.throttleClick(findViewById<TextView>(R.id.addRecordTv)) {
            AddProgressActivity.start(
                this,
                orderNumber,
                orderName
            )
        }

    }

    override fun onStart() {
        super.onStart()

        requestData()
    }
}
