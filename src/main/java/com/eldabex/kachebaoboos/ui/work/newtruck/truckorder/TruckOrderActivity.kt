/*
 * Hosts the truck-order screen: a header, six OrderFragment tabs in a ViewPager, a search button
 * and a sort chooser. Filters from OrderSearchActivity and the chosen sort are copied into every
 * fragment's fields. Only the currently visible fragment is refreshed at once, and the others use
 * the new values on their next request. Fragments call setHeaderData back into this activity to
 * update the header.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.OrderParentBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.header.TruckOrderHeader
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.search.OrderSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.activity_truck_order.*

/**
 * 货车订单
 */
class TruckOrderActivity : BaseActivity() {
    // Index into types of the current sort choice; it starts at 0 and is passed to the dialog so
    // the previous choice is preselected.
    var chooseNum = 0
    val TAG = "TruckOrderActivity"
    private var startTime: String = ""
    private var endTime: String = ""
    private var customerName: String = ""
    private var orderId: String = ""
    private var orderName: String = ""
    var typeTime = ""
    var sort = ""

    companion object {
        /**
         * itemNum picks the tab shown first; onCreate falls back to 0 when the extra is missing.
         */
        fun start(context: Context, itemNum: Int) {
            val intent = Intent(context, TruckOrderActivity::class.java)
            intent.putExtra(PAGE_NUM, itemNum)
            context.startActivity(intent)
        }

        private const val PAGE_NUM = "itemNum"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 搜索页面返回的筛选条件
        if (resultCode == 4386 && data != null) {
            startTime = data.getStringExtra(OrderSearchActivity.START_TIME)
            endTime = data.getStringExtra(OrderSearchActivity.END_TIME)
            orderName = data.getStringExtra(OrderSearchActivity.ORDER_NAME)
            Log.e(TAG, "orderName" + orderName);
            orderId = data.getStringExtra(OrderSearchActivity.ORDER_ID)
            customerName = data.getStringExtra(OrderSearchActivity.CUSTOMER_NAME)
            typeTime = data.getStringExtra(OrderSearchActivity.TIME_TYPE)

            // Filters are copied into every tab, and only the visible tab reloads here. Each tab applies
            // them on its next request.
            fragments.forEach {
                it.startTime = startTime
                it.endTime = endTime
                it.orderName = orderName
                it.orderId = orderId
                it.customerName = customerName
                it.typeTime = typeTime
                val visible = it.isVisible
                if (visible)
                    it.onRefresh()
            }
        }
    }

    // The order must match the tab-index mapping in OrderFragment.requestData, where tab 0 is all
    // orders, tab 1 unpaid and so on.
    private val titles =
        arrayListOf("全部", "未缴费", "成交", "超期", "退订", "弃单")

    // The list position equals both the tab position and the index stored in each fragment's
    // arguments.
    internal val fragments = ArrayList<OrderFragment>()

    // The chosen position plus one is sent as sort; for example, the third entry (index 2) sends
    // "3".
    val types: Array<String> =
        arrayOf("订单生成时间递减", "订单生成时间递增", "订单金额递增", "订单金额递减")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_order)
        val headerView = findViewById<TruckOrderHeader>(R.id.header)
        headerView.init(this)
        // Builds one fragment per title, indices 0 to 5, so each fragment's index matches its tab.
        for (i in 0..5) {
            val fragment: OrderFragment = OrderFragment.get(i)
            fragments.add(fragment)
        }
        // 拿到默认展示的position
        val intExtra = intent.getIntExtra(PAGE_NUM, 0)

        viewpager.adapter = TabPagerAdapter(
            supportFragmentManager,
            fragments,
            titles
        )
        viewpager.currentItem = intExtra
        tabLayout.setupWithViewPager(viewpager)

        searchAndChooseView.click {
            // 搜索页面
            OrderSearchActivity.start(this)
        }

        timeChooseView.click {
            // The callback gets the selected index; all fragments receive the new sort, but only
            // the visible one reloads now.
            ListDialogUtil.show(this, types, timeChooseView, chooseNum) {
                chooseNum = it
                timeChooseView.text = types[it]
                sort = "${chooseNum + 1}"
                fragments.forEach {
                    it.sort = sort
                    val visible = it.isVisible
                    if (visible)
                        it.onRefresh()
                }
            }
        }
    }

    // The header is looked up again on every call, so a fragment response reaching this after
    // onCreate always updates the same header view.
    fun setHeaderData(data: OrderParentBean) {
        val headerView = findViewById<TruckOrderHeader>(R.id.header)
        headerView.setData(data)
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }
}
