/*
 * Lets the user enter a relief amount for one receivable order, shows that order's receivable
 * summary, and submits the relief to the server. `start` puts the order id into the launch intent.
 * `onCreate` sets the layout and then calls `initView`. `initView` mirrors the amount field into
 * `reducePrice`, wires the commit button to `postReduceData`, and fires `quaryDriverAccoutInfo`,
 * whose response is drawn by `update`. Both requests read the order id again from the intent, so
 * the id passed to `start` is the id used for every call.
 */
package com.eldabex.kachebaoboos.ui.work.finance.reduce.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as OkGoUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddDivideParentBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_reduce.*

/**
 * 添加-->应收减免
 */
class AddReduceActivity : BaseActivity() {

    // Filled from the launch intent before each request; it is 0 when the extra is absent.
    private var orderId: Int = 0
    // Kept equal to the amount field's text by the subscription in `initView`. It starts empty, so
    // committing before typing shows the "enter an amount" toast.
    private var reducePrice = ""

    private fun initView() {
        // RxBinding emits the field's current text as soon as it subscribes, so `reducePrice`
        // matches the field from the start, not only after the first edit.
        RxTextView.textChanges(reduceCostET).subscribe { reducePrice = it.toString() }
        commitView.click { postReduceData() }
        // Fired once, after `setContentView` in `onCreate`, because `update` writes into the
        // layout's views.
        quaryDriverAccoutInfo()
    }

    // Builds the request map from `orderId`, a remark (only when one was typed) and the amount. An
    // empty amount, or one that `StringJudge.isNullEmptyZero` flags, ends with a toast and sends
    // nothing.
    private fun postReduceData() {
        val intent = intent
        orderId = intent.getIntExtra(ORDER_ID, 0)
        val msgMap = hashMapOf<String, Any>()
        msgMap[ORDER_ID] = orderId
        if (remarkView.getValue().isNotEmpty()) {
            msgMap["remark"] = remarkView.getValue()
        }
        if (reducePrice.isNotEmpty()) {
            if (StringJudge.isNullEmptyZero(reducePrice)) {
                ToastUtil.show("请大于0的减免金额")
                return
            }
            // The amount is sent as the raw typed text, not parsed into a number.
            msgMap[MONEY] = reducePrice
            val url = "https://app.server.example/api/bill/addRelief"
            OkGoUtils.getInstance().post(url, msgMap, object : HttpCallBack() {
                override fun onErr() {
                }

                // The screen closes only when `BaseBean` reports success. Any other response
                // leaves the screen open with the entered values.
                override fun onNext(result: String?) {
                    val baseBean = Gson().fromJson(result, BaseBean::class.java)
                    if (baseBean.isSuccess()) {
                        ToastUtil.show("成功")
                        finish()
                    }
                }
            })
        } else {
            ToastUtil.show("请输入减免金额")
        }
    }

    private fun quaryDriverAccoutInfo() {
        val intent = intent
        orderId = intent.getIntExtra(ORDER_ID, 0)
        val msgMap = hashMapOf<String, Any>()
        msgMap[ORDER_ID] = orderId
        val url = "https://app.server.example/api/bill/getIncome"
        OkGoUtils.getInstance().post(url, msgMap, object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {
                val payIncomeResponseBean = Gson().fromJson(result, AddDivideParentBean::class.java)
                update(payIncomeResponseBean)
            }
        })
    }

    // Each text field is overwritten only when its value is non-empty, so missing values keep the
    // layout's default text. The overdue count is always written; for example, 3 shows "逾期3天".
    private fun update(bean: AddDivideParentBean) {
        if (!bean.money.isNullOrEmpty()) realPriceTv.text = "应收 ${bean.money}"
        if (!bean.realIncomeOrderMoney.isNullOrEmpty()) receivedTv.text = bean.realIncomeOrderMoney
        if (!bean.uncollectedOrderMoney.isNullOrEmpty()) toReceiveTv.text = bean.uncollectedOrderMoney
        if (!bean.totalDerateMoney.isNullOrEmpty()) reduceTv.text = bean.totalDerateMoney
        if (!bean.overdueOrderMoney.isNullOrEmpty()) overdueTv.text = bean.overdueOrderMoney
        if (!bean.orderType.isNullOrEmpty()) costTypeTv.text = bean.orderType
        if (!bean.orderName.isNullOrEmpty()) costNameTv.text = bean.orderName
        overdueDaysTv.text = "逾期${bean.overdueNumber}天"
        if (!bean.deadline.isNullOrEmpty()) dateTv.text = "缴费日期：${bean.deadline}"
    }

    companion object {
        private const val MONEY = "money"
        private const val ORDER_ID = "orderId"

        /**
         * Puts the `ORDER_ID` extra that both requests later read.
         */
        fun start(context: Context, orderId: Int) {
            val intent = Intent(context, AddReduceActivity::class.java)
            intent.putExtra(ORDER_ID, orderId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_reduce)
        initView()
    }
}
