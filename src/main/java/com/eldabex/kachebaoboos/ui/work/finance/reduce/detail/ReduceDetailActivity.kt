/*
 * Shows one truck's receivable relief details: a header summary fetched from the server, above
 * three tabs of `ReduceFragment` titled 全部, 已出账 and 未出账. `start` passes the truck, trailer and
 * driver ids as extras. `onCreate` reads them, builds one fragment per tab and binds the tabs to
 * the pager. `onStart` calls `qurayStaticData` each time the screen becomes visible, and its
 * response is drawn by `update`. The search button opens `ReduceDetailSearchActivity`. A result
 * with code 145 copies the chosen cost name, cost type and order state onto all three fragments,
 * so the tabs share one set of filters.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as OkGoUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ReduceDetailChildBean
import com.eldabex.kachebaoboos.bean.ReduceDetailStaticBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import kotlinx.android.synthetic.main.activity_reduce_detail.*

/**
 *应收减免详情
 */
class ReduceDetailActivity : ListBaseActivity<ReduceDetailChildBean>() {

    // Filters received from the search screen; they stay at these defaults until a result with
    // code 145 arrives.
    private var searchCostName = ""
    private var searchCostType = ""
    private var orderState = 0
    private var truckId = 0
    private var driverId = 0
    private var trailerId = 0

    // Fragment `i` sits at the same position as `titles[i]`, because both lists feed one
    // `TabPagerAdapter`.
    private val fragments = ArrayList<ReduceFragment>()
    private val titles = arrayListOf("全部", "已出账", "未出账")

    // Sends only the driver and truck ids. A network error calls `loadFailed`; a response that is
    // not successful leaves the header unchanged.
    private fun qurayStaticData() {
        val msgMap = hashMapOf<String, Any>()
        msgMap[DRIVER_ID] = driverId
        msgMap[TRUCK_ID] = truckId
        val url = "https://app.server.example/api/relief/getTruckByTruckId"
        OkGoUtils.getInstance().post(url, msgMap, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, ReduceDetailStaticBean::class.java)
                if (bean.isSuccess()) update(bean)
            }
        })
    }

    // Plate and frame numbers fall back to placeholder text when empty. The money fields are
    // overwritten only when non-empty.
    private fun update(bean: ReduceDetailStaticBean) {
        if (!bean.driverName.isNullOrEmpty()) driverNameTv.text = "车主：${bean.driverName}"
        if (!bean.driverPhoneNumber.isNullOrEmpty()) driverPhoneTv.text = bean.driverPhoneNumber
        if (!bean.truckNumber.isNullOrEmpty()) idNumberTv.text = "ID:${bean.truckNumber}"
        if (!bean.plateNumber.isNullOrEmpty()) truckNameTv.text = bean.plateNumber
        else truckNameTv.text = "暂无车牌号"
        if (!bean.frameNumber.isNullOrEmpty()) truckNumberTv.text = bean.frameNumber
        else truckNumberTv.text = "暂无车辆识别代号"
        // The trailer block is shown or hidden by the `trailerId` in the response, not by the
        // `trailerId` extra: a value of 0 hides `gpTrailer`.
        if (bean.trailerId == 0) gpTrailer.visibility = View.GONE
        else {
            if (!bean.trailerPlateNumber.isNullOrEmpty()) truckNormalNameTv.text =
                bean.trailerPlateNumber
            else truckNormalNameTv.text = "暂无车牌号"
            if (!bean.trailerFrameNumber.isNullOrEmpty()) truckNormalNumberTv.text =
                bean.trailerFrameNumber
            else truckNormalNumberTv.text = "暂无车辆识别代号"
        }
        if (!bean.money.isNullOrEmpty()) realPriceTv.text = bean.money
        if (!bean.realIncomeOrderMoney.isNullOrEmpty())
            receivedTv.text = bean.realIncomeOrderMoney
        if (!bean.uncollectedOrderMoney.isNullOrEmpty())
            toReceiveTv.text = bean.uncollectedOrderMoney
        if (!bean.totalDerateMoney.isNullOrEmpty())
            reduceTv.text = bean.totalDerateMoney
        if (!bean.overdueOrderMoney.isNullOrEmpty())
            overdueTv.text = bean.overdueOrderMoney
        if (!bean.noappearOrderMoney.isNullOrEmpty())
            noappearOrderMoneyTv.text = bean.noappearOrderMoney
        if (!bean.appearOrderMoney.isNullOrEmpty())
            appearOrderMoneyTv.text = bean.appearOrderMoney
        if (!bean.uncollectedSumOrderMoney.isNullOrEmpty())
            toReceiveMoneyTV.text = bean.uncollectedSumOrderMoney
        if (!bean.terminationMoney.isNullOrEmpty())
            tvTermination.text = bean.terminationMoney
    }

    // Left empty, so this activity itself loads no list data through `ListBaseActivity`.
    override fun requestData() {
    }

    override fun initView() {
        psdEdit.click { ReduceDetailSearchActivity.start(this) }
    }

    // Only `resultCode` 145 is handled and `requestCode` is ignored. A null `data` leaves the
    // filters unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 145) {
            if (data == null) return
            searchCostName = data.getStringExtra("searchCostName")
            searchCostType = data.getStringExtra("searchCostType")
            orderState = data.getIntExtra("orderState", 0)
            fragments.forEach {
                it.searchCostName = searchCostName
                it.searchCostType = searchCostType
                it.orderState = orderState
            }
        }
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val DRIVER_ID = "driverId"
        private const val TRAILER_ID = "trailerId"

        /**
         * The parameter order is truck, trailer, driver, but each value is stored under its own
         * key, so the order of the `putExtra` calls does not matter.
         */
        fun start(context: Context, truckId: Int, trailerId: Int, driverId: Int) {
            val intent = Intent(context, ReduceDetailActivity::class.java).apply {
                putExtra(TRUCK_ID, truckId)
                putExtra(DRIVER_ID, driverId)
                putExtra(TRAILER_ID, trailerId)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reduce_detail)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        // `0..2` is inclusive, giving three fragments, one for each title. The index `i` tells
        // each fragment which tab it serves.
        for (i in 0..2) {
            fragments.add(ReduceFragment.instance(i, truckId, driverId, trailerId))
        }
        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewpager)
    }

    // Runs on first display and again whenever the screen returns to view, for example after the
    // search screen closes, so the header is fetched again each time.
    override fun onStart() {
        super.onStart()
        qurayStaticData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }
}
