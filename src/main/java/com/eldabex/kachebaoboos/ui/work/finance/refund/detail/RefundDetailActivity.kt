/*
 * Shows the details of one refund, chosen by an Int extra, and offers follow-up actions that
 * depend on its state. Each time the screen starts, it posts two independent requests keyed by
 * refundId: one for the refund record and one for its accounting entries. Their JSON is parsed
 * with Gson into beans, and the results fill text views and two RecyclerView adapters. The
 * refund's state string then decides which sections and buttons stay visible and whether the
 * add-refund and send-back buttons open AddRefundActivity or AddBackAcitivty.
 */
package com.eldabex.kachebaoboos.ui.work.finance.refund.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RefundAccountAdapter
import com.eldabex.kachebaoboos.adapter.RefundExamineAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.RefundDetailBean
import com.eldabex.kachebaoboos.bean.RefunAcountBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.refund.add.AddBackAcitivty
import com.eldabex.kachebaoboos.ui.work.finance.refund.add.AddRefundActivity
import com.eldabex.kachebaoboos.util.ClickUtil

class RefundDetailActivity : BaseActivity() {
    companion object {
        private const val REFUND_ID = "refundId"

        /**
         * Both flags end up set because the second assignment ORs onto the first. NEW_TASK lets a
         * non-activity context start this screen, and CLEAR_TOP closes any activities above an
         * existing instance in the task.
         */
        fun start(context: Context, refundId: Int) {
            Intent(context, RefundDetailActivity::class.java).apply {
                putExtra(REFUND_ID, refundId)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                flags = flags or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }

    /**
     * Starts at 0 and is re-read from the intent before each request; the click handlers read this
     * field when they open the next screen.
     */
    private var refundId = 0
    private val examineAdapter = RefundExamineAdapter()
    private val accountAdapter = RefundAccountAdapter()
    /**
     * Indexed by refundType parsed as an Int. Index 0 is blank, so only type "1" or "2" produces a
     * label, for example "2" gives the third entry.
     */
    private val trialTv = arrayListOf<String>("", "车辆订单退款", "保证金退款")
    private val stateType = arrayListOf<String>("已退回", "未退款", "待审批", "已驳回", "已退款")
    /**
     * Runs parallel to stateType, so the same parsed state index picks both the label and its
     * background. Indexes 1 and 2 share the orange drawable.
     */
    private val colors = arrayListOf<Int>(
        R.drawable.red_retangle_corner,
        R.drawable.orange_retangle_corner,
        R.drawable.orange_retangle_corner,
        R.drawable.gray_retangle_corner,
        R.drawable.green_retangle_corner
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refund_detail)
        initView()
    }

    /**
     * The adapters are attached before any data arrives; the network callbacks fill them later
     * through setNewData.
     */
    private fun initView() {
        findViewById<RecyclerView>(R.id.exmaineRecycler).adapter = examineAdapter
        findViewById<RecyclerView>(R.id.accoutRecycler).adapter = accountAdapter
    }

    /**
     * Sends refundId and, on a successful response, replaces the account list wholesale. On
     * failure nothing changes, so the list keeps whatever it showed before.
     */
    private fun quaryAccountData() {
        val map = HashMap<String, Any>()
        refundId = intent.getIntExtra(REFUND_ID, 0)
        map["refundId"] = refundId
        HttpClient.getInstance()
            .post("https://app.backend.example/api/refund/selectRefundBefundAccountingsPage", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val refunAcountBean = Gson().fromJson(result, RefunAcountBean::class.java)
                    if (refunAcountBean.isSuccess) {
                        accountAdapter.setNewData(refunAcountBean.data)
                    }
                }

                override fun onErr() {

                }
            })
    }

    /**
     * Both queries run on every start, not only on the first, so coming back from the add or
     * send-back screens reloads the state and lists. The two responses can arrive in either order.
     */
    override fun onStart() {
        super.onStart()
        quaryData()
        quaryAccountData()
    }

    private fun quaryData() {
        val map = HashMap<String, Any>()
        refundId = intent.getIntExtra(REFUND_ID, 0)
        map["refundId"] = refundId
        HttpClient.getInstance()
            .post("https://app.backend.example/api/refund/selectRefund", map, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    val refundDetailBean = Gson().fromJson(result, RefundDetailBean::class.java)
                    if (refundDetailBean.isSuccess) {
                        findViewById<TextView>(R.id.feeTitleNameTv).text = refundDetailBean.refundName
                        // apply returns the non-empty list, so the elvis branch runs only for a
                        // null or empty list and hides the approval section. Nothing in this class
                        // makes that section visible again on a later reload.
                        refundDetailBean.refundScheduleApprovalInformations?.takeIf {
                            it.isNotEmpty()
                        }?.apply { examineAdapter.setNewData(refundDetailBean.refundScheduleApprovalInformations) }
                            ?: run { findViewById<LinearLayout>(R.id.exmaineView).visibility = View.GONE }
                        findViewById<TextView>(R.id.refundMoneyTv).text =
                            """退款金额：${refundDetailBean.refundMoney}"""
                        // When the state is missing or empty, this step is skipped and the label
                        // and background keep their layout defaults. For example, state "3"
                        // selects the fourth label and the gray drawable.
                        refundDetailBean.refundState?.takeIf { it.isNotEmpty() }?.let {
                            findViewById<TextView>(R.id.stateTv).text =
                                stateType[Integer.parseInt(refundDetailBean.refundState)]
                            findViewById<TextView>(R.id.stateTv).setBackgroundResource(
                                colors[Integer.parseInt(
                                    refundDetailBean.refundState
                                )]
                            )
                        }
                        findViewById<TextView>(R.id.dateTv).text =
                            """申请时间：${refundDetailBean.createTime}"""
                        // Four values are joined with newlines: driver, refund type label,
                        // salesman and explanation. For example, refundType "1" puts trialTv[1] on
                        // the second line.
                        findViewById<TextView>(R.id.content1Tv).text =
                            refundDetailBean.driverName + "\n" + trialTv[Integer.parseInt(
                                refundDetailBean.refundType!!
                            )] + "\n" + refundDetailBean.salesmanName + "\n" + refundDetailBean.refundExplain
                        findViewById<TextView>(R.id.remarkTv).text =
                            refundDetailBean.remarks
                        // refundState is the index into stateType: returned, not refunded, pending, rejected, refunded
                        when (refundDetailBean.refundState) {
                            "0" -> {
                                // In the returned state, the return-remarks block is shown and
                                // both action buttons are hidden, so no further action can be
                                // taken here.
                                findViewById<LinearLayout>(R.id.backll).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.operateDescTv).text =
                                    "退回信息:${refundDetailBean.returnRemarks}"
                                findViewById<TextView>(R.id.operateNameTv).text =
                                    "操作人:${refundDetailBean.refundApplicantName}"
                                findViewById<TextView>(R.id.addRefundTv).visibility = View.GONE
                                findViewById<TextView>(R.id.backTv).visibility = View.GONE
                            }
                            "1" -> {
                                // In the not-refunded state, the account and remark sections are
                                // hidden and both buttons are wired.
                                findViewById<LinearLayout>(R.id.accountView).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.remarkView).visibility = View.GONE
                                ClickUtil.click(findViewById<TextView>(R.id.addRefundTv)) {
                                    // The current amount is passed along so the add-refund screen
                                    // receives it together with refundId.
                                    AddRefundActivity.start(
                                        this@RefundDetailActivity,
                                        refundId,
                                        refundDetailBean.refundMoney
                                    )
                                }
                                ClickUtil.click(findViewById<TextView>(R.id.backTv)) {
                                    AddBackAcitivty.start(
                                        this@RefundDetailActivity,
                                        refundId
                                    )
                                }
                            }
                            "2" -> {
                                // The pending state and state "4" both hide the two buttons. A
                                // state value not matched here, including null, leaves all
                                // visibility as the layout set it.
                                findViewById<TextView>(R.id.backTv).visibility = View.GONE
                                findViewById<TextView>(R.id.addRefundTv).visibility = View.GONE
                            }
                            "3" -> {
                                // The rejected state wires both buttons but, unlike state "1",
                                // keeps the account and remark sections visible.
                                ClickUtil.click(findViewById<TextView>(R.id.backTv)) {
                                    AddBackAcitivty.start(
                                        this@RefundDetailActivity,
                                        refundId
                                    )
                                }
                                ClickUtil.click(findViewById<TextView>(R.id.addRefundTv)) {
                                    AddRefundActivity.start(
                                        this@RefundDetailActivity,
                                        refundId,
                                        refundDetailBean.refundMoney
                                    )
                                }
                            }
                            "4" -> {
                                findViewById<TextView>(R.id.backTv).visibility = View.GONE
                                findViewById<TextView>(R.id.addRefundTv).visibility = View.GONE
                            }
                        }

                    }

                }

                // Errors are ignored, so after a failed reload the views keep the content from the
                // last successful response.
                override fun onErr() {

                }
            })
    }
}
