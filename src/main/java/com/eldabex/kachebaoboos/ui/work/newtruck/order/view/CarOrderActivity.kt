/*
 * Hosts seven order-list tabs, each a CarOrderFragment built with its tab index and labelled by
 * the entry at the same position in titles. The launching intent picks the first tab shown. Search
 * results returned from OrderSearchActivity are copied into every fragment's filter fields.
 * Scrolling the app bar sends a CarOrderRefreshEvent that turns the fragments' pull-to-refresh on
 * or off. Each fragment's successful load writes its summary counts back through setHeaderData, so
 * the header shows whichever tab answered last.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.order.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.eightbitlab.rxbus.Bus
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.order.data.CarOrderRefreshEvent
import com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.search.OrderSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.view.TitleBar

class CarOrderActivity : BaseActivity() {

    companion object {
        private const val PAGE_NUM = "itemNum"

        /**
         * Opens the screen on tab itemNum, where 0 is the first tab (全部).
         */
        fun start(context: Context, itemNum: Int) {
            val intent = Intent(context, CarOrderActivity::class.java)
            intent.putExtra(PAGE_NUM, itemNum)
            context.startActivity(intent)
        }
    }

    /**
     * Filled once in onCreate; entry i must line up with titles[i] and with the fragment's own
     * state argument i.
     */
    private val fragments by lazy {
        ArrayList<CarOrderFragment>()
    }

    /**
     * One label per fragment; adding a tab means extending this list, the loop bound in onCreate
     * and the status mapping in CarOrderFragment.requestData.
     */
    private val titles by lazy {
        arrayListOf(
                "全部", "过期", "未成交", "成交", "退单", "待审批", "未通过"
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 0x1122 marks a returned search. Missing extras become "", which the fragments treat as
        // no filter. Only the visible tab reloads here; the others apply the values on their next
        // requestData.
        if (resultCode == 0x1122 && data != null) {
            val startTime = data.getStringExtra("start_time") ?: ""
            val endTime = data.getStringExtra("end_time") ?: ""
            val orderName = data.getStringExtra("order_name") ?: ""
            val orderId = data.getStringExtra("order_id") ?: ""
            val customerName = data.getStringExtra("customer_name") ?: ""
            val typeTime = data.getStringExtra("typeTime") ?: ""
            val customerPhone = data.getStringExtra("customer_phone") ?: ""//客户电话
            fragments.forEach {
                it.startTime = startTime
                it.endTime = endTime
                it.orderName = orderName
                it.orderId = orderId
                it.customerName = customerName
                it.typeTime = typeTime
                it.customerPhone = customerPhone
                if (it.isVisible)
                    it.onRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_order)
        // The bound 7 must equal titles.size, and the list is filled before the adapter is
        // attached, so the pager sees every tab.
        for (i in 0 until 7) {
            val fragment = CarOrderFragment.instance(i)
            fragments.add(fragment)
        }
        // Same key as PAGE_NUM; a missing extra selects the first tab.
        val itemNum = intent.getIntExtra("itemNum", 0)
        val viewPager = findViewById<ViewPager>(R.id.vpOrder)
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = itemNum
        val tvSearch = findViewById<TextView>(R.id.tvSearch)
        tvSearch.click {
            OrderSearchActivity.start(this)
        }
        findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // scrolls up. Only the expanded state hides the title and sends true. For example,
                // an offset of -40 shows "订单" and sends false, so the fragments disable their
                // swipe refresh while the header is partly collapsed.
                if (verticalOffset >= 0) {
                    findViewById<TitleBar>(R.id.titleBar).setTitle("")
                    Bus.send(CarOrderRefreshEvent(true))
                } else {
                    findViewById<TitleBar>(R.id.titleBar).setTitle("订单")
                    Bus.send(CarOrderRefreshEvent(false))
                }
            }
        })
    }

    /**
     * Called by CarOrderFragment after each successful load; the five counts are shown as plain
     * numbers.
     */
    fun setHeaderData(totalNum: Int, dealTotalNum: Int, expiredTotalNum: Int, noTotalNum: Int, cancelTotalNum: Int) {
        findViewById<TextView>(R.id.tvOrderTotal).text = "$totalNum"
        findViewById<TextView>(R.id.tvDeal).text = "$dealTotalNum"
        findViewById<TextView>(R.id.tBeOverdue).text = "$expiredTotalNum"
        findViewById<TextView>(R.id.tvNoDeal).text = "$noTotalNum"
        findViewById<TextView>(R.id.tvChargeBack).text = "$cancelTotalNum"
    }
}
