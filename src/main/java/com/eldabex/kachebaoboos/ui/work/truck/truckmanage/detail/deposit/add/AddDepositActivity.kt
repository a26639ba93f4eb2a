/*
 * Builds and submits a new fee deposit record for the vehicles passed in by `start`. `initView`
 * reads the two ids and shows the main-truck and trailer checkboxes only when both are non-zero.
 * It also subscribes to the cost-type event sent by ChooseCostTypeActivity and wires the date
 * picker. `addDepositBean` is filled step by step: the deposit name comes from the bus event, the
 * deadline from the picker, and the rest from `saveData`. `saveData` validates the form and calls
 * `postData`, which closes the screen only when the server reports success. The bus subscription
 * lives until `onDestroy` unregisters it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.deposit.add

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
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddDepositBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.event.ChooseAddTruckEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import kotlinx.android.synthetic.main.activity_add_deposit.*

class AddDepositActivity : BaseActivity() {
    // Replaced by the picker's values; `dateTime` stays empty until a date is picked, so
    // `saveData` rejects the form until then.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime =""
    private var popDate: PopDatePick? = null

    // Shared, mutable request body; fields set by earlier attempts stay set when a later
    // validation step fails.
    private var addDepositBean = AddDepositBean()

    private var truckId = 0
    private var trailerId = 0

    private fun initView() {
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILED_ID, 0)
        // The choice is offered only when both a truck and a trailer id exist; otherwise the
        // container is hidden and `saveData` takes the single-vehicle branch.
        if (truckId != 0 && trailerId != 0) {
            val keyColor = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            val valueColor = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            // The plate text comes from global StaticUtil state; when it is blank the checkbox
            // keeps its layout text.
            if (!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()) {
                // The label is exactly two characters, so span 0..2 colours the label and
                // 2..length colours the two spaces plus the number; with a four-character number
                // the string is 8 long and the value span is 2..8.
                val spanBuilder = SpannableString("主车  ${StaticUtil.MAINTRUCK_NUM}")
                spanBuilder.setSpan(keyColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spanBuilder.setSpan(valueColor, 2, spanBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                chooseMainTruck.text = spanBuilder
            }
            if (!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()) {
                val spanBuilder = SpannableString("挂车  ${StaticUtil.NORMALTRUCK_NUM}")
                spanBuilder.setSpan(keyColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                spanBuilder.setSpan(valueColor, 2, spanBuilder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                chooseNomalTruck.text = spanBuilder
            }
        } else {
            truckContainer.visibility = View.GONE
        }
        //选择费用类型之后的接受
        Bus.observe<ChooseAddTruckEvent>()
                .subscribe { event ->
                    event.costTypeBean?.let { bean ->
                        addDepositBean.depositName = bean.name
                        // Only the name is stored on the bean here; the amount goes into the
                        // input, and `saveData` later reads it from there, so any edit the user
                        // makes is what gets sent.
                        depositView.setValue(bean.amount)
                        costView.setValue(bean.name)
                        // Only the exact string "0" locks the amount; any other value, including
                        // null, leaves it editable.
                        if (bean.isUpdateAmount == "0") {
                            //保证金输入框不可输入
                            depositView.setEditCanInput(false)
                        } else {
                            depositView.setEditCanInput(true)
                        }
                    }
                }
                .registerInBus(this)
        // The chosen type comes back asynchronously through the bus subscription above, not as an
        // activity result.
        costView.setRightClickListener { start(ChooseCostTypeActivity::class.java) }

        popDate = PopDatePick(this, false, false)
        popDate?.setOnPopItemClick {
            year = it[0]
            month = it[1]
            day = it[2]
            // Picker parts are joined with hyphens as given; no zero padding is added here.
            dateTime = "$year-$month-$day"
            timeView.setValue(dateTime)
            //处理时间
            addDepositBean.deadline = dateTime
        }
        timeView.setRightClickListener { popDate?.showPopupWindow()

        }

        // The commit button does nothing more than start validation.
        ClickUtil.singleClick(commitTv) {
            saveData()
        }
    }

    companion object {
        private const val TRUCK_ID = "truckId"
        private const val TRAILED_ID = "trailerId"

        /**
         * @param truckId 主车的id
         */
        fun start(context: Context, truckId: Int, trailerId: Int) {
            val intent = Intent(context, AddDepositActivity::class.java)
            intent.putExtra(TRUCK_ID, truckId)
            intent.putExtra(TRAILED_ID, trailerId)
            context.startActivity(intent)
        }
    }

    // The dialog is dismissed on both error and response; when isSuccess is false the screen stays
    // open and no message is shown from here.
    private fun postData() {
        progressDialog.show()
        HttpClient.getInstance().post("https://server.example/api/feeDeposit/addFeeDeposit", addDepositBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val baseBean = Gson().fromJson(result, BaseBean::class.java)
                if (baseBean.isSuccess) {
                    ToastUtil.show("添加成功")
                    finish()
                }
            }
        })
    }

    // Checks run in order: vehicles, cost type, amount, date, then the optional remark. The first
    // failure shows a toast and returns before `postData`.
    private fun saveData() {
        //主车选择担车，怎么选择
        if (truckContainer.visibility == View.VISIBLE) {
            //如果主车和挂车都选中
            if (chooseMainTruck.isChecked && chooseNomalTruck.isChecked) {
                // Mapping: both checked gives "3" with truckId, trailer only gives "2" with
                // trailerId, and main truck only gives "4" with truckId.
                addDepositBean.vehicleCategory = "3"
                addDepositBean.truckId = truckId
            } else if (chooseNomalTruck.isChecked) {
                addDepositBean.vehicleCategory = "2"
                addDepositBean.truckId = trailerId
            } else if (chooseMainTruck.isChecked) {
                addDepositBean.vehicleCategory = "4"
                addDepositBean.truckId = truckId
            } else {
                ToastUtil.show("请选择至少一个类型车辆")
                return
            }
        } else {
            // With the container hidden, at most one id is non-zero, so the non-zero one is sent;
            // if both are 0, trailerId (0) is used.
            addDepositBean.vehicleCategory = "1"
            addDepositBean.truckId = if (truckId != 0) truckId else trailerId
        }


        // The cost view is filled by the bus event, so an empty value means no type was chosen.
        if (costView.getValue().isEmpty()) {
            ToastUtil.show("请选择费用类型")
            return
        }
        if (depositView.getValue().isEmpty()) {
            ToastUtil.show("请输入保证金金额")
            return
        } else {
            addDepositBean.depositPrice = depositView.getValue()
        }

        if (timeView.getValue().isEmpty()) {
            ToastUtil.show("请选择缴费日期")
            return
        }
        // An empty remark leaves `remarks` as it already was on the bean.
        if (remark.getValue().isNotEmpty()) {
            addDepositBean.remarks = remark.getValue()
        }
        postData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_deposit)
        // Must run after `setContentView`, because `initView` reaches the views through synthetic
        // properties.
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscription registered with `registerInBus(this)`, so the event no longer
        // reaches this finished screen.
        Bus.unregister(this)
    }


}
