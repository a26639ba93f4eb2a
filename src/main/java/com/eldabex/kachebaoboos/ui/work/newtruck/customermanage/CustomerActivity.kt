/*
 * Shows a paged customer list that can be filtered by tab (all or intention customers), by a sort
 * order and by a name and time range taken from a search popup. Each filter handler first updates
 * the activity's fields and then calls onRefresh. requestData reads those same fields to build the
 * query, so a field must be set before the refresh starts. The server's JSON reply is parsed into
 * ClientParentBean. Its page of items goes to setData, and its totals are written into the two tab
 * labels.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.customermanage

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.ClientMainAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ClientBean
import com.eldabex.kachebaoboos.bean.ClientParentBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.add.AddCustomActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.detail.CustomerDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.search.CustomSearchPop
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.TitleBar

/**
 * page, num, adapter, swipeLayout, setData, loadFailed and onRefresh come from ListBaseActivity,
 * which is typed here to ClientBean items.
 */
class CustomerActivity : ListBaseActivity<ClientBean>() {
    //选择时间的PopupWindow
    internal var datePick: CustomSearchPop? = null
    /**
     * Each label's index plus one is the sort code sent to the server, so the order here must stay
     * matched to sort values 1 to 4.
     */
    val types = arrayOf("客户录入时间递减", "客户录入时间递增", "最近沟通记录排序", "最近沟通提醒排序")
    /**
     * Index of the chosen label; it is passed back to the dialog so the current choice can be
     * marked.
     */
    var chooseNum = 0
    val TAG = "CustomerActivity"
    /**
     * 0 selects the all tab and 1 the intention tab; unlike the optional filters, it is sent on
     * every request.
     */
    private var intentionState: Int = 0
    private var startTime: String? = ""
    private var endTime: String? = ""
    private var searchKey: String = ""
    /**
     * Starts at 1 to agree with chooseNum 0, the first label.
     */
    var sort = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_customer)
    }

    override fun isWhiteStateView(): Boolean {
        return true
    }
    /**
     * Optional filters are added only when non-empty, so an empty search key or time sends no key
     * at all.
     */
    override fun requestData() {
        val params = HashMap<String, Any>()
        params["intentionState"] = intentionState
        if (searchKey.isNotEmpty()) {
            params["name"] = searchKey
        }
        params["pageNum"] = page
        params["pageSize"] = num
        // A non-empty shared StaticUtil time overwrites the popup's value on every request, so it
        // wins over what the user picked.
        if (StaticUtil.START_TIME.isNotEmpty()) {
            startTime = StaticUtil.START_TIME
        }

        if (StaticUtil.END_TIME.isNotEmpty()) {
            endTime = StaticUtil.END_TIME
        }
        if (startTime?.isNotEmpty()!!) {
            params["timeStart"] = startTime!!
        }
        if (endTime != null && endTime!!.isNotEmpty()) {
            params["timeEnd"] = endTime!!
        }

        // A user id of 0 means no user filter, and the key is left out.
        if (StaticUtil.USER_ID != 0) {
            params["userId"] = StaticUtil.USER_ID
        }
        params["sort"] = sort.toString()
        HttpClient.getInstance().get("https://app.truckfleet.example/api/customer/pagerList", params, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(response: String?) {
                val gson = Gson()
                // The parsed bean supplies both the page items and the two counts shown in the
                // tabs.
                val listBean = gson.fromJson(response, ClientParentBean::class.java)
                val customerPageDates = listBean.customerPageDates
                setData(customerPageDates)
                // For example, a totalNum of 12 shows the label as 全部（12）.
                findViewById<TextView>(R.id.allTv).text = "全部（${listBean.totalNum}）"
                findViewById<TextView>(R.id.interestTv).text = "意向客户（${listBean.intentionTotalNum}）"
            }
        })
    }

    override fun initView() {
        findViewById<View>(R.id.maskView)
            .visibility = View.INVISIBLE
        adapter = ClientMainAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val itemBean = adapter.getItem(position)
            // The id is stored in Prefrence before the detail screen opens, so it is saved even
            // though the id is also passed directly.
            Prefrence.setCustomerId(itemBean?.id.toString())
            CustomerDetailActivity.start(this, itemBean!!.id)
        }
        val tvTypeChoose = findViewById<DrawableCenterRadioButton>(R.id.timeChooseView)
        //选择排序
        ClickUtil.click(tvTypeChoose, onClick = {
            if (datePick!!.isShowing) {
                datePick!!.dismiss()
                return@click
            }
            ListDialogUtil.show(this, types, tvTypeChoose, chooseNum) { which ->
                chooseNum = which
                findViewById<DrawableCenterRadioButton>(R.id.timeChooseView).text = types[which]
                swipeLayout.isRefreshing = true
                // Choosing 最近沟通记录排序 at index 2 gives a sort value of 3, sent as "3".
                sort = chooseNum + 1
                onRefresh()
            }.setOnDismissListener {

            }
        })

        //全部
        ClickUtil.click(findViewById<TextView>(R.id.allTv), onClick = {
            findViewById<View>(R.id.allLineView)
                .visibility = View.VISIBLE
            findViewById<View>(R.id.interestLineView)
                .visibility = View.INVISIBLE
            findViewById<TextView>(R.id.allTv).setTextColor(GlobalUtil.getColor(R.color.mainColor))
            findViewById<TextView>(R.id.interestTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            intentionState = 0
            swipeLayout.isRefreshing = true
            onRefresh()
        })
        //意向客户
        ClickUtil.click(findViewById<TextView>(R.id.interestTv), onClick = {
            findViewById<TextView>(R.id.interestTv).setTextColor(GlobalUtil.getColor(R.color.mainColor))
            findViewById<TextView>(R.id.allTv).setTextColor(GlobalUtil.getColor(R.color.textColorLight))
            findViewById<View>(R.id.allLineView)
                .visibility = View.INVISIBLE
            findViewById<View>(R.id.interestLineView)
                .visibility = View.VISIBLE
            intentionState = 1
            swipeLayout.isRefreshing = true
            onRefresh()
        })

        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        // Adding a customer is wired up only when USER_ID is 0; otherwise the right title text is
        // cleared instead.
        if (StaticUtil.USER_ID == 0) {
            titleBar.rightClick{
                //点击跳转添加客户
                AddCustomActivity.start(this,0,true)
            }
        } else {
            titleBar.setRightText("")
        }

        //搜索与筛选
        val tvSearchAndChoose = findViewById<DrawableCenterRadioButton>(R.id.searchAndChooseView)
        // -1 and -2 are the Android layout values MATCH_PARENT and WRAP_CONTENT. The mask view
        // stays visible while the popup is shown.
        ClickUtil.click(tvSearchAndChoose, onClick = {
            datePick?.setWidthAndHeight(-1, -2)
            datePick?.showPopupWindow(findViewById<DrawableCenterRadioButton>(R.id.searchAndChooseView), Gravity.BOTTOM)
            findViewById<View>(R.id.maskView)
                .visibility = View.VISIBLE
        })

        // The popup is created after the click handlers are set, but those handlers run only on a
        // tap, by which time it exists.
        datePick = CustomSearchPop(this)
        datePick?.setPopOutsideTouchable(true)
        datePick?.setAdjustInputMethod(true)
        // This is the only place where the popup's search key and times are copied into the
        // activity, and every dismissal triggers a refresh, even when nothing changed.
        datePick?.setOnDismissListener {
            findViewById<View>(R.id.maskView)
                .visibility = View.INVISIBLE
            startTime = datePick?.getStartTime()
            endTime = datePick?.getEndTime()
            searchKey = datePick!!.getSearchKey()
            //开始刷新
            swipeLayout.isRefreshing = true
            onRefresh()
            Log.e(TAG, "startTime" + startTime)
            Log.e(TAG, "endTime" + endTime)
        }
    }

}
