/*
 * Shows one business order and lets the user act on it: confirm, cancel, restore, delete, edit
 * costs, pay plan and remark, share it through WeChat or SMS, and record a quick payment. The
 * order is reloaded every time the screen becomes visible: quaryData fetches it and hands the
 * parsed bean to updateUI. updateUI fills the header, fee lists, pay plan, photos and approval
 * history, then calls updateButtonState to set which buttons are shown and what they do. When the
 * order state is 5, updateUI also turns on requestData, which loads the paged list of processing
 * records. The parsed bean is kept in saveQuotationBean. Its fee amounts are rewritten for display
 * and then read again by the pay-plan check and the edit screens.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.adapter.EOrderDetailAdapter
import com.eldabex.kachebaoboos.adapter.UnsubscribeExamineAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.bean.OrderBusinessBean
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.bean.QuickTruckBean
import com.eldabex.kachebaoboos.bean.ShareOrderMgsBean
import com.eldabex.kachebaoboos.bean.ShareQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.quick.add.AddAccountsActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.itemview.ItemFeeInsuranceView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.ECustomerConfirmActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditCostActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditPayActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.WxShareUtils
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_enterprisequotation_detail.*

class EOrderDetailActivity : ListBaseActivity<OrderBusinessBean.DetailBean>() {
    // Inflated once and reused each time emptyPayPlay runs. removeAllViews detaches it from
    // payPlanContainer first, so adding the same view again does not fail because it already has a
    // parent.
    private val payView: View by lazy {
        View.inflate(this, R.layout.view_pay_error, null)
    }
    // Set by payPlan and cleared by emptyPayPlay. The commit and add-pay-plan buttons only
    // continue while it is true; otherwise they show the "complete the fee information" toast.
    private var isEditSuccess = false
    // The "type" extra, read once. 0 loads the order with a POST to selectBusinessOrder. Any other
    // value loads it with a GET to selectBusinessOrderVehicle, and the value 1 also shows the
    // vehicle block.
    private val type: Int by lazy {
        intent.getIntExtra("type", 0)
    }
    // Stays false until an order with state 5 has been shown. This keeps requestData from loading
    // processing records for orders that cannot have any.
    private var isNeedRequstData = false

    private var mBubbleLayout: BubbleLayout? = null
    // Built in initView, which runs during onCreate. The title bar's more button therefore always
    // finds it set when it calls show().
    var codDialog: BubbleDialog? = null
    private val examineAdapter = UnsubscribeExamineAdapter()
    // Refreshed from the "id" intent extra by most network methods, so it follows that extra and
    // is 0 when the extra is missing.
    var orderId = 0
    val id get() = orderId
    private var mainCostName = ""
    private var normalCostName = ""
    private var remark = ""
    // The most recent successful order response. updateUI changes its fee amounts in place, and
    // EditPayActivity receives this same object.
    private var saveQuotationBean = EQuotationDetailBean()
    // Copied from each response so the fee-state line can append the unpaid amount.
    private var uncollectedOrderMoney = ""

    //订单状态
    private val orderStateType = arrayOf(
        "",
        "待确认",
        "订单待审批",
        "已取消",
        "订单已驳回",
        "已确认"
    )
    // Parallel to orderStateType and indexed by the same order state 1..5. The 0 at index 0 only
    // fills the slot that no state uses.
    private val stateColors = arrayListOf(
        0,
        Color.parseColor("#FFA400"),
        Color.parseColor("#FFA400"),
        Color.parseColor("#F73D3D"),
        Color.parseColor("#F73D3D"),
        Color.parseColor("#2DC888")
    )
    private val deleteTypes = arrayOf(
        "",
        "",
        "作废待审批", //作废待审批中
        "已作废",
        "作废已驳回"
    )

    private val deleteColors = arrayListOf(
        0,
        0,
        Color.parseColor("#FFA400"), //作废待审批中
        Color.parseColor("#F73D3D"),
        Color.parseColor("#F73D3D")

    )

    // Indexed by payState 1..3. Index 2 is the settled state, which is shown without an amount.
    private val payTypes = arrayOf(
        "",
        "未缴费",
        "费用已结清",
        "未结清"
    )
    private val payColors = arrayListOf(
        0,
        Color.parseColor("#F73D3D"),
        Color.parseColor("#2DC888"),
        Color.parseColor("#FFA400")
    )
    // Indexed directly by vehicleCategory. updateUI only reads indexes 2..4; values of 1 or less,
    // or 5 or more, hide the row.
    private val vehicleCategory = arrayOf(
        "",  //没有此valuecode
        "",  //Valuecode 1  没有赋值此值
        "挂车",  //Valuecode 2
        "主挂一体",  //Valuecode 3
        "主车"   //Valuecode 4
    )
    // Indexed by generationType minus one, so "1" reads index 0 and "2" reads index 1.
    private val generationType = arrayOf(
        "自动生成",
        "手动生成"
    )
    private var shareQuotationDetailURL = ""
    private var titleName = ""
    private var titleContent = ""
    private var pic = ""
    // Filled in onCreate in the same order as the bubble menu labels: share, SMS, delete. Each
    // icon lines up with its label by index.
    private var iconArray: ArrayList<Int> = ArrayList()

    //气泡菜单按钮的数组
    var strArray = arrayListOf(
        "微信分享", "短信发送",
        "删除"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enterprisequotation_detail)
        // The icons must be added before initView, because initView passes this list to
        // CustomBubbleDialog.
        iconArray.add(R.drawable.ic_share_chat)
        iconArray.add(R.drawable.ic_share_message)
        iconArray.add(R.drawable.ic_delet_blue)
        initView()
    }

    // Loading in onStart rather than onCreate makes the screen refresh when the user comes back
    // from the edit, confirm or accounting screens.
    override fun onStart() {
        super.onStart()
        quaryData()
    }

    // Asks the server to cancel the order. On success it reloads the detail, so the state text and
    // buttons switch to the cancelled layout, which offers restore.
    fun cancelOrder() {
        val param = HashMap<String, Any>()
        orderId = intent.getIntExtra("id", 0)
        param["id"] = orderId
        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/cancelBusinessOrde", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("取消成功")
                    quaryData()
                } else {
                    ToastUtil.show("取消失败")
                }
            }

            override fun onErr() {
            }
        })
    }

    // Deletes the order with the given id and closes the screen on success, since there is nothing
    // left to show.
    fun deleteCustome(orderId: Int) {
        val param = HashMap<String, Any>()
        param["id"] = orderId
        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/deleteOrder", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                    finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

            override fun onErr() {
            }
        })
    }

    // Replaces any pay-plan rows with the shared placeholder view and marks the fee information as
    // incomplete.
    private fun emptyPayPlay() {
        payPlanContainer.removeAllViews()
        payPlanContainer.addView(payView)
        payPlanContainer.gravity = Gravity.CENTER_HORIZONTAL
        isEditSuccess = false
    }

    // Builds the pay-plan rows and marks the fee information as complete, even when the list it
    // reads turns out to be empty.
    private fun payPlan(it: EQuotationDetailBean) {
        isEditSuccess = true
        if (payPlanContainer.childCount != 0) {
            payPlanContainer.removeAllViews()
        }
        // A confirmed order (state "5") shows the recorded fee orders with ItemHasPayView. Any
        // other state shows the planned instalments with ItemOrderPayView.
        val isOrderPaid: Boolean = it.orderState.equals("5")
        if (isOrderPaid) {
            if (!it.businessOrderFeeOrderInformations.isNullOrEmpty()) {
                if (payPlanContainer.childCount != 0) {
                    payPlanContainer.removeAllViews()
                }

                it.businessOrderFeeOrderInformations.forEach {
                    val itemHasPayView = ItemHasPayView(0, this)
                    itemHasPayView.setData(it)
                    payPlanContainer.addView(itemHasPayView)
                }
            }
        } else {
            if (!it.payDetailes.isNullOrEmpty()) {
                if (payPlanContainer.childCount != 0) {
                    payPlanContainer.removeAllViews()
                }
                // Instalments are numbered from 1. With payDetailes of size 3 the rows get 1, 2
                // and 3.
                var index = 1
                it.payDetailes.forEach { detail ->
                    val payView = ItemOrderPayView(index, this)
                    payView.setData(detail)
                    payPlanContainer.addView(payView)
                    index++
                    if (it.payDetailes.size == 1) {
                        // A single instalment hides its period label. It stays INVISIBLE rather
                        // than GONE so the row keeps its layout.
                        payView.findViewById<TextView>(R.id.periodTv).visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    // Loads the order and re-renders the whole screen, but only on a successful response. A failed
    // request leaves the previous content in place.
    private fun quaryData() {
        val param = HashMap<String, Any>()
        orderId = intent.getIntExtra("id", 0)
        param["id"] = orderId
        if (type == 0) {
            HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/selectBusinessOrder", param, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    saveQuotationBean = Gson().fromJson(result, EQuotationDetailBean::class.java)
                    if (saveQuotationBean.isSuccess) {
                        updateUI(saveQuotationBean)
                    }
                }

                override fun onErr() {
                }
            })
        } else {
            HttpClient.getInstance().get("https://app.fleetservice.example/api/businessOrder/selectBusinessOrderVehicle", param, object : HttpCallBack() {
                override fun onNext(result: String?) {
                    saveQuotationBean = Gson().fromJson(result, EQuotationDetailBean::class.java)
                    if (saveQuotationBean.isSuccess) {
                        updateUI(saveQuotationBean)
                    }
                }

                override fun onErr() {
                }
            })
        }
    }

    // Asks the server for the owner's phone and a ready-made reminder text, passing
    // isSpecificCosts through unchanged, then opens the SMS app with both filled in.
    fun quaryQuotationShareMessage(isSpecificCosts: String?) {
        val param = HashMap<String, Any?>()
        param["id"] = orderId
        param["isSpecificCosts"] = isSpecificCosts

        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/remindVehicleOwner", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val shareQuotationBean = Gson().fromJson(result, ShareOrderMgsBean::class.java)
                if (shareQuotationBean.isSuccess) {
                    val to = shareQuotationBean.phone
                    // A blank phone or a blank message ends the flow quietly, without a toast and
                    // without opening the SMS app.
                    if (to.isNullOrBlank()) {
                        return
                    }
                    val sms = shareQuotationBean.shortMessageContent
                    if (sms.isNullOrBlank()) {
                        return
                    }
                    sendSMS(to, sms)
                }
            }

            override fun onErr() {
            }
        })
    }


    // Fetches the share link, title and description, then shares them as a WeChat web card.
    fun quaryQuotationShareUrl() {
        val param = HashMap<String, Any>()
        param["id"] = orderId
        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/shareBusinessOrder", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val shareQuotationBean = Gson().fromJson(result, ShareQuotationBean::class.java)
                if (shareQuotationBean.success) {
                    shareQuotationDetailURL = shareQuotationBean.url
                    titleContent = shareQuotationBean.desc
                    titleName = shareQuotationBean.title
                    pic = shareQuotationBean.pic
                    try {
                        // The card thumbnail always comes from a bundled image, not from the
                        // server's pic value. If WeChat cannot be launched, the
                        // ActivityNotFoundException shows an install prompt instead.
                        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.car_ee)
                        WxShareUtils.shareWeb(this@EOrderDetailActivity, getString(R.string.wxappId), shareQuotationDetailURL, titleName, titleContent, bitmap)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
                    }
                }
            }

            override fun onErr() {

            }
        })
    }

    // Restores a cancelled or rejected order, then reloads the detail so the restore panel is
    // hidden again.
    private fun restoreOrder() {
        val param = HashMap<String, Any>()
        orderId = intent.getIntExtra("id", 0)
        param["id"] = orderId
        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/recoveryBusinessOrder", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("恢复订单成功")
                    quaryData()
                } else {
                    ToastUtil.show("恢复订单失败")
                }
            }

            override fun onErr() {
            }
        })
    }

    // The order of blocks matters. The order-state block sets postll, hasOrderll and restorell
    // first, the processing-count block below may override them, and the payState check near the
    // end can still hide quickAccountTv.
    private fun updateUI(it: EQuotationDetailBean) {

        mainCostName = it.name
        normalCostName = it.nameOther
        remark = it.remark
        uncollectedOrderMoney = it.uncollectedOrderMoney
        // A blank remark leaves the old text in remarkTv rather than clearing it.
        if (!it.remark.isNullOrBlank()) {
            remarkTv.text = it.remark
        }

        // Vehicle details only appear for type 1. Clicking the view link opens the truck's own
        // detail screen.
        if (type == 1) {
            llCarInfo.visibility = View.VISIBLE
            viewDetailTv.onClick { _ ->
                TruckManageDetailActivity.start(this, it.truckId)
            }

            if (!it.driverName.isNullOrBlank()) {
                driverNameTv.text = "${it.driverName}"
            } else {
                driverNameTv.text = "暂无"
            }

            // Category "2" shows the trailer plate and "1" or "4" the head plate. "3" shows both
            // as "head | trailer", with a placeholder for whichever one is empty. Any other value
            // leaves truckInfoTv unchanged.
            when (it.vehicleCategory) {
                "2" -> {//挂车
                    if (it.plateNumberGua.isNullOrEmpty()) {
                        truckInfoTv.text = "暂无车牌号"
                    } else {
                        truckInfoTv.text = "${it.plateNumberGua}"
                    }
                }
                "1", "4" -> {//车头
                    if (it.plateNumber.isNullOrEmpty()) {
                        truckInfoTv.text = "暂无车牌号"
                    } else {
                        truckInfoTv.text = "${it.plateNumber}"
                    }
                }
                "3" -> { //一体车
                    var plateGua = it.plateNumberGua
                    var plate = it.plateNumber
                    if (plateGua.isNullOrEmpty()) {
                        // The placeholder is only shown on screen, and the bean keeps its own
                        // plate number values.
                        plateGua = "暂无车牌号"
                    }
                    if (plate.isNullOrEmpty()) {
                        plate = "暂无车牌号"
                    }
                    truckInfoTv.text = "${plate}" + " | " + "${plateGua}"
                }
            }
        }
        feeTitleNameTv.text = it.name
//        没有数据，隐藏掉
        if (!it.nameOther.isNullOrEmpty()) {
            feeNameTv.text = it.nameOther
        } else {
            feeNameTv.visibility = View.GONE
        }
        createTime.text = "${it.createTime}"
//        车辆类型
        if (!it.vehicleCategory.isNullOrEmpty()) {
            // For example, "3" passes both range checks and shows vehicleCategory[3]. "1" is in
            // range but is hidden on purpose, and "0" or "7" hide the row.
            var vehicleCategoryType = it.vehicleCategory.toInt()
            if (vehicleCategoryType <= 0) {
                cheCL.visibility = View.GONE
            } else if (vehicleCategoryType < 5) {
//                有1 的话，车辆类型隐藏掉
                if (vehicleCategoryType == 1) {
                    cheCL.visibility = View.GONE
                } else {
                    che.text = vehicleCategory[it.vehicleCategory.toInt()]
                }
            } else {
                cheCL.visibility = View.GONE
            }
        } else {
            cheCL.visibility = View.GONE
        }
        // generationType "2" gives index 1, the manual label.
        laiYuan.text = generationType[it.generationType.toInt() - 1]
        // Shows the quotation state first. The order state below replaces it whenever orderState
        // is in 1..5.
        orderStateTypeTV.text = orderStateType[it.quotationState]
        if (!it.orderState.isNullOrBlank()) {
            val orderState = it.orderState.toInt()
            // States outside 1..5 keep the quotation-state text and leave the text color
            // unchanged.
            if (orderState in 1..5) {
                orderStateTypeTV.text = orderStateType[orderState]
                orderStateTypeTV.setTextColor(stateColors[orderState])
            }
            // State 1 shows only the submit panel. States 2, 3 and 4 hide submit and processing,
            // and only 3 and 4 offer restore.
            if (orderState == 1) {
                postll.visibility = View.VISIBLE
                hasOrderll.visibility = View.GONE
                restorell.visibility = View.GONE
            }
            //订单状态待审批时候，没有下面三个东西
            if (orderState == 2) {
                postll.visibility = View.GONE
                hasOrderll.visibility = View.GONE
                restorell.visibility = View.GONE
            }
            //订单状态已取消，有恢复订单
            if (orderState == 3) {
                postll.visibility = View.GONE
                hasOrderll.visibility = View.GONE
                restorell.visibility = View.VISIBLE
            }
            //订单状态已驳回，有恢复订单
            if (orderState == 4) {
                postll.visibility = View.GONE
                hasOrderll.visibility = View.GONE
                restorell.visibility = View.VISIBLE
            }
            // Only a confirmed order loads processing records and shows who confirmed it and when.
            // Every other state hides the processing panel.
            if (orderState == 5) {
                isNeedRequstData = true
                requestData()
                queTimeCL.visibility = View.VISIBLE
                queRenCL.visibility = View.VISIBLE
                queRen.text = it.confirmOsName
                queTime.text = it.confirmDate
            } else {
                orderProcessingll.visibility = View.GONE
            }
        }

//        费用主表支付状态
        if (!it.payState.isNullOrBlank()) {
            // For example, payState "3" shows the unsettled label followed by the unpaid amount
            // from uncollectedOrderMoney. "2" shows only the settled label.
            val payState = it.payState.toInt()
            if (payState in 1..3) {
                //2 为已结清，不显示金额
                if (payState == 2) {
                    feeState.text = payTypes[payState]
                } else {
                    feeState.text = payTypes[payState] + " 【未缴费金额：" + uncollectedOrderMoney + "】"
                }
                feeState.setTextColor(
                    payColors[payState]
                )
            }
            // Even with a pay state, the fee-state row is hidden for orders in state 1, 2 or 3 and
            // when isDelete is "3".
            if (it.orderState == "1" || it.orderState == "2" || it.orderState == "3" || it.isDelete == "3") {
                feeStateFL.visibility = View.GONE
                h2.visibility = View.GONE
            }
        } else {
            h2.visibility = View.GONE
            feeStateFL.visibility = View.GONE
        }

        //        一口价展示的数据
        if (it.isOneMoney == "1") {
            // A fixed-price order ("1") shows only the paid amount. Otherwise the total, paid and
            // discount amounts are shown.
            tvPaidAmount.text = "￥" + it.realAmount
            flAll.visibility = View.GONE
            youHuiPrice.visibility = View.GONE
        } else {
            flAll.visibility = View.VISIBLE
            totalPriceTv.text = "￥" + it.amount
            tvPaidAmount.text = "￥" + it.realAmount
            // The discount is amount minus realAmount. For example, "500.00" and "450.00" give 50.
            youHuiPriceTv.text = "￥" + ArithUtil.sub(it.amount, it.realAmount)
        }
        // Counts fees, in both lists, whose isBusinessProcessing is "2". The button logic further
        // down depends on it.
        var processCount = 0 //正在办理的个数

        //需要代办费用
        if (!it.feeDetailes.isNullOrEmpty()) {
            // Fees with nameType "2" go to the second list and its subtotal sTV2. All other fees
            // go to the first list and sTV1.
            val needManageFeeList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
            val needManageFeeList2 = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
            it.feeDetailes.forEach {
                if (it.nameType == "2") { //需要代办的
                    needManageFeeList2.add(it)
                } else {
//                    平常有的费用
                    needManageFeeList.add(it)
                }
            }
            if (mainInsurancell.childCount != 0) {
                mainInsurancell.removeAllViews()
            }

            // Each subtotal starts at "0.00" and grows through ArithUtil.add. Fees of "100.00" and
            // "50.50" give "150.50". Only fees whose checked is "0" are counted and shown.
            var sTV1Num = "0.00"
            needManageFeeList.forEach { fee ->

                if (fee.checked == "0") {
                    val itemFeeInsuranceView = ItemFeeInsuranceView(this)
                    if (fee.isBusinessProcessing == "2") {
                        processCount++
                    }
                    // In this lambda, fee is the fee and it is still the whole order. Fixed-price
                    // orders blank each amount instead of summing it.
                    if (it.isOneMoney == "1") {
                        fee.amount = ""
                    } else if (fee.amount.isNotEmpty() && fee.amount != "0.00") {
                        sTV1Num = ArithUtil.add(sTV1Num, fee.amount)
                        // These writes change the fee objects held in saveQuotationBean. An empty
                        // or "0.00" amount becomes the not-filled marker, which the pay-plan check
                        // below looks for.
                        fee.amount = "￥" + fee.amount
                    } else {
                        fee.amount = "未填写"
                    }
                    itemFeeInsuranceView.setCostData(fee)
                    mainInsurancell.addView(itemFeeInsuranceView)

                }
            }

            if (mainInsurancell1.childCount != 0) {
                mainInsurancell1.removeAllViews()
            }
            var sTV2Num = "0.00"
            needManageFeeList2.forEach { fee ->
                if (fee.checked == "0") {
                    val itemFeeInsuranceView = ItemFeeInsuranceView(this)
                    if (fee.isBusinessProcessing == "2") {
                        processCount++
                    }
                    if (it.isOneMoney == "1") {
                        fee.amount = ""
                    } else if (fee.amount.isNotEmpty() && fee.amount != "0.00") {
                        sTV2Num = ArithUtil.add(sTV2Num, fee.amount)
                        fee.amount = "￥" + fee.amount
                    } else {
                        fee.amount = "未填写"
                    }
                    itemFeeInsuranceView.setCostData(fee)
                    mainInsurancell1.addView(itemFeeInsuranceView)
                }

            }

//            不计免赔
            if ("0" == it.isDeductible && it.isOneMoney == "0") {
                // The no-deductible line is added only for a non-fixed-price order whose
                // isDeductible is "0". Its amount counts toward the second subtotal.
                val itemFeeInsuranceView = ItemFeeInsuranceView(this)
                val bean = AddQuotationBean.InsuranceDetailsBean()
                bean.name = "不计免赔"
                if (it.noDeductibleAmount.isNotEmpty()) {
                    sTV2Num = ArithUtil.add(sTV2Num, it.noDeductibleAmount)
                    bean.amount = "￥" + it.noDeductibleAmount

                } else {
                    bean.amount = "未填写"
                }

                itemFeeInsuranceView.setCostData(bean)
                mainInsurancell1.addView(itemFeeInsuranceView)
            } else {
                // When the no-deductible line is not added, both subtotal rows are hidden, even
                // though their text is still set below.
                sum1.visibility = View.GONE
                sum2.visibility = View.GONE
            }
            sTV2.text = sTV2Num
            sTV1.text = sTV1Num
        } else {
            mainInsurancell.visibility = View.GONE
            mainInsurancell1.visibility = View.GONE
        }

//      业务单正在办理的，个数不为0，则显示办理按钮，为已确认状态的时候
        if (processCount > 0 && it.orderState == "5" && (it.isDelete == "1" || it.isDelete == "4")) {
            // A confirmed order that is not in a deletion state (isDelete "1" or "4") and has fees
            // still being processed gets the processing panel. If isProcessing is "0",
            // handleOrderTv and quickAccountTv are hidden.
            postll.visibility = View.GONE
            hasOrderll.visibility = View.VISIBLE
            restorell.visibility = View.GONE

            //业务单全部办理完成的时候，不显示处理订单和快速入账按钮
            if (it.isProcessing == "0") {
                handleOrderTv.visibility = View.GONE
                quickAccountTv.visibility = View.GONE
            }
        } else if (it.orderState == "5" && (it.isDelete == "1" || it.isDelete == "4")) {
            postll.visibility = View.GONE
            hasOrderll.visibility = View.VISIBLE
            handleOrderTv.visibility = View.GONE
            quickAccountTv.visibility = View.GONE
            restorell.visibility = View.GONE
        } else if (it.isDelete != "1") {
            // Any other isDelete value hides all three action panels and overrides what the
            // order-state block chose.
            postll.visibility = View.GONE
            hasOrderll.visibility = View.GONE
            restorell.visibility = View.GONE
        }

        // A fixed-price order with a non-zero realAmount always gets a pay plan. A non-fixed order
        // also needs every fee amount to be filled in.
        if (it.isOneMoney != "0" && it.isOneMoney.isNotEmpty()) {
            if (it.realAmount.isNotEmpty() && it.realAmount != "0.00") {
                payPlan(it)
            } else {
                emptyPayPlay()
            }
        } else {
            // This runs after the fee loops have rewritten the amounts. An empty or "0.00" fee
            // amount has already become the not-filled marker, so it blocks the pay plan here.
            if (it.realAmount.isNotEmpty() && it.realAmount != "0.00") {

                // 有未填写金额的费用时不显示支付计划
                val hasEmptyAmount = it.feeDetailes.any {
                    it.amount.isEmpty() || it.amount == "未填写"
                }
                if (hasEmptyAmount) {
                    emptyPayPlay()
                } else {
                    payPlan(it)
                }
            } else {
                emptyPayPlay()
            }
        }

        // A new adapter is attached on every refresh, so photos from an earlier load do not
        // remain.
        val mPictureAdapter = BasePictureAdapter()
        recycler.adapter = mPictureAdapter
        if (!it.photos.isNullOrEmpty()) {
            mPictureAdapter.setNewData(it.photos)
            customerView.visibility = View.VISIBLE
            customerTitleTv.text = "客户凭证"
        } else {
            customerView.visibility = View.GONE
        }

        // A blank deletion remark hides the cancel-reason panel. Otherwise the remark text is
        // shown.
        if (it.deleteRemarks.isNullOrBlank()) {
            cancelll.visibility = View.GONE
        } else {
            cancelResonTv.text = it.deleteRemarks
        }

        if (!it.orderApprovalInformation.isNullOrEmpty()) {
            examineAdapter.setNewData(it.orderApprovalInformation)
        } else {
            titleExaminell.visibility = View.GONE
        }
        // Quick accounting is hidden when there is no pay state or when the fees are settled,
        // whatever the panels above decided.
        if (it.payState == "" || it.payState == "2") {
            quickAccountTv.visibility = View.GONE
        }

        updateButtonState(it)
    }

    // Called at the end of every updateUI, so the click handlers always capture the bean from the
    // latest load.
    private fun updateButtonState(it: EQuotationDetailBean) {
        restoreOrderTv.onClick {
            restoreOrder()
        }
        // codDialog is always set by initView before any data arrives, so the force unwrap here is
        // never reached while it is still null.
        titleBar.moreClick {
            codDialog!!.show()
        }
        if (it.type == 3) {
            cdTV.visibility = View.VISIBLE
        }
        // The handlers for handleOrderTv, giveupStep, cancelStepTv and the bubble menu are built
        // by the named factory functions, which receive this screen and, where passed, the bean.
        handleOrderTv.onClick(onClick = handleOrderClick(this, it))

        // Copies the truck, driver and order fields into one QuickTruckBean and a one-item bill
        // list, then opens AddAccountsActivity with them.
        quickAccountTv.onClick { _ ->
            val truck = QuickTruckBean().apply {
                driverId = it.driverId
                truckId = it.truckId
                driverName = it.driverName
                driverPhoneNumber = it.driverPhoneNumber
                plateNumber = it.plateNumber
                frameNumber = it.frameNumber
                truckNumber = it.truckNumber
            }
            val accountList = ArrayList<QuickBillBean>()
            val bean = QuickBillBean().apply {
                id = it.orderId
                orderName = it.name
                orderType = it.nameOther
                overdueNumber = it.deadlineOrderCount
                uncollectedOrderMoney = it.uncollectedOrderMoney
                // The overdue amount is filled from uncollectedOrderMoney, the same value used for
                // the unpaid amount.
                overdueOrderMoney = it.uncollectedOrderMoney
                orderNumber = it.orderNumber
            }
            accountList.add(bean)
            AddAccountsActivity.start(this, truck, accountList)
        }

        giveupStep.onClick(onClick = giveupStepClick(this))
        // Only a pending order (state "1") can be edited. Its edit, pay-plan and remark buttons
        // are wired and shown; in every other state they are hidden.
        if (it.orderState == "1") {
            editTv.onClick {
                EditCostActivity.start(this, orderId, mainCostName, normalCostName)
            }
            addPayPlanTv.onClick {
                // Opening the pay-plan editor needs a pay plan to have been built, which means
                // every fee amount was filled in.
                if (isEditSuccess) {
                    EditPayActivity.start(this, saveQuotationBean)
                } else {
                    ToastUtil.show("请完善上方费用信息")
                }

            }

            updateRemarkTv.onClick {
                UpdateRemarkActivity.start(this, orderId, remark)
            }

            editTv.visibility = View.VISIBLE
            addPayPlanTv.visibility = View.VISIBLE
            updateRemarkTv.visibility = View.VISIBLE
        } else {
            editTv.visibility = View.GONE
            addPayPlanTv.visibility = View.GONE
            updateRemarkTv.visibility = View.GONE
        }

        cancelStepTv.onClick(onClick = cancelStepClick(this))

        // Opens the customer-confirm screen only once the fee information is complete, using the
        // same flag as the pay-plan button.
        commitTv.onClick {
//            提交前，先判断一下 费用填写完没有
            if (isEditSuccess) {
                ECustomerConfirmActivity.start(this, orderId)
            } else {
                ToastUtil.show("请完善上方费用信息")
            }
        }

    }

    // Loads one page of processing records, using the paging values num and page from
    // ListBaseActivity.
    override fun requestData() {
        if (!isNeedRequstData) {
            return
        }
        var param = HashMap<String, Any>()
        orderId = intent.getIntExtra("id", 0)
        param["pageSize"] = num
        param["pageNum"] = page
        param["id"] = orderId
        // Successful, non-empty results show the panel and pass the list to setData. Any other
        // successful response, empty or failed, hides the panel.
        HttpClient.getInstance().post("https://app.fleetservice.example/api/businessOrder/selectBusinessOrderProcessingPageList", param, object : HttpCallBack() {
            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, OrderBusinessBean::class.java)
                if (bean.isSuccess) {
                    if (!bean.businessOrderProcessingPageListData.isNullOrEmpty()) {
                        orderProcessingll.visibility = View.VISIBLE
                        val dataList = bean.businessOrderProcessingPageListData
                        setData(dataList)
                        return
                    }
                }
                orderProcessingll.visibility = View.GONE

            }

            override fun onErr() {

            }
        })
    }

    override fun initView() {
        orderId = intent.getIntExtra("id", 0)
        exmaineRecycler.adapter = examineAdapter
        adapter = EOrderDetailAdapter()
        orderProcessingRecycler.adapter = adapter

//        点击事件
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as OrderBusinessBean.DetailBean
            // Each processing record opens its own detail screen by the record's id.
            EorderDetailDetailActivity.start(this, item.id)
        }

//        删除  分享  通知 气泡

        val mInflater = LayoutInflater.from(this)
        mBubbleLayout = mInflater.inflate(R.layout.bubblelayout, null) as BubbleLayout

        // Builds the menu anchored below the title bar's more button. strArray and iconArray must
        // already hold matching entries, which onCreate ensures.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(
            initViewClickListener(this)
        )
    }

    companion object {
        private const val ID = "id"
        private const val PAYSTATE = "payState"


        /**
         * The id goes under the same "id" key that the network methods read. A missing type
         * defaults to 0, which selects the POST endpoint.
         */
        fun start(context: Context, id: Int, type: Int = 0) {
            val starter = Intent(context, EOrderDetailActivity::class.java)
            starter.putExtra(ID, id)
            starter.putExtra("type", type)
            // CLEAR_TOP removes activities above an existing instance in the task. NEW_TASK lets a
            // non-Activity Context start this screen.
            starter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }


    //发短信
    fun sendSMS(phone: String, msg: String) {
        // The "smsto:" URI with ACTION_SENDTO sends the intent only to messaging apps, addressed
        // to the given phone.
        val uri = Uri.parse("smsto:$phone")
        val intent = Intent(Intent.ACTION_SENDTO,uri)
        // "sms_body" pre-fills the message text, so the user only has to press send.
        intent.putExtra("sms_body", msg)
        // If no messaging app exists, the ActivityNotFoundException is only logged and the user
        // sees nothing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

}
