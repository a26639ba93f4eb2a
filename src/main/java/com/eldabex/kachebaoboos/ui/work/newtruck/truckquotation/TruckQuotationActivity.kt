/*
 * Hosts five QuotationFragment tabs in a ViewPager, titled all, draft, pending approval, passed
 * and rejected, and pushes search filters and sort order into them. Filters come back from
 * QuotationSearchActivity through onActivityResult, and sort order comes from a list dialog. In
 * both cases every fragment's fields are updated, but only visible fragments refresh at once; the
 * others use the new values when they next call requestData. The status-0 fragment reports
 * per-status totals through setHeaderData.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.QuotationListBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.AddQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.search.QuotationSearchActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.DrawableCenterRadioButton
import kotlinx.android.synthetic.main.activity_truck_quotation.*

class TruckQuotationActivity : BaseActivity() {
    // Titles line up by index with the fragments built from get(0..4).
    private val titles: ArrayList<String> = arrayListOf("全部", "草稿", "待审批", "已通过", "已驳回")
    val fragments = ArrayList<QuotationFragment>()

    val TAG: String = "TruckQuotationActivity"

    // Index of the current sort choice, passed to the dialog as its selected row.
    var chooseNum = 0
    private var searchKey: String = ""
    private var customerName: String = ""
    private var quotationName: String = ""
    private var customerPhone: String = ""
    var startTime: String = ""
    var endTime: String = ""
    val types = arrayOf("报价生成时间递减", "报价生成时间递增")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truck_quotation)
        // The loop index is both the tab position and the status argument given to each fragment.
        for (i in 0..4) {
            Log.e(TAG, "log---i$i")
            val balanceListFragment: QuotationFragment = QuotationFragment.get(i)
            fragments.add(balanceListFragment)
        }
        viewpager.adapter =
            TabPagerAdapter(
                supportFragmentManager,
                fragments,
                titles
            )
        tabLayout.setupWithViewPager(viewpager)
        // A USER_ID of 0 enables the add action; any other value hides the right button and leaves
        // its click handler empty.
        if (StaticUtil.USER_ID == 0){
            titleBar.rightClick {
                start(AddQuotationActivity::class.java)
            }
        }else{
            titleBar.rightText = ""
            titleBar.setRightVisible(false)
            titleBar.rightClick {

            }
        }
        ClickUtil.onDebouncedClick(searchAndChooseView) {
            QuotationSearchActivity.start(this)
        }
        ClickUtil.onDebouncedClick(timeChooseView) {
            ListDialogUtil.show(
                this,
                types,
                timeChooseView as DrawableCenterRadioButton,
                chooseNum
            ) { position ->
                chooseNum = position
                // Example: position 0 sets sort "1" (newest first), position 1 sets "2" (oldest
                // first).
                timeChooseView.text = types[position]
                for (fragment in fragments) {
                    fragment.sort = (position + 1).toString()
                    if (fragment.isVisible) {
                        fragment.onRefresh()
                    }
                }
            }
        }
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying this code are read as search criteria; a null intent is ignored.
        if (resultCode == 4386) {
            if (data != null) {
                startTime = data.getStringExtra("start_time")
                endTime = data.getStringExtra("end_time")
                quotationName = data.getStringExtra("quotation_name")
                customerName = data.getStringExtra("customer_name")
                customerPhone = data.getStringExtra("quotation_id")
                // Every fragment stores the criteria, so switching tabs keeps the same filter.
                for (fragment in fragments) {
                    fragment.startTime = startTime
                    fragment.endTime = endTime
                    fragment.customerName = customerName
                    fragment.customerPhone = customerPhone
                    fragment.quotationName = quotationName
                    if (fragment.isVisible) {
                        fragment.onRefresh()
                    }
                }

            }
        }
    }

    // Fills the header counters from a page response; the status-0 fragment calls this after each
    // load.
    fun setHeaderData(data: QuotationListBean) {
        totalTv.text = data.totalNum.toString()
        draftTv.text = data.draftTotalNum.toString()
        toApproveTv.text = data.approvalPendingTotalNum.toString()
        passedTv.text = data.passetTotalNum.toString()
        backTv.text = data.notPasstTotalNum.toString()
    }

    companion object {
        fun start(context: Activity) {
            val starter = Intent(context, TruckQuotationActivity::class.java)
            // If this activity is already in the task, the activities above it are finished and it
            // is brought to the front.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP // 设置标志
            context.startActivity(starter)
        }
    }
}
