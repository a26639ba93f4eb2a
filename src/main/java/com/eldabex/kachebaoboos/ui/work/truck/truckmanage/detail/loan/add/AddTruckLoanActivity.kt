/*
 * Collects a loan for a truck, a trailer or both, checks the form and posts it to the server.
 * initView reads the two ids from the intent and decides whether the truck-type chooser is shown.
 * It also subscribes to ChooseRepayPlanEvent so that a repayment plan built in
 * QuotationRefundPlanActivity replaces the data to be posted, and it wires the plan and commit
 * buttons. saveData copies the views into addPostData and calls postData only after every required
 * field passes. onActivityResult supplies the loan name and template id, and onDestroy drops the
 * bus subscription.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.add

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.LoanRepaymentPlanDetailsBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.ChooseRepayPlanEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.refundplan.QuotationRefundPlanActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_add_truckloan.*

class AddTruckLoanActivity : BaseActivity() {

    // Ids come from the intent, and 0 means that vehicle is absent; the two ids together pick the
    // single-vehicle or both-vehicles layout.
    private var truckId = 0
    private var trailerId = 0
    private var loanNameId = 0
    private var stagingMethod = ""  //分期方式
    private var loanPeriod = 0
    private var totalLoan = 0.0
    private var category = ""
    // Request body for addLoan. It starts with an empty plan list and is replaced wholesale when a
    // ChooseRepayPlanEvent arrives.
    private var addPostData = LoanRepaymentPlanDetailsBean()
    // Seed passed to the plan screen. After an event it is the same object as addPostData, so
    // writes to either one show up in both.
    private var blankData = LoanRepaymentPlanDetailsBean()
    private var chooseLoanNameArr = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_truckloan)
        initView()
    }

    private fun initView() {
        addPostData.loanRepaymentPlans = arrayListOf()
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        // If either id is 0, this is a single truck or single trailer. The type chooser stays
        // hidden, and saveData posts truckType "1" with whichever id is non-zero.
        if (truckId == 0 || trailerId == 0) {    // 单车 单挂
            chooseTruckType.visibility = View.GONE
            desc1Tv.visibility = View.GONE
        } else {    //   主车 挂车
            // Each label gets its first two characters (the vehicle word) in the dark colour and
            // the rest, including the plate number, in grey.
            val ForegroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            val ForegroundColorSpan3 = ForegroundColorSpan(Color.parseColor("#ff838b9d"))

            if (!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()) {
                val text1 = SpannableString("主车  ${StaticUtil.MAINTRUCK_NUM}")
                // The span range 0..2 covers exactly the two-character prefix, and the second span
                // runs from 2 to the end.
                text1.setSpan(ForegroundColorSpan1, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                text1.setSpan(
                    ForegroundColorSpan3,
                    2,
                    text1.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                chooseLoanTruck.text = text1

            }
            if (!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()) {
                val text1 = SpannableString("挂车  ${StaticUtil.NORMALTRUCK_NUM}")
                text1.setSpan(ForegroundColorSpan1, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                text1.setSpan(
                    ForegroundColorSpan3,
                    2,
                    text1.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                chooseAllTruck.text = text1
            }
        }

        // Only a non-null event payload is applied. It fills the period and money views and marks
        // the plan field as filled, so a later saveData sees a non-empty loanRepaymentPlans.
        val subscription = Bus.observe<ChooseRepayPlanEvent>()
            .subscribe {
                if (it.data != null) {
                    addPostData = it.data
                    // Both fields now point at it.data, so the loanMoney and loanPeriod writes in
                    // the plan click handler also change addPostData.
                    blankData = it.data
                    loanPeriodView.value = it.data.loanPeriod
                    loanMoneyView.value = it.data.loanMoney
                    loanPlanView.value = "已填写"
                }
            }
        subscription.registerInBus(this)

        loanPlanView.setRightClickListener {
            // Only these three spellings of zero are rejected here; an empty amount passes and is
            // caught by the isNotEmpty check further down.
            if (loanMoneyView.value != "0"
                && loanMoneyView.value != "0.0"
                && loanMoneyView.value != "0.00"
            ) {
                if (loanPeriodView.value.isNotEmpty()) {
                    loanPeriod = loanPeriodView.value.toInt()
                    // Together these conditions accept only positive periods. Combined with the
                    // next check, the valid range is 1..72; for example, 80 shows the 72-period
                    // limit and returns without opening the plan screen.
                    if (loanPeriod != 0 && loanPeriod >= 0) {
                        if (loanPeriod > 72) {
                            ToastUtil.show("还款期数最大不超过72期")
                            return@setRightClickListener
                        }
                        if (loanMoneyView.value.isNotEmpty()) {
                            totalLoan = loanMoneyView.value.toDouble()
                            // The current amount and period are copied into the seed so that the
                            // plan screen starts from what the user typed.
                            blankData.loanMoney = loanMoneyView.value
                            blankData.loanPeriod = loanPeriodView.value
                            QuotationRefundPlanActivity.start(this, blankData)
                        } else {
                            ToastUtil.show("请输入金额")
                        }
                    } else {
                        ToastUtil.show("请输入正确还款期数")
                    }
                } else {
                    ToastUtil.show("请输入还款期数")
                }
            } else {
                ToastUtil.show("贷款金额必须大于0")
            }
        }
        ClickUtil.click(commitTv) {
            saveData()
        }
    }

    // The dialog is dismissed on both paths. The activity finishes only when the response parses
    // with isSuccess, so a failed response leaves the form open for another try.
    private fun postData() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.example/api/feeLoan/addLoan", addPostData, object : HttpCallBack() {
            override fun onNext(str: String?) {
                progressDialog.dismiss()
                val bean = Gson().fromJson<BaseBean>(str, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("添加成功")
                    finish()
                }
            }

            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    private fun saveData() {
        // The chooser is visible only when both ids are non-zero. Trailer alone gives "2" with
        // trailerId, both gives "3" with truckId, and main truck alone gives "4" with truckId. If
        // neither box is checked, the return leaves saveData without posting.
        if (chooseTruckType.visibility == View.VISIBLE) {
            addPostData.truckType = when {
                chooseAllTruck.isChecked&&!chooseLoanTruck.isChecked -> {
                    addPostData.truckId = trailerId
                    "2"
                }//挂车
                chooseLoanTruck.isChecked&&chooseAllTruck.isChecked -> {
                    addPostData.truckId = truckId
                    "3"
                }//主车和挂车
                else -> {
                    if (!chooseLoanTruck.isChecked){
                        ToastUtil.show("请选择至少一个类型车辆")
                        return
                    }
                    if (chooseAllTruck.isChecked){
                        ToastUtil.show("请选择至少一个类型车辆")
                        return
                    }
                    addPostData.truckId = truckId
                    "4"
                }//主车
            }
        }
        // cbLoan checked maps to category "1"; anything else maps to "2".
        addPostData.loanCategory = if (cbLoan.isChecked) "1" else "2"

        // The checks run in a fixed order: name, money, period, then plan. The first one that
        // fails shows its toast, and nothing is posted.
        if (loanNameView.value.isNotEmpty()) {
            addPostData.loanName = loanNameView.value
            addPostData.templateId = loanNameId
            if (loanMoneyView.value.isNotEmpty()) {
                addPostData.loanMoney = loanMoneyView.value
                if (loanPeriodView.value.isNotEmpty()) {
                    addPostData.loanPeriod = loanPeriodView.value
                    if (addPostData.loanRepaymentPlans.isNotEmpty()) {
                        // The first plan entry's time becomes the loan's first repayment time,
                        // which is why an empty plan list blocks the post.
                        addPostData.firstTime = addPostData.loanRepaymentPlans[0].time
                        // The single-vehicle case overrides any truckType chosen above and sends
                        // whichever id is non-zero.
                        if (truckId == 0 || trailerId == 0) {
                            addPostData.truckType = "1"
                            addPostData.truckId = if (truckId != 0) truckId else trailerId
                        }
                        if (remark.value.isNotEmpty()) {
                            addPostData.remarks = remark.value
                        }
                        // Every post sends frequency "1".
                        addPostData.frequency = "1"
                        postData()
                    } else {
                        ToastUtil.show("请填写还款计划")
                    }
                } else {
                    ToastUtil.show("请输入还款期数")
                }
            } else {
                ToastUtil.show("请输入金额")
            }
        } else {
            ToastUtil.show("请输入贷款名字")
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        // Unregistering ends the bus subscription made in initView, so plan events are no longer
        // delivered to this destroyed activity.
        Bus.unregister(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 123 with data is handled. Other results leave the loan name and
        // templateId unchanged.
        if (resultCode == 123 && data != null) {
            val name = data.getStringExtra("name")
            category = data.getStringExtra("loanCategory")
            // The template id defaults to 0 when it is missing, and saveData sends it as
            // templateId.
            loanNameId = data.getIntExtra("templateId", 0)
            loanNameView.value = name
        }
    }
    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"

        /**
         * Pass 0 for a vehicle that does not exist. Passing two non-zero ids turns on the
         * truck-type chooser.
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val intent = Intent(context, AddTruckLoanActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            context.startActivity(intent)
        }
    }
}
