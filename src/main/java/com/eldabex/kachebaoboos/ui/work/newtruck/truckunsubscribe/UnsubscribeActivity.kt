/*
 * Shows refund orders as six tabs, each backed by an UnsubscribeFragment whose index is also the
 * audit status that tab requests. onCreate builds the fragments, binds them to the pager and tab
 * bar, and wires the title bar's right button to customer selection and the search box to the
 * search screen. Filters returned in onActivityResult are kept here and copied into every
 * fragment, so each list's later requests carry them.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.search.ProgressSearchActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.add.choose.ChooseCustomerActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.TitleBar

/**
 * 退订单列表
 */
class UnsubscribeActivity : BaseActivity() {

    /**
     * Six titles, one for each fragment built in onCreate; index 0 is the first tab.
     */
    private val titles = arrayListOf("全部", "申请待审批", "财务待退款", "申请已驳回", "财务已退回", "已完成")
    private val fragments: ArrayList<UnsubscribeFragment> = ArrayList()
    override fun isWhiteStateView() = true

    /**
     * Last filter values received from the search screen; they stay empty until a result arrives.
     */
    private var startTime: String = ""
    private var endTime: String = ""
    private var customerName: String = ""
    private var orderId: String = ""
    private var orderName: String = ""
    val TAG = "UnsubscribeActivity"
    companion object {

        fun start(context: Activity) {
            val starter = Intent(context, UnsubscribeActivity::class.java)
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task, so the list is not stacked twice.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(starter)
        }

    }

    //搜索页返回的筛选条件，传给各个列表页
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4386 together with request code 123 is handled; any other result leaves
        // the filters unchanged.
        if (resultCode == 4386) {
            if (requestCode == 123) {
                if (data != null) {
                    startTime = data.getStringExtra("start_time")
                    endTime = data.getStringExtra("end_time")
                    orderName = data.getStringExtra("order_name")
                    orderId = data.getStringExtra("order_id")
                    customerName = data.getStringExtra("customer_name")

                    // All six fragments get the same filters, not just the visible one, so the
                    // next request from any tab includes them.
                    for (str in fragments){
                        str.startTime = startTime
                        str.endTime = endTime
                        str.orderName = orderName
                        str.orderId = orderId
                        str.customerName = customerName

                        if(str.isVisible) {
                        }
                    }

                }

            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unsubscribe_list)

        // Fragment i is created with status i, e.g. the third tab calls get(2) and later sends
        // auditStatus "2".
        for (str in 0..5) {
            val fragment = UnsubscribeFragment.get(str)
            fragments.add(fragment)
        }

        val viewPager = this.findViewById<ViewPager>(R.id.viewpager)
        viewPager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(viewPager)

        findViewById<TitleBar>(R.id.titleBar).rightClick {
            start(ChooseCustomerActivity::class.java)
        }
        ClickUtil.click(findViewById<TextView>(R.id.searchEdit)){
            ProgressSearchActivity.start(this!!,true)
        }
    }

}
