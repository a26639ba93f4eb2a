/*
 * Lists the accounts still open for refund under one refund id and submits the user's checked
 * picks as a refund plan. requestData() reads the refund id from the launch Intent, fetches the
 * list, and hands it to setData so AddRefundAdapter can show it. Later, postData() gathers the
 * checked rows from that adapter into the shared postData object and posts it. refundId is filled
 * in only by requestData(), so a submit sends the id from the last fetch.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund.add

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AddRefundAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.CanRefundAccountBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_refund.*

class AddRefundActivity : ListBaseActivity<CanRefundAccountBean.DataBean>() {
    private var refundMoney: String = ""
    // This object is reused across submits, but its order list is replaced on every tap, so
    // earlier picks are never resent.
    private val postData: CanRefundAccountBean = CanRefundAccountBean()
    private var addRefundData: ArrayList<CanRefundAccountBean.DataBean> = ArrayList()
    private var refundId: Int = 0

    companion object {
        private const val REFUND_MONEY = "refundMoney"
        private const val REFUND_ID = "refundId"

        fun start(context: Context, refundId: Int, refundMoney: String) {
            val intent = Intent(context, AddRefundActivity::class.java)
            intent.putExtra(REFUND_ID, refundId)
            intent.putExtra(REFUND_MONEY, refundMoney)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_refund)
    }

    override fun initView() {
        adapter = AddRefundAdapter()
        recycler.adapter = adapter
        // start() always puts this extra, and the amount is shown exactly as given, with no
        // parsing.
        refundMoney = intent.getStringExtra(REFUND_MONEY)
        refundTv.text = refundMoney
        isRefresh(false)
        ClickUtil.click(commitView) {
            postData()
        }
    }


    override fun loadMoreEnable(): Boolean = false

    override fun requestData() {
        val map = HashMap<String, Any>()
        refundId = intent.getIntExtra(REFUND_ID, 0)
        map[REFUND_ID] = refundId
        HttpClient.getInstance().post(
            "https://app.service.example/api/refund/selectNoRefund",
            map,
            object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                // The body has to parse to a CanRefundAccountBean. The !! throws if Gson returns
                // null, which it does for a null body.
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, CanRefundAccountBean::class.java)
                    val data = bean!!.data
                    setData(data)
                }
            })
    }

    private fun postData() {
        postData.refundAddPlanOrders = ArrayList()
        addRefundData = ArrayList()
        // Copies only orderNumber and ids from each checked row, so no other row fields reach the
        // request. For example, checking rows 1 and 3 of four gives a two-item list.
        adapter.data.forEach {
            if (it.check) {
                val dataBean = CanRefundAccountBean.DataBean()
                dataBean.orderNumber = it.orderNumber
                dataBean.ids = it.ids
                addRefundData.add(dataBean)
            }
        }
        // If nothing is checked, the method shows a toast and returns before any request is made.
        if (addRefundData.size == 0) {
            ToastUtil.show("请选择退款账户")
            return
        }
        postData.refundId = refundId
        postData.refundAddPlanOrders = addRefundData
        // remarks is assigned only for non-blank input.
        if (!remarkView.getValue().isNullOrBlank()) {
            postData.remarks = remarkView.getValue()
        }
        HttpClient.getInstance().post(
            "https://app.service.example/api/refund/addRefundPlan",
            postData,
            object : HttpCallBack() {
                override fun onErr() {}

                // On success the screen shows a toast and closes. Any other reply keeps it open
                // with the current selection.
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("添加成功")
                        finish()
                    }
                }
            })

    }


}
