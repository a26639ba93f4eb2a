/*
 * Shows a paged, filterable list of business processing records and reloads it whenever a filter,
 * sort order or search changes. onCreate sets the layout and calls initView, which labels the
 * filter buttons, attaches the adapter and wires dialogs whose choices are stored in
 * chooseStateNum, feeStateNum and sortNum. Search criteria arrive either as a SearchEvent on the
 * bus or as an activity result with code 142, and are kept in searchHashMap. requestData combines
 * page, filters and search criteria into one POST and passes the parsed list to setData, or calls
 * loadFailed on error. The isMine intent extra selects the list type and is forwarded to the
 * detail screen.
 */
package com.eldabex.kachebaoboos.ui.work.truck.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BusinessProcessAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.BusinessProcessBean
import com.eldabex.kachebaoboos.event.SearchEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import com.eldabex.kachebaoboos.view.TitleBar

class BusinessProcessIStartedActivity : ListBaseActivity<BusinessProcessBean.BusinessDetailBean>() {
    /**
     * Search criteria merged into every request; it starts empty, so the first requests carry only
     * paging, filters and sort.
     */
    private var searchHashMap = HashMap<String, Any>()

    companion object {
        private const val IS_MINE = "isMine"
        var isMine: Boolean = false

        fun start(context: Context, ismine: Boolean) {
            val intent = Intent(context, BusinessProcessIStartedActivity::class.java)
            intent.putExtra(IS_MINE, ismine)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Stored statically before launch; the screen itself reads the intent extra.
            isMine = ismine
            context.startActivity(intent)
        }
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setTitle("我提交的")
        findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv).text = "办理状态"
        findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv).text = "费用状态"
        findViewById<DrawableCenterRadioButton>(R.id.sortTv).text = "排序方式"
        findViewById<DrawableCenterRadioButton>(R.id.sortTv).visibility = View.VISIBLE
        adapter = BusinessProcessAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // The subscription is tied to this activity by registerInBus and released in onDestroy. A
        // SearchEvent with a null map keeps the previous criteria but still triggers a reload.
        Bus.observe<SearchEvent>().subscribe {
            if (it.searchTruckMap != null) {
                searchHashMap = it.searchTruckMap!!
            }
            requestData()
        }.registerInBus(this)
        ClickUtil.onClick(findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv)) {
            val items = arrayOf("全部", "待办理", "办理中", "已完结")
            val button = findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv)
            // The dialog opens with the current index so the previous choice is marked; the chosen
            // index is stored and later mapped to businessState in requestData.
            ListDialogUtil.show(
                this,
                items,
                button,
                chooseStateNum
            ) { selectedNum ->
                this@BusinessProcessIStartedActivity.chooseStateNum = selectedNum
                findViewById<DrawableCenterRadioButton>(R.id.accountChooseTv).text =
                    items[selectedNum]
                this@BusinessProcessIStartedActivity.onRefresh()
            }
        }
        ClickUtil.onClick(findViewById<DrawableCenterRadioButton>(R.id.sortTv)) {
            val items = arrayOf("发起时间升序", "发起时间降序", "截至时间升序", "截至时间降序")
            val button = findViewById<DrawableCenterRadioButton>(R.id.sortTv)
            // sortNum is one above the dialog index: it starts at 0, so the dialog first gets -1,
            // and picking index 1 (发起时间降序) stores 2, which requestData sends as orderBy.
            ListDialogUtil.show(
                this,
                items,
                button,
                sortNum - 1
            ) { selectedNum ->
                this@BusinessProcessIStartedActivity.sortNum = selectedNum + 1
                findViewById<DrawableCenterRadioButton>(R.id.sortTv).text =
                    items[selectedNum]
                onRefresh()
            }
        }
        ClickUtil.onClick(findViewById<TextView>(R.id.psdEdit)) {
            BusinessSearchActivity.start(this@BusinessProcessIStartedActivity)
        }
        ClickUtil.onClick(findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv)) {
            val items = arrayOf("全部", "未缴费", "费用已结清", "费用未结清")
            // Unlike the handling-state filter, the chosen index is sent unchanged as payState, so
            // 全部 sends 0.
            ListDialogUtil.show(
                this@BusinessProcessIStartedActivity,
                items,
                findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv),
                feeStateNum
            ) { selectedNum ->
                this@BusinessProcessIStartedActivity.feeStateNum = selectedNum
                findViewById<DrawableCenterRadioButton>(R.id.timeChooseTv).text =
                    items[selectedNum]
                onRefresh()
            }
        }
        // Opens the tapped record's detail, forwarding its id and this screen's isMine extra.
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as BusinessProcessBean.BusinessDetailBean
            BusinessProcessDetailActivity.start(this, item.id, intent.getBooleanExtra(IS_MINE, false))
        }
        // Registers this activity as the load-more listener that drives further pages.
        adapter.setOnLoadMoreListener(this, findViewById<RecyclerView>(R.id.recycler))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because every findViewById call there looks
        // inside it.
        setContentView(R.layout.activity_refund_finance)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the SearchEvent subscription made in initView, so events no longer reach this
        // finished activity.
        Bus.unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 142 is handled. It requires data whose extras hold a SerMap under
        // searchHashMap, and the non-null assertions throw if either is missing. The map replaces
        // the previous criteria completely.
        if (resultCode == 142) {
            val bundle = data!!.extras
            val serializableExtra = bundle!!.get("searchHashMap")
            val searchMap = serializableExtra as SerMap
            searchHashMap = searchMap.map
            requestData()
        }
    }


    /**
     * Index into the handling-state dialog, 0 to 3.
     */
    var chooseStateNum = 0

    /**
     * Index into the fee-state dialog, sent as payState.
     */
    var feeStateNum = 0

    /**
     * Sort code sent as orderBy: 0 until a sort is chosen, then the dialog index plus one.
     */
    var sortNum = 0

    override fun requestData() {
        val param = HashMap<String, Any>()
        // num and page come from the base list class and control paging.
        param["pageSize"] = num
        param["pageNum"] = page
        // Reads the intent extra passed by start(), so each instance keeps its own
        // type: 1 when false, 2 when true.
        if (!intent.getBooleanExtra(IS_MINE, false)) {
            param["type"] = 1
        } else {
            param["type"] = 2
        }
        param["payState"] = feeStateNum
        param["orderBy"] = sortNum
        // Maps the selected filter index to the server's business state code
        when (chooseStateNum) {
            // For example, index 2 (办理中) sends businessState 4, and index 0 (全部) sends 0.
            1 -> {
                param["businessState"] = 3
            }
            2 -> {
                param["businessState"] = 4
            }
            3 -> {
                param["businessState"] = 5
            }
            0 -> {
                param["businessState"] = 0
            }
        }
        // Added last, so a search entry with the same key as a paging or filter parameter replaces
        // it.
        if (searchHashMap.isNotEmpty()) {
            param.putAll(searchHashMap)
        }
        HttpClient.getInstance().post("https://app.example/api/businessProcessing/pageList", param, object : HttpCallBack() {
            override fun onNext(json: String?) {
                // A null result, as Gson returns for null input, skips setData and leaves the list
                // unchanged.
                val response = Gson().fromJson<BusinessProcessBean>(json, BusinessProcessBean::class.java)

                response?.let { setData(it.businessProcessingPageListDatas) }

            }

            // Passes the failure to the base class through loadFailed.
            override fun onErr() {
                this@BusinessProcessIStartedActivity.loadFailed()
            }
        })
    }
}
