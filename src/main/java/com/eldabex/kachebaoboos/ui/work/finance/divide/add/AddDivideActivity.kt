/*
 * Screen for settling an amount of an order against chosen income accounts. The income query sends
 * the order id from the launching intent and the current orderType, then fills the account list,
 * the total balance and the header fields. The radio group changes orderType and repeats that
 * query. The amount field writes straight into postAddDivideBean, and the commit button runs
 * saveData's checks before postAddDivide submits the bean. totalMoney is set by the query and read
 * by saveData, so a submit uses whatever balance the last successful query left.
 */
package com.eldabex.kachebaoboos.ui.work.finance.divide.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.AddTransferAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddDivideParentBean
import com.eldabex.kachebaoboos.bean.AddDividePostBean
import com.eldabex.kachebaoboos.bean.AddTransferChildBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.util.ToastUtil
import android.widget.EditText
import java.util.HashMap

class AddDivideActivity : ListBaseActivity<AddTransferChildBean>() {
    private var orderId: Int = 0
    /**
     * Only updated when the response carries a non-empty moneySum; otherwise it keeps its previous
     * value, which is 0.0 before the first such response, so any positive amount then fails the
     * balance check.
     */
    private var totalMoney = 0.0
    private var postAddDivideBean = AddDividePostBean()
    /**
     * Sent with every income query; the radio group switches it between 1 and 2 and reloads.
     */
    private var orderType = 2//1代表下游，2代表上游


    companion object {
        private const val ORDER_ID = "orderId"
        private const val MONEY = "money"

        /**
         * Puts only the order id in the intent; the query and saveData read it back with a default
         * of 0.
         */
        fun start(context: Context, orderId: Int) {
            context.startActivity(Intent(context, AddDivideActivity::class.java).apply {
                putExtra(ORDER_ID, orderId)
            })
        }
    }

    /**
     * Posts the bean as filled so far; on success it shows any server message and closes the
     * screen, on failure it shows the server message or a fallback text, and onErr does nothing,
     * so the screen stays open.
     */
    private fun postAddDivide() {
        HttpManager.getInstance().post("https://app.example/api/bill/addBill", postAddDivideBean, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean=Gson().fromJson(result,BaseBean::class.java)
                if (bean.isSuccess){
                    if (!bean.message.isNullOrEmpty()){
                        ToastUtil.show(bean.message)
                    }
                    finish()
                } else {
                    ToastUtil.show(bean.message.takeUnless { it.isNullOrEmpty() } ?: "提交失败")
                }
            }

            override fun onErr() {
            }
        })

    }

    private fun quaryDriverAccoutInfo() {
        // Re-read on every call, so a reload after a radio switch still carries the same order id.
        orderId = intent.getIntExtra(ORDER_ID, 0)
        val map = HashMap<String, Any>()
        map["orderId"] = orderId
        map["orderType"] = orderType
        HttpManager.getInstance().post("https://app.example/api/bill/getIncome", map, object : HttpCallBack() {
            override fun onErr() {
                loadFailed()
            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, AddDivideParentBean::class.java)
                // The list comes from listBaseRes of each response, whatever the balance turns out
                // to be.
                setData(bean.listBaseRes)
                if (!bean.moneySum.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.totalMoneyTv).apply {
                        this.text = "账户总余额：${if (!bean.moneySum.isNullOrEmpty()) bean.moneySum
                                                else "0"}"
                        // Throws NumberFormatException if moneySum is not numeric text.
                        totalMoney = bean.moneySum.toDouble()
                        // A zero balance hides the radio group, so the user can no longer switch
                        // orderType on this screen.
                        if (StringJudge.isZero(bean.moneySum)) {
                            this@AddDivideActivity.findViewById<RadioGroup>(R.id.radioGroup).visibility = View.GONE
                        }
                    }
                }
                // Header fields are refreshed even when moneySum is empty.
                update(bean)
            }
        })
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: empty list, no
     * account chosen, no amount, zero amount, amount above totalMoney, amount above the adapter's
     * money. Example: total 500, adapter money 200, amount 300 passes the total check and is
     * stopped by the last one.
     */
    private fun saveData() {
        orderId = intent.getIntExtra(ORDER_ID, 0)
        postAddDivideBean.orderId = orderId
        if (adapter.data.isEmpty()) {
            ToastUtil.show("账户余额为0,不能平帐")
            return
        }
        if ((adapter as AddTransferAdapter).transferInfo.isEmpty()) {
            ToastUtil.show("请选择账户")
            return
        } else {
            // The submitted incomeList is whatever the adapter holds at the moment of the click.
            postAddDivideBean.incomeList = (adapter as AddTransferAdapter).transferInfo
            if (postAddDivideBean.money.isNullOrEmpty()) {
                ToastUtil.show("请输入平账金额")
                return
            }
            if (StringJudge.isNullEmptyZero(postAddDivideBean.money)) {
                ToastUtil.show("请输入大于0的平账金额")
                return
            }
            if (postAddDivideBean.money.toDouble() > totalMoney) {
                ToastUtil.show("余额不足")
                return
            }
            // The adapter-level limit applies only when the adapter's money is not blank.
            if (!(adapter as AddTransferAdapter).money.isNullOrBlank() && postAddDivideBean.money.toDouble() > (adapter as AddTransferAdapter).money.toDouble()) {
                ToastUtil.show("余额不足")
                return
            }
            postAddDivide()
        }
    }

    private fun update(item: AddDivideParentBean) {
        if (!item.money.isNullOrEmpty()) {
            findViewById<TextView>(R.id.realPriceTv).apply {
                this.text = "应收 ${item.money}"
            }
        }
        if (!item.realIncomeOrderMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.receivedTv).apply {
                this.text = "${item.realIncomeOrderMoney}"
            }
        }
        if (!item.uncollectedOrderMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.toReceiveTv).apply {
                this.text = "${item.uncollectedOrderMoney}"
            }
        }
        if (!item.totalDerateMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.reduceTv).apply {
                this.text = "${item.totalDerateMoney}"
            }
        }
        if (!item.overdueOrderMoney.isNullOrEmpty()) {
            findViewById<TextView>(R.id.overdueTv).apply {
                this.text = "${item.overdueOrderMoney}"
            }
        }
        if (!item.orderType.isNullOrEmpty()) {
            findViewById<TextView>(R.id.costTypeTv).apply {
                this.text = "${item.orderType}"
            }
        }
        if (!item.orderName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.costNameTv).apply {
                this.text = "${item.orderName}"
            }
        }
        // A count of 0 hides the label but keeps its space in the layout, since INVISIBLE is used
        // rather than GONE.
        if (item.overdueNumber == 0) {
            findViewById<TextView>(R.id.overdueDaysTv).apply {
                this.visibility = View.INVISIBLE
            }
        } else {
            findViewById<TextView>(R.id.overdueDaysTv).apply {
                this.text = "逾期${"${item.overdueNumber}"}天"
            }
        }
        if (!item.deadline.isNullOrEmpty()) {
            findViewById<TextView>(R.id.dateTv).apply {
                this.text = "缴费日期：${"${item.deadline}"}"
            }
        }
        // Set on every update, even when driverName is null.
        findViewById<TextView>(R.id.accountNameTv).apply {
            this.text = item.driverName
        }
    }

    /**
     * The whole list arrives in one response, so paging is turned off.
     */
    override fun loadMoreEnable(): Boolean = false

    override fun initView() {
        adapter = AddTransferAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        ClickUtil.onClick(findViewById<TextView>(R.id.commitView)) {
            saveData()
        }
        findViewById<EditText>(R.id.costEdit).apply {
            // Every edit stores the raw text in the bean; it is validated only at submit time.
            TextChanges.setListener(this) {
                postAddDivideBean.money = it
            }
        }
        // Only the two known buttons trigger a reload; each sets orderType first, so the query
        // sends the new value.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { radioGroup, checkId ->
            if (checkId == R.id.chooseDownTv) {
                orderType = 1
                quaryDriverAccoutInfo()
            } else if (checkId == R.id.chooseUpTv) {
                orderType = 2
                quaryDriverAccoutInfo()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_divide)

    }

    /**
     * The base list's load hook runs the income query with the current orderType.
     */
    override fun requestData() {
        quaryDriverAccoutInfo()
    }
}
