/*
 * Shows one loan repayment period in detail. requestData posts the order number taken from the
 * launching intent and parses the reply with Gson into a TimelineBean. On success, a non-empty
 * reimbursement list goes to the list base through setData, and updateUI fills the header.
 * updateUI builds a two-color amount summary, maps statePayment to a status label and badge
 * background, and sets up the two record tabs. For unpaid or unsettled periods it also wires a
 * quick button that opens AddAccountsActivity with truck and bill beans built from the reply.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.bean.TimelineBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.NextView
import com.eldabex.kachebaoboos.view.TitleBar

class TruckLoanDetailTimeActivity : ListBaseActivity<TimelineBean.DetailBean>() {
    //标题
    private var titles = arrayListOf("操作记录", "缴费记录")
    private var orderNumber = ""
    private var fragments = ArrayList<Fragment>()
    /**
     * Badge backgrounds indexed by statePayment, parallel to the stateS labels in updateUI; index
     * 0 holds 0, so state 0 sets no drawable, and states 1 to 4 alternate gray and red.
     */
    private val bgColor = arrayListOf(0, R.drawable.gray_retangle_corner, R.drawable.red_retangle_corner, R.drawable.gray_retangle_corner, R.drawable.red_retangle_corner)

    companion object {
        private const val ORDER_NUMBER = "orderNumber"

        // Callers must pass the order number here, because requestData reads it back from the
        // intent under ORDER_NUMBER and sends it as the only request parameter.
        fun start(context: Context, orderNumber: String) {
            val starter = Intent(context, TruckLoanDetailTimeActivity::class.java)
            starter.putExtra(ORDER_NUMBER, orderNumber)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_fee_timeline)
    }

    @SuppressLint("SetTextI18n")
    private fun updateUI(data: TimelineBean) {
        findViewById<TextView>(R.id.repayDateTv).text = data.deadline
        findViewById<TextView>(R.id.realPayDateTv).text = data.payTime

        // Collects five amount lines into one spannable so the labels and the values can carry
        // different colors in a single TextView.
        var message = SpannableStringBuilder()
        val detail = arrayOf("已收:@" + data.realIncomeOrderMoney + "\n",
                "待收:@" + data.uncollectedOrderMoney + "\n",
                "减免:@" + data.totalDerateMoney + "\n",
                "逾期:@" + data.overdueOrderMoney + "\n",
                "终止:@" + data.terminationMoney + "\n")
        // Each entry is split at its '@': the label before it gets a trailing space and the gray
        // color, the rest gets the dark color. For example, "逾期:@30\n" becomes gray "逾期: "
        // followed by dark "30\n". The newline stays on the value, so each amount sits on its own
        // line.
        for(item in detail) {
            var subMessageFront = SpannableStringBuilder()
            val subMessage = SpannableStringBuilder()
            val index = item.indexOf("@")
            val frontMessage = item.substring(0, index)
            subMessageFront.append(frontMessage)
            subMessageFront.append(" ")
            subMessage.append(item.substring(item.indexOf("@") + 1))
            val frontMessageColor = Color.parseColor("#ff838b9d")
            val subMessageColor = Color.parseColor("#ff262B3E")
            val frontMessageStyle = ForegroundColorSpan(frontMessageColor)
            val subMessageStyle = ForegroundColorSpan(subMessageColor)
            subMessageFront.setSpan(frontMessageStyle, 0, subMessageFront.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            subMessage.setSpan(subMessageStyle, 0, subMessage.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            message.append(subMessageFront)
            message.append(subMessage)
        }
        findViewById<TextView>(R.id.content1Tv).text = message

        val stateTv = findViewById<TextView>(R.id.stateTv)
        val stateS = arrayListOf("", "未支付", "已结清", "未结清", "逾期已结清")
        // The same statePayment indexes both the label and bgColor. For example, 3 gives "未结清" on
        // the gray badge and 4 gives "逾期已结清" on the red one. A value outside 0..4 throws an index
        // error.
        stateTv.text = stateS[data.statePayment]
        findViewById<TextView>(R.id.stateTv).setBackgroundResource(bgColor[data.statePayment])
        findViewById<TextView>(R.id.periodNameTv).text = data.orderName
        findViewById<TitleBar>(R.id.titleBar).setTitle(data.orderName)

        findViewById<TextView>(R.id.realPayTv).text = data.actualMoney
        // A zero overdue count hides both the caption view and the number view rather than showing
        // "0".
        if (data.overdueNumber == 0) {
            findViewById<TextView>(R.id.overDueView).visibility = View.GONE
            findViewById<TextView>(R.id.overdueTv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.overdueTv).text = "${data.overdueNumber}"
        }
        // Hidden first so that only states 1 and 3 (unpaid or not yet settled) end with the quick
        // payment entry visible.
        findViewById<LinearLayout>(R.id.loanQuickLl).visibility = View.GONE
        findViewById<NextView>(R.id.loanQuickTv).visibility = View.GONE
        if ((data.statePayment == 1 || data.statePayment == 3)) {
            findViewById<LinearLayout>(R.id.loanQuickLl).visibility = View.VISIBLE
            findViewById<NextView>(R.id.loanQuickTv).visibility = View.VISIBLE
            // The click handler captures this reply's data and copies the driver and truck fields
            // into a QuickTruckBean. It wraps this period in a single-item bill list typed as a
            // loan and opens AddAccountsActivity with both.
            ClickUtil.onSingleClick(findViewById<NextView>(R.id.loanQuickTv)) {
                var quickTruckBean = QuickTruckBean()
                quickTruckBean.driverId = data.driverId
                quickTruckBean.truckId = data.truckId
                quickTruckBean.driverName = data.driverName
                quickTruckBean.driverPhoneNumber = data.driverPhoneNumber
                quickTruckBean.plateNumber = data.plateNumber
                quickTruckBean.frameNumber = data.frameNumber
                quickTruckBean.truckNumber = data.truckNumber

                // 添加回款详情
                var quickBillList = ArrayList<QuickBillBean>()
                var quickBillBean = QuickBillBean()
                quickBillBean.id = data.orderId
                quickBillBean.orderName = data.orderName
                quickBillBean.orderType = "贷款"
                quickBillBean.overdueNumber = data.overdueNumber
                quickBillBean.uncollectedOrderMoney = data.uncollectedOrderMoney
                quickBillBean.overdueOrderMoney = data.overdueOrderMoney
                quickBillBean.orderNumber = data.orderNumber
                quickBillList.add(quickBillBean)
                AddAccountsActivity.start(this@TruckLoanDetailTimeActivity, quickTruckBean, quickBillList)
            }
        }
        // Both tabs receive the orderNumber field, which requestData assigns before the reply
        // arrives, so the fragments query the same order as the header.
        fragments.add(OperateRecordFragment.get(orderNumber))
        fragments.add(PayRecordFragment.get(orderNumber))
        findViewById<ViewPager>(R.id.viewpager).adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewpager))
    }

    override fun initView() {
        // Hides the quick payment controls before any data loads; updateUI shows them again only
        // for payable states.
        findViewById<LinearLayout>(R.id.loanQuickLl).visibility = View.GONE
        findViewById<NextView>(R.id.loanQuickTv).visibility = View.GONE

        requestData()
    }

    override fun requestData() {
        val params = HashMap<String, Any>()
        // Kept in a field as well as sent, because updateUI later needs it for the tab fragments.
        orderNumber = intent.getStringExtra(ORDER_NUMBER)
        params["orderNumber"] = orderNumber
        HttpManager.getInstance().post("https://app.fleet.example/api/feeLoan/selectLoanRepaymentOrderInformation", params, object : HttpCallBack() {
            // A transport error and an unsuccessful reply both end in loadFailed.
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(data: String?) {
                val json = Gson()
                val info = json.fromJson(data, TimelineBean::class.java)
                // On success the header is always refreshed, but setData is called only when the
                // reimbursement list is present and non-empty.
                if (info.isSuccess) {
                    info.loanOrderReimburses?.let {
                        if (!it.isEmpty()) {
                            setData(it)
                        }
                    }
                    updateUI(info)
                } else {
                    loadFailed()
                }
            }
        })
    }
}
