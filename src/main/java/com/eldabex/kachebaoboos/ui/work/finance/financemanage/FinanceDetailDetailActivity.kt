/*
 * Shows one finance order: a header with its names, deadline, overdue days, four money amounts and
 * status badges, above a timeline list of repayment entries. start puts the order id in the
 * intent, initView reads it and attaches TimelineAdapter, and requestData posts that id to
 * getOrder. One response string feeds both the header, through initUi, and the list, through
 * setData; a failed request only calls loadFailed.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.TimelineAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.FinanceDetailBean
import com.eldabex.kachebaoboos.bean.TimelineBean
import com.eldabex.kachebaoboos.net.HttpCallBack

class FinanceDetailDetailActivity : ListBaseActivity<TimelineBean.DetailBean>() {
    /**
     * Order id from the launching intent; it stays 0 when the extra is absent and is sent as is.
     */
    private var orderId = 0
    /**
     * Returns false: the request below carries only the order id and no page values, so the whole
     * timeline comes back in one response.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }


    override fun initView() {
        orderId = intent.getIntExtra(ORDER_ID, 0)
        adapter = TimelineAdapter()
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_detail_detail)
    }


    override fun requestData() {
        val map = mutableMapOf<String, Any>()
        map["orderId"] = orderId
        RequestClient.getInstance()
            .post("https://server.example/api/bill/getOrder", map, object : HttpCallBack() {
                override fun onNext(result: String?) {

                    // The whole response body is parsed as one FinanceDetailBean and drawn
                    // directly in the callback; its installments fill the timeline list.
                    var bean = Gson().fromJson(result, FinanceDetailBean::class.java)
                    initUi(bean)
                    // The same raw string is parsed a second time as TimelineBean, and only its
                    // loanOrderReimburses list reaches setData.
                    setData(Gson().fromJson(result, TimelineBean::class.java).loanOrderReimburses)
                }

                override fun onErr() {
                    // Nothing is drawn on failure; header and list keep their previous contents.
                    loadFailed()
                }
            })

    }

    private fun initUi(item: FinanceDetailBean) {
        findViewById<TextView>(R.id.deadlineTv).text = item.deadline
        findViewById<TextView>(R.id.ownerNameTv).text = item.ownerName
        findViewById<TextView>(R.id.typeNameTv).text = item.typeName
        findViewById<TextView>(R.id.orderNameTv).text = item.orderName
        // Wraps the overdue day count, so 3 gives 逾期3天; whether the label shows is decided further
        // down.
        findViewById<TextView>(R.id.overdueNumberTv).text = "逾期${item.overdueNumber}天"
        val sb=StringBuilder()
        // Builds four lines in fixed order: real income, uncollected, total derated and overdue
        // amounts. Only the overdue amount has a fallback, so "100.00", "50.00", "0.00" and a null
        // overdue amount give four lines ending in 0.00.
        sb.append(item.realIncomeOrderMoney)
            .append("\n")
            .append(item.uncollectedOrderMoney)
            .append("\n")
            .append(item.totalDerateMoney)
            .append("\n")
            .append(item.overdueOrderMoney?:"0.00")
        findViewById<TextView>(R.id.contentTv).text = sb.toString()

        // Hidden when the count is 0; INVISIBLE rather than GONE keeps the label's space in the
        // layout.
        findViewById<TextView>(R.id.overdueNumberTv).visibility =
            if (item.overdueNumber != 0) {
                View.VISIBLE
            } else {//否者不可见
                View.INVISIBLE

            }
        val driverStateTv = findViewById<TextView>(R.id.driverStateTv)
        // Only driverState 1 gets the 原 badge and its color pair; every other value, 0 included,
        // gets 现 with the second pair.
        if (item.driverState == 1) {
            driverStateTv.setTextColor(Color.parseColor("#2DC888"))
            driverStateTv.text = "原"
            driverStateTv.setBackgroundColor(Color.parseColor("#E6F6F0"))
        } else {
            driverStateTv.setBackgroundColor(Color.parseColor("#DFEEFF"))
            driverStateTv.setTextColor(Color.parseColor("#2185F5"))
            driverStateTv.text = "现"
        }
        // State 1 and any unlisted value hide both the text badge and the ywjIv image, 2 shows
        // only the image, and 3, 4 and 5 show the text badge with their own label, text color and
        // background, 4 and 5 sharing one style.
        when (item.state) {
            1 -> {
                findViewById<TextView>(R.id.orderStateTv).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.INVISIBLE
            }
            2 -> {//已结清
                // The label is set even though this branch hides the text view; only ywjIv is seen
                // for this state.
                findViewById<TextView>(R.id.orderStateTv).text = "已结清"
                findViewById<TextView>(R.id.orderStateTv).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.VISIBLE
            }
            3 -> {//审核中
                findViewById<TextView>(R.id.orderStateTv).text = "审核中"
                findViewById<TextView>(R.id.orderStateTv).setTextColor(Color.parseColor("#F4A10C"))
                findViewById<TextView>(R.id.orderStateTv).setBackgroundResource(R.drawable.shape_yellow_radius)
                findViewById<TextView>(R.id.orderStateTv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.INVISIBLE
            }
            4 -> {//已退订
                findViewById<TextView>(R.id.orderStateTv).text = "已退订"
                findViewById<TextView>(R.id.orderStateTv).setTextColor(Color.parseColor("#838B9D"))
                findViewById<TextView>(R.id.orderStateTv).setBackgroundResource(R.drawable.shape_eceef0_radius)
                findViewById<TextView>(R.id.orderStateTv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.INVISIBLE
            }
            5 -> {//已作废
                findViewById<TextView>(R.id.orderStateTv).text = "已作废"
                findViewById<TextView>(R.id.orderStateTv).setTextColor(Color.parseColor("#838B9D"))
                findViewById<TextView>(R.id.orderStateTv).setBackgroundResource(R.drawable.shape_eceef0_radius)
                findViewById<TextView>(R.id.orderStateTv).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.INVISIBLE
            }
            else -> {
                findViewById<TextView>(R.id.orderStateTv).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.ywjIv).visibility = View.INVISIBLE
            }
        }
    }


    companion object {
        private const val ORDER_ID = "orderId"
        /**
         * Opens this screen for one order, storing the id under ORDER_ID, the key initView reads
         * back.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, FinanceDetailDetailActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }
}
