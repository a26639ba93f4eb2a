/*
 * Shows one truck's finance details: a header built from the FinanceBean passed in the intent, and
 * a paged order list loaded from the server. initView reads that bean, fills the header and wires
 * up three filter pickers and a search box. Each pick stores a value in a field, shows the refresh
 * spinner and calls onRefresh. requestData sends every current filter field together with the base
 * class's page and num. The owner list is fetched on the first tap of the owner filter and then
 * kept in drivers for reuse.
 */
package com.eldabex.kachebaoboos.ui.work.finance.financemanage

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.FinanceDetailAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.DriverBean
import com.eldabex.kachebaoboos.bean.DriverParentBean
import com.eldabex.kachebaoboos.bean.FinanceBean
import com.eldabex.kachebaoboos.bean.FinanceDetailBean
import com.eldabex.kachebaoboos.bean.FinanceDetailParentBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.EditSearchUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_finance_detail.*

//财务明细
class FinanceDetailActivity : ListBaseActivity<FinanceDetailBean>() {

    // Copied from the passed bean's truckId in initView and sent with both the order request and
    // the owner request.
    var truckId = 0
    var item: FinanceBean? = null

    var ownerId = 0//车主id 默认为0
    // Stays null until an owner fetch succeeds. While it is null, tapping the owner filter fetches
    // again; once set, the cached list is reused.
    var drivers: ArrayList<DriverBean>? = null

    // Holds the index of the picked dialog entry and is sent as is, so 0 is the leading "all"
    // option; the kinds dialog yields 0 to 6.
    var projectType = 0
    // For example, picking "已完结", the third entry, sets this to 2.
    var orderState = 0

    //搜索关键字
    var findName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_finance_detail)
    }

    // Builds the query from the current filters and paging. A successful reply is parsed with Gson
    // and its list goes to setData; any error calls loadFailed.
    override fun requestData() {
        val map = HashMap<String, Any>()
        map["truckId"] = truckId
        map["findName"] = findName
        map["pageNum"] = page
        map["pageSize"] = num
        map["ownerId"] = ownerId
        map["projectType"] = projectType
        map["orderState"] = orderState

        HttpClient.getInstance()
            .post("https://app.example/api/bill/getTruckOrderPage", map, object : HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, FinanceDetailParentBean::class.java)
                    setData(bean.list)
                }
            })
    }

    private fun initHeader() {
        // Without a bean the header keeps its layout defaults.
        val item = item ?: return
        idTv.text = "ID:${item.truckNumber}"
        // Blank values get placeholder text so the field never shows empty.
        plateNumberTv.text = item.plateNumber.ifBlank { "暂无车牌" }
        frameNumberTv.text = item.frameNumber.ifBlank { "暂无车辆识别代号" }
        moneySumTv.text = item.moneySum
        uncollectedOrderMoneyTv.text = item.uncollectedOrderMoney
        overdueOrderMoneyTv.text = item.overdueOrderMoney
    }

    private fun netOwner() {
        // Both callbacks dismiss this dialog, so it closes on success and on failure.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["truckId"] = truckId
        HttpClient.getInstance().post("https://app.example/api/bill/getOrderOwner", map, object : HttpCallBack() {
                override fun onErr() {
                    ToastUtil.show("获取车主列表失败")
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, DriverParentBean::class.java)
                    drivers = bean.list
                    // A reply with no list shows no dialog and leaves drivers null, so the next
                    // tap asks the server again.
                    if (drivers != null) {
                        val b = DriverBean()
                        b.setDriverName("全部")
                        // The "all" entry goes in at index 0, so dialog index i lines up with
                        // drivers[i] for every entry.
                        drivers!!.add(0, b)
                        showDriverDialog()
                    }
                    progressDialog.dismiss()
                }
            })
    }

    private fun showDriverDialog() {
        val list = ArrayList<String?>()
        for (b in drivers!!) {
            // Null names get a placeholder instead of being dropped, which keeps exactly one label
            // per driver and keeps the indexes aligned.
            if (b.driverName == null) {
                list.add("未填写")
            } else {
                list.add(b.driverName)
            }
        }
        val s: Array<String> = list.filterNotNull().toTypedArray()
        ListDialogUtil.show(this, s) { i ->
            allDriverTv.text = list[i]
            // The prepended "all" entry is a fresh DriverBean, so picking it sends that bean's
            // default id.
            ownerId = drivers!![i].id
            swipeLayout.isRefreshing = true
            onRefresh()
        }
    }

    override fun initView() {
        // The bean must be in the intent; truckId and the header both depend on it.
        item = intent.getSerializableExtra(DATA) as FinanceBean
        truckId = item!!.truckId
        initHeader()

        adapter = FinanceDetailAdapter()
        recycler.adapter = adapter

        //财务明细 全部费用
        ClickUtil.click(allCostView) {
            ListDialogUtil.show(this, arrayOf("全部费用", "未完结", "已完结", "已作废", "已退订")) { i ->
                orderState = i
                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }
        //财务明细 车主
        ClickUtil.click(allDriverView) {
            if (drivers==null) {
                netOwner()
            } else {
                showDriverDialog()
            }
        }

        //财务明细 全部种类
        ClickUtil.click(allKindsView) {
            ListDialogUtil.show(this, arrayOf("全部种类", "代办费用", "公司费用 ", "贷款费用", "保险", "新车费用", "保证金")) { i ->
                projectType = i
                swipeLayout.isRefreshing = true
                onRefresh()
            }
        }

        //搜索
        EditSearchUtil.search(searchEdit) {
            // Takes the text at the moment of the search action; an empty box sends an empty
            // keyword.
            findName = searchEdit.text.toString()
            swipeLayout.isRefreshing = true
            onRefresh()
        }

        //账户录入
        titleBar.rightClick { start(AccountEntryActivity::class.java) }
    }

    companion object {
        private const val DATA = "data"
        fun start(context: Context, financeBean: FinanceBean?) {
            val intent = Intent(context, FinanceDetailActivity::class.java)
            // The extra is only added when a bean is given.
            financeBean?.let { intent.putExtra(DATA, financeBean) }
            context.startActivity(intent)
        }
    }
}
