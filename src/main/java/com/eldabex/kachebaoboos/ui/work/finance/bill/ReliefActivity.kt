/*
 * Shows a paged, filterable list of one month's records, using the relief or bill label and
 * endpoint chosen by the integer type passed through start. initView reads the type, sets up the
 * UI and attaches the adapter. The month picker, the state dialog and the search box each change
 * one filter field and then call onRefresh. requestData puts those fields, with the base class's
 * page and num, into one map. Its callback passes the parsed list to setData and shows the total
 * in moneyTv, and tapping a row opens ReliefDetailActivity with the same type and that row's id.
 */
package com.eldabex.kachebaoboos.ui.work.finance.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ReliefAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ReliefBean
import com.eldabex.kachebaoboos.bean.ReliefParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import kotlinx.android.synthetic.main.activity_relief2.*
import java.util.Calendar
import java.util.Date

class ReliefActivity : ListBaseActivity<ReliefBean>() {
    companion object {
        /**
         * Intent extra key; ReliefDetailActivity uses the same key name for its own type extra.
         */
        private const val TYPE = "type"
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ReliefActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }

    /**
     * Index of the option picked in the title dialog (0, 1 or 2), sent unchanged as the
     * processState filter; 0 is the first option and the starting value.
     */
    private var processState = 0
    /**
     * 0 selects the first label and the pageRelief endpoint; any other value selects the bill
     * ones.
     */
    var type = 0
    private var searchContent = ""
    /**
     * Month bounds written only by doDate, which initUi calls before any request can be made.
     */
    private var dateBegin = ""
    private var dateEnd = ""

    private fun initUi() {
        if (type == 0) {
            descTv.text = "减免(元)"
        } else {
            descTv.text = "平账(元)"
        }
        ClickUtil.throttleClick(backIv) {
            onBackPressed()
        }

        ClickUtil.throttleClick(dateView) {
            val ymdBuilder = DatePickerUtil.getYearMonthDay(this) {
                doDate(it)
                // The picked date replaces the month filter, then the list reloads with the
                // refresh indicator showing.
                swipeLayout.isRefreshing = true
                onRefresh()
            }
            ymdBuilder.show(System.currentTimeMillis())
        }

        // Seeds the labels and date bounds with the current month, so the first request is already
        // limited to it.
        doDate(System.currentTimeMillis())

        ClickUtil.throttleClick(titleTv) {
            val ss = arrayOf("全部费用", "已通过", "已驳回")
            ListDialogUtil.show(this, ss) {
                titleTv.text = ss[it]
                processState = it
                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }

        EditSearchUtil.search(searchEdit) {
            // The text is stored exactly as typed, including an empty string, and sent with the
            // next request.
            searchContent = it.text.toString()
            swipeLayout.isRefreshing = true
            onRefresh()
        }
    }

    /**
     * Turns epoch millis into the year and month labels and the month's first and last day
     * strings; Calendar.MONTH is zero-based, so a March time gives 2 and shows as 3月.
     */
    fun doDate(time: Long) {
        val calendar = Calendar.getInstance()
        val date = Date()
        date.time = time
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        yearTv.text = "${year}年"
        monthTv.text = "${month + 1}月"
        dateBegin = DateFormatUtils.getFirstDay(time)
        dateEnd = DateFormatUtils.getLastDay(time)
    }

    override fun initView() {
        type = intent.getIntExtra(TYPE, 0)
        initUi()
        adapter = ReliefAdapter()
        recycler.adapter = adapter
        adapter.setOnItemClickListener { quickAdapter, view, i ->
            val item = adapter.getItem(i)
            // The !! throws if the adapter has no item at i; passing the same type keeps the
            // detail screen's labels matching this list.
            ReliefDetailActivity.start(activity, type, (item)!!.id)
        }
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relief2)
    }

    override fun requestData() {
        val map: MutableMap<String, Any> = HashMap()
        map["searchContent"] = searchContent
        map["processState"] = processState
        map["dateBegin"] = dateBegin
        map["dateEnd"] = dateEnd
        // page and num come from ListBaseActivity and set the paging window for this request.
        map["pageNum"] = page
        map["pageSize"] = num

        val callback = object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                // The body is one object that holds both the current page of records and the money
                // total for the filter.
                val reliefParentBean = Gson().fromJson(result, ReliefParentBean::class.java)
                setData(reliefParentBean.list)
                moneyTv.text = reliefParentBean.money
            }
        }
        // Both branches send the same map and callback; only the endpoint differs.
        if (type == 0) {
            // 减免
            HttpManager.getInstance()
                .post("https://app.service.example/api/bill/pageRelief", map, callback)
        } else {
            // 平账
            HttpManager.getInstance()
                .post("https://app.service.example/api/bill/pageBill", map, callback)
        }
    }
}
