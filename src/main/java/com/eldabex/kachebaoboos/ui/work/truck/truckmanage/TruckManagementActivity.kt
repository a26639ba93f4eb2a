/*
 * Shows a paged list of trucks with summary counts, narrowed by a drop-down filter popup and by
 * criteria returned from a separate search screen. Both requests are built from three filter
 * fields plus searchHashMap. getTruckStaticsData posts for the counts and feeds them to the popup,
 * while requestData posts for one page and hands its list to the base class through setData. Popup
 * callbacks go through refresh, which rewrites the filters and reloads from page 1. A search
 * result arrives in onActivityResult, is drawn as tags and triggers onRefresh, and an EventBus
 * subscription held between onStart and onDestroy reloads on an "AddTruck" notice.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.VehicleAdapter
import com.eldabex.kachebaoboos.base.NoFreshListActivity
import com.eldabex.kachebaoboos.bean.TruckCountBean
import com.eldabex.kachebaoboos.bean.TruckManageChildBean
import com.eldabex.kachebaoboos.bean.TruckManageParentBean
import com.eldabex.kachebaoboos.event.NoticeRefreshEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.AddTruckActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.search.TruckSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil.throttleClick
import com.eldabex.kachebaoboos.util.SerMap
import com.eldabex.kachebaoboos.view.TitleBar
import kotlinx.android.synthetic.main.activity_truckmanage_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TruckManagementActivity : NoFreshListActivity<TruckManageChildBean>() {
    /**
     * Last successful count response, written only in getTruckStaticsData's success branch.
     */
    private var bean: TruckCountBean? = null

    override fun isWhiteStateView(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before getTruckStaticsData, which touches tvFilter through
        // synthetic view lookups right away.
        setContentView(R.layout.activity_truckmanage_list)
        //车辆统计
        getTruckStaticsData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onStart, so the destroyed activity no longer receives
        // refresh notices.
        EventBus.getDefault().unregister(this)
    }

    override fun onRefresh() {
        // Runs the base refresh first, then reloads the counts so they match the current filters
        // and search criteria.
        super.onRefresh()
        //车辆统计
        getTruckStaticsData()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the activity becomes visible, and EventBus throws when the same
        // subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiptRefresh(event: NoticeRefreshEvent) {
        // Only the "AddTruck" notice reloads; the log line below runs for every
        // NoticeRefreshEvent.
        if (event.refresh == "AddTruck") {
            onRefresh()
        }
        Log.e("Truck", "请更新")
    }

    /**
     * Sent as truckState; 0 when no state is chosen, otherwise a code assigned in refresh.
     */
    private var vehicleState: Int = 0//车辆状态
    /**
     * Sent as truckType; 0 when no type is chosen, otherwise a code assigned in refresh.
     */
    private var vehicleType: Int = 0//车辆类型
    /**
     * -1 means no archive filter, and the fileFlag key is then left out of both requests.
     */
    private var fileFlag: Int = -1//归档状态
    /**
     * Criteria from the search screen, merged into both requests; replaced in onActivityResult and
     * emptied by ivClear.
     */
    private var searchHashMap = HashMap<String, Any>()//搜索条件

    /**
     * Created on first use and reused for every later open of the filter.
     */
    val pop: CarTypePop by lazy { CarTypePop(this) }

    // Maps the indices selected in the popup to the values sent with the request
    fun refresh(init1: Int = -1, init2: Int = -1, init3: Int = -1) {
        // Every call sets all three filters, so an index of -1 falls back to "all": init2 = 0
        // gives 5, init2 = 3 gives 3, and init3 = 2 gives 13.
        vehicleState = if (init2 == 0) 5 else if (init2 == 1) 1 else if (init2 == 2) 2 else if (init2 == 3) 3 else if (init2 == 4) 4 else 0
        vehicleType = if (init3 == 0) 11 else if (init3 == 1) 12 else if (init3 == 2) 13 else if (init3 == 3) 14 else if (init3 == 4) 15 else 0
        // The archive index maps inversely: index 0 sends 1, index 1 sends 0, and anything else
        // gives -1, so the key is omitted.
        fileFlag = if (init1 == 0) 1 else if (init1 == 1) 0 else -1
        // Restarts paging so the new filter is not applied to a later page.
        page = 1
        // Blue marks an applied filter; the next getTruckStaticsData resets the button to the
        // unselected colour.
        tvFilter.isChecked = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilter.setTextColor(getColor(R.color.blue))
            tvFilter.compoundDrawableTintList = ColorStateList.valueOf(getColor(R.color.blue))
        }
        // Only the list is reloaded here; the counts are fetched again only on onRefresh.
        requestData()
        pop.dismiss()
    }

    override fun initView() {
        adapter = VehicleAdapter()
        recycler.adapter = adapter
        // Opens the detail screen for the tapped row's truckId.
        adapter.setOnItemClickListener { _, _, position ->
            TruckManageDetailActivity.start(activity, (adapter.getItem(position) as TruckManageChildBean).truckId)
        }
        // Clicks within 500 ms are throttled; the checked state mirrors whether the popup is open.
        tvFilter.throttleClick(500) {
            if (pop.isShowing) {
                tvFilter.isChecked = false
                pop.dismiss()
            } else {
                tvFilter.isChecked = true
                pop.showAsDropDown(chooseView)
                // The callbacks are, in order: all, type, state, archive and close. Each passes
                // only its own index, so picking a type also clears any state or archive filter
                // chosen earlier.
                pop.addItemClickListener({/*全部*/
                    refresh()
                }, { refresh(init3 = it) }, { refresh(init2 = it) }, { refresh(init1 = it) }, {
                    tvFilter.isChecked = false
                    pop.dismiss()
                })
            }
        }
        flSearch.throttleClick {//筛选
            if (pop.isShowing) {
                pop.dismiss()
            }
            // Opens the search screen with the current criteria; onActivityResult reads results
            // only when resultCode is 144.
            TruckSearchActivity.start(this@TruckManagementActivity, searchHashMap)
        }
        titleBar.rightClick {
            if (pop.isShowing) {
                pop.dismiss()
            }
            start(AddTruckActivity::class.java)
        }
        // Returns the search area to its empty look and reloads with no search criteria.
        ivClear.throttleClick {
            searchHashMap.clear()
            xflSearch.removeAllViews()
            xflSearch.visibility = View.GONE
            ivClear.visibility = View.GONE
            psdEdit.visibility = View.VISIBLE
            onRefresh()
        }
    }

    private fun getTruckStaticsData() {
        // Shows the filter button as unselected before the counts are fetched.
        tvFilter.isChecked = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvFilter.setTextColor(getColor(R.color.black8))//未选择颜色
            tvFilter.compoundDrawableTintList =
                ColorStateList.valueOf(getColor(R.color.black8))
        }
        val map = HashMap<String, Any>()
        map["truckType"] = vehicleType//车辆类型
        map["truckState"] = vehicleState//车辆状态
        if (fileFlag != -1) map["fileFlag"] = fileFlag//归档状态
        // putAll runs after the filter keys, so a search key with the same name replaces the
        // filter value.
        if (searchHashMap.isNotEmpty()) {
            map.putAll(searchHashMap)
        }
        HttpClient.getInstance().post("https://app.fleetapp.example/api/truck/truckCount/v2", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, TruckCountBean::class.java)
                // Counts and popup data change only on success; a failed response leaves the
                // previous numbers on screen.
                if (bean.isSuccess) {
                    this@TruckManagementActivity.bean = bean
                    allNumTv.text = bean.truckSum.toString()
                    allNumTv.text = bean.truckSum.toString()
                    unJoinNumTv.text = bean.unfiledTruckSum.toString()
                    unnormalNumTv.text = bean.problemTruckSum.toString()
                    pop.setData(bean)
                }
            }

            override fun onErr() {
                // A network error reports a failed load to the base list.
                loadFailed()
            }
        })
    }

    override fun requestData() {
        val map = HashMap<String, Any>()
        // num and page are the base list's paging fields; refresh resets page to 1.
        map["pageSize"] = num
        map["pageNum"] = page
        if (fileFlag != -1) map["fileFlag"] = fileFlag //归档状态
        map["truckState"] = vehicleState//车辆状态
        map["truckType"] = vehicleType//车辆类型
        if (searchHashMap.isNotEmpty()) {
            map.putAll(searchHashMap)
        }
        HttpClient.getInstance().post("https://app.fleetapp.example/api/truck/pagerList", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val item = Gson().fromJson(result, TruckManageParentBean::class.java)
                // Hands this page's rows to the base list.
                setData(item.list)
            }

            override fun onErr() {
                loadFailed()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the current criteria and tags untouched.
        if (resultCode == 144) {
            // The returned map replaces the old criteria completely rather than adding to them.
            searchHashMap = (data?.extras?.get("searchTruckMap") as SerMap).map
            // Tags are rebuilt from scratch on every search result.
            searchTagList.clear()
            if (searchHashMap["driverName"] != null) searchTagList.add(searchHashMap["driverName"].toString())//司机姓名
            if (searchHashMap["plateNumber"] != null) searchTagList.add(searchHashMap["plateNumber"].toString())   //车牌号
            if (searchHashMap["frameNumber"] != null) searchTagList.add(searchHashMap["frameNumber"].toString()) //车架号
            // One begin/end pair is shared by all five date kinds, so with beginDate empty and
            // endDate "X" each selected date tag reads "…有效期 至X".
            val endDate = if (searchHashMap["endDate"] != null) searchHashMap["endDate"].toString() else ""
            val beginDate = if (searchHashMap["beginDate"] != null) searchHashMap["beginDate"].toString() else ""
            // Flag values must be integer text, since toString().toInt() throws on anything else.
            if (searchHashMap["travelDate"] != null && searchHashMap["travelDate"].toString().toInt() == 1
            ) searchTagList.add("行驶证有效期${if (beginDate.isNotEmpty()) beginDate else ""} ${if (endDate.isNotEmpty()) "至$endDate" else ""}")
            if (searchHashMap["operationDate"] != null && searchHashMap["operationDate"].toString().toInt() == 1
            ) searchTagList.add("营运证有效期${if (beginDate.isNotEmpty()) beginDate else ""} ${if (endDate.isNotEmpty()) "至$endDate" else ""}")
            if (searchHashMap["busInsuranceDate"] != null && searchHashMap["busInsuranceDate"].toString().toInt() == 1
            ) searchTagList.add("商业险有效期${if (beginDate.isNotEmpty()) beginDate else ""} ${if (endDate.isNotEmpty()) "至$endDate" else ""}")
            if (searchHashMap["strongInsuranceDate"] != null && searchHashMap["strongInsuranceDate"].toString().toInt() == 1
            ) searchTagList.add("交强险有效期${if (beginDate.isNotEmpty()) beginDate else ""} ${if (endDate.isNotEmpty()) "至$endDate" else ""}")
            if (searchHashMap["signDate"] != null && searchHashMap["signDate"].toString().toInt() == 1) searchTagList.add(
                "签约时间${if (beginDate.isEmpty()) "" else beginDate} ${if (endDate.isNotEmpty()) "至$endDate" else ""}"
            )   //签约时间
            //账户余额
            val moneyMin = if (searchHashMap["moneyMin"] != null) searchHashMap["moneyMin"].toString() else ""//最小值
            val moneyMax = if (searchHashMap["moneyMax"] != null) searchHashMap["moneyMax"].toString() else ""//最大值
            // With only a minimum, only a maximum, or both, the tag shows min, max, or "min至max";
            // with neither, no balance tag is added.
            if (moneyMin.isNotEmpty() && moneyMax.isEmpty()) searchTagList.add("账户余额${moneyMin}")
            else if (moneyMin.isEmpty() && moneyMax.isNotEmpty()) searchTagList.add("账户余额${moneyMax}")
            else if (moneyMin.isNotEmpty() && moneyMax.isNotEmpty()) searchTagList.add("账户余额${moneyMin}至${moneyMax}")
            val feeType = if (searchHashMap["feeType"] != null) searchHashMap["feeType"].toString() else ""//账单内容
            val feeState = if (searchHashMap["feeState"] != null) {
                // Compared with the Int directly rather than through toString as the other keys
                // are, so only a stored Int 1 or 2 yields a label.
                if (searchHashMap["feeState"] == 1) {
                    "待收"
                } else if (searchHashMap["feeState"] == 2) {
                    "逾期"
                } else ""
            } else ""
            val feeMoneyMin = if (searchHashMap["feeMoneyMin"] != null) searchHashMap["feeMoneyMin"].toString() else ""//最小值
            val feeMoneyMax = if (searchHashMap["feeMoneyMax"] != null) searchHashMap["feeMoneyMax"].toString() else ""//最大值
            // This tag is always added; with every fee field empty it is just " ", which the trim
            // filter below drops.
            searchTagList.add("$feeType$feeState$feeMoneyMin ${if (feeMoneyMax.isNotEmpty()) "至$feeMoneyMax" else ""}")
            if (searchHashMap["quotationState"] != null && searchHashMap["quotationState"].toString().toInt() == 1) searchTagList.add(
                "新订单费用"
            )
            if (searchHashMap["moneyState"] != null && searchHashMap["moneyState"].toString().toInt() == 0) searchTagList.add(
                "无余额车辆"
            )
            if (searchHashMap["moneyState"] != null && searchHashMap["moneyState"].toString().toInt() == 1) searchTagList.add(
                "有余额车辆"
            )
            if (searchHashMap["loanState"] != null && searchHashMap["loanState"].toString().toInt() == 0) searchTagList.add("全款车")
            if (searchHashMap["loanState"] != null && searchHashMap["loanState"].toString().toInt() == 1) searchTagList.add("贷款车")
            if (searchHashMap["busInsuranceState"] != null && searchHashMap["busInsuranceState"].toString().toInt() == 1) searchTagList.add(
                "商业险脱保"
            )
            if (searchHashMap["strongInsuranceState"] != null && searchHashMap["strongInsuranceState"].toString()
                    .toInt() == 1
            ) searchTagList.add("交强险脱保")
            if (searchHashMap["busInsuranceIState"] != null && searchHashMap["busInsuranceIState"].toString().toInt() == 1) searchTagList.add(
                "商业险未添加"
            )
            if (searchHashMap["strongInsuranceIState"] != null && searchHashMap["strongInsuranceIState"].toString()
                    .toInt() == 1
            ) searchTagList.add("交强险未添加")
            if (searchHashMap["travelState"] != null && searchHashMap["travelState"].toString().toInt() == 1) searchTagList.add(
                "行驶证脱审"
            )
            if (searchHashMap["operationState"] != null && searchHashMap["operationState"].toString().toInt() == 1) searchTagList.add(
                "营运证脱审"
            )
            if (searchHashMap["travelIState"] != null && searchHashMap["travelIState"].toString().toInt() == 1) searchTagList.add(
                "行驶证未添加"
            )
            if (searchHashMap["operationIState"] != null && searchHashMap["operationIState"].toString().toInt() == 1
            ) searchTagList.add("营运证未添加")
            //车辆状态：1-已注销；2-已提户
            if (searchHashMap["vehicleState"] != null) {
                // 1 gives the cancelled tag and 2 the transferred tag; other values add nothing.
                if (searchHashMap["vehicleState"].toString().toInt() == 1) searchTagList.add("已注销")
                else if (searchHashMap["vehicleState"].toString().toInt() == 2) searchTagList.add("已提户")
            }
            //车辆记录类型：1-历史车辆录入 2-新车销售录入
            if (searchHashMap["type"] != null) {
                // 2 gives the new-sale tag and 1 the historical-entry tag; other values add
                // nothing.
                if (searchHashMap["type"].toString()
                        .toInt() == 2
                ) searchTagList.add("新车销售录入")
                else if (searchHashMap["type"].toString()
                        .toInt() == 1
                ) searchTagList.add("历史车辆录入")
            }
            xflSearch.removeAllViews()
            // Keeps only tags with visible text, so blank ones such as the empty fee tag produce
            // no chip.
            val keyStrList = ArrayList<String>()
            for (keystr in searchTagList) {
                if (keystr.trim().isNotEmpty()) keyStrList.add(keystr)
            }
            // With no visible tags, the search area returns to its empty look, just as ivClear
            // does.
            if (keyStrList.isEmpty()) {
                xflSearch.removeAllViews()
                xflSearch.visibility = View.GONE
                ivClear.visibility = View.GONE
                psdEdit.visibility = View.VISIBLE
            } else {
                for (keystr in keyStrList) {
                    val tagView = View.inflate(this, R.layout.item_search_tag, null)
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The gap is 10 raw pixels, not density-scaled.
                    lp.rightMargin = 10
                    tagView.layoutParams = lp
                    tagView.findViewById<TextView>(R.id.tvTag).text = keystr
                    xflSearch.addView(tagView)
                }
                // Showing the tags swaps out psdEdit and reveals ivClear for clearing them.
                xflSearch.visibility = View.VISIBLE
                ivClear.visibility = View.VISIBLE
                psdEdit.visibility = View.GONE
            }
            // Reloads the list and counts with the new criteria.
            onRefresh()
        }
    }

    /**
     * Reused across results; onActivityResult clears it before adding new tags.
     */
    private val searchTagList: ArrayList<String> by lazy { ArrayList<String>() }
}
