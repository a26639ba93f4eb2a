/*
 * Shows a truck's summary header (owner, plates, frame numbers, trailer and money totals) above
 * three tabbed ReduceFragment lists. onCreate reads the truck, driver and trailer ids and type
 * from the launch Intent, builds one fragment per tab title and binds them to the ViewPager and
 * TabLayout. onStart posts the ids to one of two endpoints, chosen by type, and update fills the
 * header from the reply. Filters returned by the search page arrive in onActivityResult and are
 * copied into every fragment. The companion start sets a shared StaticUtil flag that onDestroy
 * clears.
 */
package com.eldabex.kachebaoboos.ui.work.finance.divide.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.viewpager.widget.ViewPager
import com.eightbitlab.rxbus.Bus
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.ReduceDetailChildBean
import com.eldabex.kachebaoboos.bean.ReduceDetailStaticBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceDetailSearchActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.detail.ReduceFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import java.util.HashMap

/**
 * 其余分成明细页面，先显示表头分成数据，在显示下面分成数据
 */
class DivideDetailActivity : ListBaseActivity<ReduceDetailChildBean>() {

    /**
     * Left empty: the header loads in quaryHeaderData and the lists load inside the ReduceFragment
     * tabs.
     */
    override fun requestData() {}

    private var truckId = 0 // 车辆id
    private var driverId = 0 // 司机id
    private var trailerId = 0 // 副车id
    private var searchCostName: String = "" //查询扣款标准名字
    private var searchCostType = ""//查询扣款状态
    private var orderState = 0//订单筛选
    /**
     * A value of 1 selects the truck endpoint in quaryHeaderData and any other value selects the
     * bill endpoint; each fragment also receives it.
     */
    private var type = 0
    /**
     * Filled in onCreate with indexes 0 to 2, so position i lines up with titles[i].
     */
    private val fragments = ArrayList<ReduceFragment>()
    private val titles = arrayListOf("全部", "已出账", "未出账")

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val DRIVER_ID = "driverId"
        private const val TRAILER_ID = "trailerId"

        // type defaults to 0, which sends the header request to the bill endpoint.
        fun start(
            context: Context, truckId: Int,
            trailerId: Int, driverId: Int, type: Int = 0
        ) {
            val i = Intent(context, DivideDetailActivity::class.java)
            i.putExtra(TRUCK_ID, truckId)
            i.putExtra(DRIVER_ID, driverId)
            i.putExtra(TRAILER_ID, trailerId)
            i.putExtra("type", type)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // ORs NEW_TASK into the CLEAR_TOP already set, so the Intent carries both flags.
            i.flags = i.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            // The flag is true only when the caller is TruckManageDetailActivity, and onDestroy
            // resets it to false.
            StaticUtil.ISTRUCK_DETAIL_PAGE = context is TruckManageDetailActivity
            context.startActivity(i)
        }
    }

    override fun initView() {
        // 打开搜索页面
        val reSendBtn = findViewById<TextView>(R.id.psdEdit)
        ClickUtil.click(reSendBtn) {
            // The chosen filters return through onActivityResult with result code 145.
            ReduceDetailSearchActivity.start(this@DivideDetailActivity)
        }

    }


    /**
     * Rereads the ids from the launch Intent on each call; a missing extra becomes 0 and is still
     * sent.
     */
    private fun quaryHeaderData() {
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        val params = HashMap<String, Any>()
        params["driverId"] = driverId
        params["truckId"] = truckId
        params["trailerId"] = trailerId
        // For example, type 1 posts to the truck path, and type 0 or 2 posts to the bill path.
        val url = if (type == 1) {
            "https://api.service.example/api/truck/getTruckByTruckId"
        } else {
            "https://api.service.example/api/bill/getTruckByTruckId"
        }
        HttpClient.getInstance().post(url, params,
            object :
                HttpCallBack() {
                override fun onErr() {
                    loadFailed()
                }

                // The header changes only when isSuccess is true; otherwise it keeps its previous
                // text.
                override fun onNext(result: String?) {
                    val bean = Gson().fromJson(result, ReduceDetailStaticBean::class.java)
                    if (bean.isSuccess)
                        update(bean)
                }
            })
    }

    /**
     * Most fields are written only when non-empty, so blank values leave the current text. Plate
     * and frame numbers fall back to placeholder text instead.
     */
    private fun update(bean: ReduceDetailStaticBean) {
        if (!bean.driverName.isNullOrEmpty()) //昵称
            findViewById<TextView>(R.id.driverNameTv).text = "车主：${bean.driverName}"
        if (!bean.driverPhoneNumber.isNullOrEmpty())//手机号
            findViewById<TextView>(R.id.driverPhoneTv).text = bean.driverPhoneNumber
        if (!bean.truckNumber.isNullOrEmpty())//车辆id
            findViewById<TextView>(R.id.idNumberTv).text = "ID:${bean.truckNumber}"
        if (!bean.plateNumber.isNullOrEmpty())//车牌号
            findViewById<TextView>(R.id.truckNameTv).text = bean.plateNumber
        else
            findViewById<TextView>(R.id.truckNameTv).text = "暂无车牌号"
        if (!bean.frameNumber.isNullOrEmpty())//车辆识别代号
            findViewById<TextView>(R.id.truckNumberTv).text = bean.frameNumber
        else
            findViewById<TextView>(R.id.truckNumberTv).text = "暂无车辆识别代号"

        // A trailerId of 0 hides the whole trailer group; any other value fills its plate and
        // frame fields.
        if (bean.trailerId == 0) {
            findViewById<Group>(R.id.gpTrailer).visibility = View.GONE
        } else {

            if (!bean.trailerPlateNumber.isNullOrEmpty())//车牌号
                findViewById<TextView>(R.id.truckNormalNameTv).text = bean.trailerPlateNumber
            else findViewById<TextView>(R.id.truckNormalNameTv).text = "暂无车牌号"
            if (!bean.trailerFrameNumber.isNullOrEmpty())//车辆识别代号
                findViewById<TextView>(R.id.truckNormalNumberTv).text = bean.trailerFrameNumber
            else findViewById<TextView>(R.id.truckNormalNumberTv).text = "暂无车辆识别代号"
        }

        // The money fields have no placeholder, so an empty value keeps whatever the view last
        // showed.
        if (!bean.noappearOrderMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.noappearOrderMoneyTv).text = bean.noappearOrderMoney//未出账订单金额
        if (!bean.appearOrderMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.appearOrderMoneyTv).text = bean.appearOrderMoney//已出账钱
        if (!bean.uncollectedSumOrderMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.toReceiveMoneyTV).text = bean.uncollectedSumOrderMoney//应收款
        if (!bean.money.isNullOrEmpty())
            findViewById<TextView>(R.id.realPriceTv).text = bean.money//签单金额

        if (!bean.realIncomeOrderMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.receivedTv).text = bean.realIncomeOrderMoney//已收款
        if (!bean.uncollectedOrderMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.toReceiveTv).text = bean.uncollectedOrderMoney//应收款
        if (!bean.totalDerateMoney.isNullOrEmpty())
            findViewById<TextView>(R.id.reduceTv).text = bean.totalDerateMoney//减免
        if (!bean.terminationMoney.isNullOrEmpty()) {//终止合同
            findViewById<TextView>(R.id.tvTermination).text = bean.terminationMoney
        }
        if (!bean.overdueOrderMoney.isNullOrEmpty())//逾期
            findViewById<TextView>(R.id.overdueTv).text = bean.overdueOrderMoney
    }


    /**
     * Runs on every return to the foreground, so the header is fetched again after the search page
     * or any other screen closes.
     */
    override fun onStart() {
        super.onStart()
        quaryHeaderData()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 145 is handled; other codes are ignored.
        when (resultCode) {
            // 搜索页面返回的结果码
            145 -> {
                // A null Intent leaves the current filters unchanged.
                data ?: return
                // Both string extras must be present, because the !! operator throws on a missing
                // value.
                this.searchCostName = data.getStringExtra("searchCostName")!!
                searchCostType = data.getStringExtra("searchCostType")!!
                orderState = data.getIntExtra("orderState", 0);
                // Sets the filter fields on all three fragments; this method does not trigger a
                // reload itself.
                for (f in fragments) {
                    f.searchCostName = this@DivideDetailActivity.searchCostName
                    f.searchCostType = this@DivideDetailActivity.searchCostType
                    f.orderState = orderState
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reduce_detail)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        type = intent.getIntExtra("type", 0)
        // The inclusive range 0..2 creates three fragments, one for each of the three titles.
        for (i in 0..2) {
            val fri = ReduceFragment.instance(i, truckId, driverId, trailerId, type)
            fragments.add(fri)
        }
        val vp = findViewById<ViewPager>(R.id.viewpager)
        val adapter =
            TabPagerAdapter(supportFragmentManager, fragments, titles)
        vp.adapter = adapter
        // Links the tabs to the ViewPager that got the adapter above, so tab order follows the
        // fragments list.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<View>(R.id.viewpager) as ViewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        // Clears the flag set in start, so a later launch from another screen starts from false.
        StaticUtil.ISTRUCK_DETAIL_PAGE = false
    }
}
