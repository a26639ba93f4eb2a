/*
 * Shows one deposit's detail. It reads the deposit id and a payment-state string from the
 * launching intent, builds two tabs keyed by that id, then posts the id to fetch the deposit and
 * fills the header views from the parsed bean. A bubble menu on the title bar's more button opens
 * the flow log, or asks for confirmation and then posts a delete request, finishing the screen on
 * success. The fetched status is kept in a field so the menu's delete branch can check it later;
 * until the fetch returns it is empty, so delete is not blocked. The refund and quick-pay click
 * handlers are set only inside updateUI, so they exist only after a successful fetch.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.DepositDetailBean
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.bean.TabPagerAdapter
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.FlowLogActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.detail.backmoney.BackMoneyActivity
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_deposit_detail.*

class DepositDetailActivity : BaseActivity() {

    override fun isWhiteStateView(): Boolean {
        return true
    }

    // Listed in the same order as the fragments added in initView: operation records first,
    // payment records second.
    private var titles = arrayListOf("操作记录", "缴费记录")

    //缴费状态：0-未缴费，1-未结清，2-已结清
    private val costTypes = arrayOf("未缴费", "未结清", "已结清")

    // Indexed with truckType - 1, so truckType 1 gives the blank first entry, 2 gives 挂车 and 4
    // gives 主车.
    private val vehicleCategory = arrayOf("", "挂车", "主挂一体", "主车")

    // One colour per costTypes entry, picked with the same payment-state index.
    private val colors =
        arrayListOf(Color.parseColor("#ff3433"), Color.parseColor("#fffaaa00"), Color.parseColor("#838B9D"))

    // Filled in initView in the same order as strArray, so each icon lines up with its menu label.
    private var iconArray = ArrayList<Int>()
    // These labels are shown in the menu and are also the keys matched in the click listener, so
    // renaming one changes both.
    private var strArray = arrayListOf("流程详情", "删除")


    // Built once in initView and dereferenced with !! afterwards, so it must not be used before
    // initView runs.
    private var codDialog: BubbleDialog? = null
    private var mBubbleLayout: BubbleLayout? = null

    // Server status of the deposit, set when the fetch returns; "2" blocks deletion.
    var status: String = ""
    // Falls back to 0 when the intent carries no id.
    private var depositId = 0
    private var fragments = ArrayList<Fragment>()
    // Drives the state label and whether the quick-pay button is shown.
    private var statePayment = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit_detail)
        initView()
    }

    private fun initView() {
        depositId = intent.getIntExtra(DEPOSIT_ID, 0)
        statePayment = intent.getStringExtra(STATE_PAYMENT)
        fragments.add(OperateRecordFragment.get(depositId))
        fragments.add(PayRecordFragment.get(depositId))

        viewpager.adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewpager)
        // Asynchronous; the views are filled later by updateUI.
        quaryData()

        iconArray.add(R.drawable.ic_baseline_open_in_new_24)
        iconArray.add(R.drawable.ic_delet_blue)

        mBubbleLayout =
            LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // Anchored to the title bar's moreTv, so the bubble opens below that button.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM).setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // The listener passes back the tapped label text, which is compared with strArray
                // entries.
                when (str) {
                    strArray[0] -> {
                        FlowLogActivity.start(this@DepositDetailActivity, depositId, 11)
                    }
                    strArray[1] -> {
                        // Status "2" comes from the fetched deposit; deletion is refused while it
                        // holds.
                        if (status == "2") {
                            ToastUtil.show("不能删除，保证金新增审核中")
                        } else {
                            ListDialogUtil.show(
                                this@DepositDetailActivity,
                                "确定删除此保证金？", "", "确定", "取消"
                            ) {
                                // it is true only when the confirm button was pressed.
                                if (it) deleteCustome(depositId)
                            }
                        }
                    }
                }
                // Runs after either branch, so the bubble closes on every tap.
                codDialog!!.dismiss()
            }
        })

        titleBar.moreClick {
            codDialog!!.show()
        }
    }

    companion object {
        private const val STATE_PAYMENT = "statePayment"
        private const val DEPOSIT_ID = "depositId"
        /**
         * Both extras are needed: the id for every request and the payment state for the header
         * and quick pay.
         */
        fun start(context: Context, depositId: Int, statePayment: String) {
            val intent = Intent(context, DepositDetailActivity::class.java)
            intent.putExtra(DEPOSIT_ID, depositId)
            intent.putExtra(STATE_PAYMENT, statePayment)
            context.startActivity(intent)
        }
    }

    private fun quaryData() {
        val map = HashMap<String, Any?>()
        map["depositId"] = depositId
        HttpClient
            .getInstance()
            .post(
                "https://api.fleet.example/api/feeDeposit/selectFeeDeposit",
                map,
                object : HttpCallBack() {
                    override fun onNext(result: String?) {
                        val result = Gson().fromJson(result, DepositDetailBean::class.java)
                        // Stored before updateUI so the menu's delete check sees the latest
                        // status.
                        status = result.status
                        updateUI(result)
                    }

                    // Failures are ignored, so the views keep their layout defaults.
                    override fun onErr() {
                    }
                },
            )
    }

    //更新界面
    @SuppressLint("SetTextI18n")
    private fun updateUI(result: DepositDetailBean) {
        dateTv.text = "生成日期：${result.createTime}"
        // For example, "1" shows 未结清 in colors[1]; blank or out-of-range values, or a status of
        // "5", leave stateTv unchanged.
        if (statePayment.isNotBlank() && statePayment.toInt() > -1 && statePayment.toInt() < 3) {
            if (result.status != "5") {
                stateTv.text = costTypes[statePayment.toInt()]
                stateTv.setTextColor(colors[statePayment.toInt()])
            }
        }
        costTypeTv.text = result.depositName
        // For example, truckType 3 reads index 2, 主挂一体.
        truckTypeTv.text = vehicleCategory[result.truckType - 1]
        remainSumTv.text = "余额： " + "${result.balance}"
        // Empty amounts fall back to "0.00" here and in the fields below.
        backAmountView.text =
            "退款：  ${if (result.refundTotal.isEmpty()) "0.00" else result.refundTotal}"
        realPriceTv.text =
            "应收：  ${if (result.money.isEmpty()) "0.00" else result.money}"
        //已收
        receivedTv.text =
            if (result.realIncomeOrderMoney.isEmpty()) "0.00" else result.realIncomeOrderMoney
        //待收
        toReceiveTv.text =
            if (result.uncollectedOrderMoney.isEmpty()) "0.00" else result.uncollectedOrderMoney

        //减免
        reduceTv.text =
            if (result.totalDerateMoney.isEmpty()) "0.00" else result.totalDerateMoney
        //逾期
        overdueTv.text =
            if (result.overdueOrderMoney.isEmpty()) "0.00" else result.overdueOrderMoney

        // The refund action is wired only for status "1" with a balance that is not null, empty or
        // zero; otherwise this screen sets no handler on backMoneyTv.
        if (result.status == "1" && !StringJudge.isNullEmptyZero(result.balance)) {
            backMoneyTv.click {
                BackMoneyActivity.start(this@DepositDetailActivity, depositId)
            }
        }
        // Quick pay is made visible for every state except "2", the settled state.
        if (statePayment != "2") {
            handleQuickPayTv.visibility = View.VISIBLE
            handleQuickPayTv.click {
                // Copies the driver and truck fields from the fetched deposit into the bean that
                // AddAccountsActivity receives.
                val truckBean = QuickTruckBean()
                truckBean.driverId = result.driverId
                truckBean.truckId = result.truckId
                truckBean.driverName = result.driverName
                truckBean.driverPhoneNumber = result.driverPhoneNumber
                truckBean.plateNumber = result.plateNumber
                truckBean.frameNumber = result.frameNumber
                truckBean.truckNumber = result.truckNumber

                val billList = ArrayList<QuickBillBean>()
                val billBean = QuickBillBean()
                billBean.id = result.orderId
                billBean.orderName = result.depositName
                billBean.orderType = "保证金"
                // isOverdue "1" counts as one overdue bill, and anything else counts as none.
                billBean.overdueNumber = if (result.isOverdue == "1") 1 else 0
                billBean.uncollectedOrderMoney = result.uncollectedOrderMoney
                billBean.overdueOrderMoney = result.overdueOrderMoney
                billBean.orderNumber = result.orderNumber
                billList.add(billBean)
                // Passes a single-bill list made from this deposit's order.
                AddAccountsActivity.start(this@DepositDetailActivity, truckBean, billList)
            }
        }


    }

    // Posts the deposit id to the delete endpoint and reports the outcome with a toast.
    private fun deleteCustome(id: Int) {
        val map = HashMap<String, Any?>()
        map["depositId"] = id
        HttpClient.getInstance()
            .post("https://api.fleet.example/api/feeDeposit/deleteDeposit", map, object : HttpCallBack() {
                // A network failure gives no feedback and the screen stays open.
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    val result = Gson().fromJson(result, BaseBean::class.java)
                    if (result.isSuccess) {
                        ToastUtil.show("删除成功")
                        // Closes the detail screen because the deposit no longer exists.
                        finish()
                    } else {
                        ToastUtil.show("删除失败")
                    }
                }
            })
    }
}
