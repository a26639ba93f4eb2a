/*
 * Shows one vehicle order, loaded by the order number passed in the launching intent, and lets the
 * user abandon, delete or restore it. Each onStart resets the layout through initViewState and
 * calls net, which fetches the order and hands it to refresh. refresh sets which sections are
 * visible, fills the adapters and text views, and rebuilds the title-bar bubble menu for the
 * order's status. The menu's choices and the back button call giveupOder, deleteOder or
 * restoreOrder; giveupOder and restoreOrder reload the order afterwards, while deleteOder closes
 * the screen. The transaction-progress tab loads its data separately through requestProgressData.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckorder.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.OrderDetailBean
import com.eldabex.kachebaoboos.adapter.OrderDetailPayAdapter
import com.eldabex.kachebaoboos.adapter.OrderDetailProgressAdapter
import com.eldabex.kachebaoboos.adapter.OrderUnsubscribeAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.OrderProgressDetailBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.orderprogress.add.AddProgressActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

/**
 * 订单详情页面
 */
class OrderDetailActivity : BaseActivity() {

    /**
     * Key for every request on this screen; it is set once in onCreate from the intent extra.
     */
    var orderNumber: String = ""
    /**
     * Filled from the loaded order in refresh and passed to AddProgressActivity when adding a
     * progress record; it stays empty until the first load succeeds.
     */
    var orderName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // The extra must be present: a launch without it throws here, because of the non-null
        // assertion.
        orderNumber = intent.getStringExtra(ORDER_NUMBER)!!
        // Seeds the icons for the default two-entry menu ("弃单", "删除") so iconArray matches
        // strArray before the first initBubbleDialog call.
        iconArray.add(R.drawable.ic_giveup)
        iconArray.add(R.drawable.ic_delet_blue)
        // The adapters are field instances, so later setNewData calls in refresh and
        // updateProgressUI update these lists without reattaching them.
        findViewById<RecyclerView>(R.id.costRecycler).adapter = orderCostAdapter
        findViewById<RecyclerView>(R.id.paymentInfoRecycler).adapter = orderProgressAdapter
        findViewById<RecyclerView>(R.id.unsubscribeRecycler).adapter = orderUnsubcribeAdapter

        // Only when StaticUtil.USER_ID is 0 does the back button act as an abandon button, and
        // only after the user confirms; otherwise it is hidden.
        if (StaticUtil.USER_ID == 0) {
            ClickUtil.click(findViewById<CheckedTextView>(R.id.backTv)) {
                ListDialogUtil.show(
                    this@OrderDetailActivity,
                    "是否确定弃单？",
                    "",
                    "确定", "取消"
                ) {
                    if (it) {
                        giveupOder()
                    }
                }
            }
        } else {
            // refresh can also hide this view for statuses "1" and "3", but no shown code makes it
            // visible again.
            findViewById<CheckedTextView>(R.id.backTv).visibility = View.GONE
        }
        // Must run before the more-click below can fire, because that handler asserts codDialog is
        // non-null.
        initBubbleDialog()
        // refresh only shows the more button for statuses "2" and "4", so this handler is
        // reachable only after a load with one of those statuses.
        findViewById<TitleBar>(R.id.titleBar).moreClick {
            codDialog!!.show()
        }
    }

    /**
     * 弃单
     * orderNumber : 订单编号
     */
    fun giveupOder() {
        // Shown before the request and dismissed on both error and success paths so the spinner
        // never stays up.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["orderNumber"] = orderNumber
        HttpHelper.getInstance().post(
            "https://backend.example/api/carsOrder/abandoningOrder", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    // An unsuccessful response does nothing visible here apart from closing the
                    // spinner.
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("操作成功")
                        // Reloads the order so that refresh redraws the screen for the new status.
                        net()
                    }
                }
            })
    }

    /**
     * 删除订单
     * orderNumber : 订单编号
     */
    fun deleteOder() {
        // Same request pattern as giveupOder; only the endpoint and the success action differ.
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["orderNumber"] = orderNumber
        HttpHelper.getInstance().post(
            "https://backend.example/api/carsOrder/deleteOrder", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("操作成功")
                        // After a successful deletion there is nothing left to show, so the
                        // activity closes instead of reloading.
                        finish()
                    }
                }
            })
    }

    /**
     * Called from the single-entry bubble menu that refresh builds for status "4"; on success it
     * reloads the order like giveupOder.
     */
    fun restoreOrder() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["orderNumber"] = orderNumber
        HttpHelper.getInstance().post(
            "https://backend.example/api/carsOrder/updateWithdrawOrder", map, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("操作成功")
                        net()
                    }
                }
            })
    }

    /**
     * Rebuilt by each initBubbleDialog call, so it always reflects the current strArray and
     * iconArray.
     */
    var codDialog: BubbleDialog? = null
    private lateinit var mBubbleLayout: BubbleLayout
    /**
     * Labels for the menu entries; onClick compares the clicked label against these positions, so
     * entries and icons must stay in the same order.
     */
    var strArray: ArrayList<String> = arrayListOf("弃单", "删除")
    /**
     * Icons shown next to strArray's labels; refresh clears and refills both lists together before
     * rebuilding the dialog.
     */
    private val iconArray: ArrayList<Int> = ArrayList()
    /**
     * Creates a new dialog each time it runs; the lists are passed by reference, so they are
     * filled before this call.
     */
    private fun initBubbleDialog() {
        mBubbleLayout =
            LayoutInflater.from(this).inflate(R.layout.bubblelayout, null) as BubbleLayout
        // Anchored below the title bar's more view and shown only through the title bar's more
        // click.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // Matching is by label position rather than by fixed text, so the same code serves
                // both the two-entry and the one-entry menu.
                when (str) {
                    strArray[0] -> {
                        // A one-entry menu is the status "4" menu whose only entry is "撤回", so the
                        // first position restores the order instead of abandoning it.
                        if (strArray.size == 1) {
                            restoreOrder()
                        } else {
                            ListDialogUtil.show(
                                this@OrderDetailActivity,
                                "是否弃单？",
                                "",
                                "弃单", "取消"
                            ) {
                                if (it) {
                                    giveupOder()
                                }
                            }
                        }
                    }

                    // Delete asks for confirmation first; the request only runs when the dialog
                    // reports true.
                    strArray[1] -> {
                        //删除订单
                        ListDialogUtil.show(
                            this@OrderDetailActivity,
                            "确定删除此订单？",
                            "",
                            "确定", "取消"
                        ) {
                            if (it) {
                                deleteOder()
                            }
                        }
                    }
                }
                // Closes the menu right after dispatching, while any confirmation dialog or
                // request continues on its own.
                codDialog!!.dismiss()
            }
        })
    }

    /**
     * Runs on first display and again on every return to the screen, for example after
     * AddProgressActivity, so the order is always reloaded.
     */
    override fun onStart() {
        super.onStart()
        // Resets to the cost tab before the reload, so the view layout matches what refresh
        // expects for the cost section.
        initViewState()
        net()
    }

    /**
     * Selects the cost tab and shows the cost and refund sections; refresh then hides whatever the
     * loaded order does not have.
     */
    private fun initViewState() {
        findViewById<RadioButton>(R.id.costAndpayView).isChecked = true
        findViewById<RecyclerView>(R.id.costRecycler).visibility = View.VISIBLE
        findViewById<View>(R.id.divider1).visibility = View.VISIBLE
        findViewById<View>(R.id.divider2).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.costTitlell).visibility = View.VISIBLE
        findViewById<TextView>(R.id.addDealRecordView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rlBackInfo).visibility = View.VISIBLE
    }

    /**
     * Most recent order from net; refresh receives it as a parameter and keeps it in its click
     * handlers for later redraws.
     */
    private var orderBean: OrderDetailBean? = null
    /**
     * Fetches the order detail with a GET request; errors only close the spinner and leave the
     * current views as they were.
     */
    private fun net() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["orderNumber"] = orderNumber
        HttpHelper.getInstance().get("https://backend.example/api/carsOrder/selectOrderDetail", map, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(s: String?) {
                progressDialog.dismiss()
                // Gson returns null for a null body, and refresh then returns at once without
                // touching the views.
                orderBean = Gson().fromJson(s, OrderDetailBean::class.java)
                refresh(orderBean)
            }
        })
    }

    /**
     * Progress entries, filled only by updateProgressUI.
     */
    private val orderProgressAdapter: OrderDetailProgressAdapter = OrderDetailProgressAdapter()
    private val orderCostAdapter: OrderDetailPayAdapter = OrderDetailPayAdapter()
    private val orderUnsubcribeAdapter: OrderUnsubscribeAdapter = OrderUnsubscribeAdapter()

    /**
     * 更新数据
     */
    @SuppressLint("SetTextI18n")
    private fun refresh(orderBean: OrderDetailBean?) {
        // Without a parsed order nothing is redrawn.
        orderBean ?: return
        //交易记录
        val carsOrderPayments = orderBean.carsOrderPayments

        // The whole cost block, with its header, dividers and totals, appears only when the order
        // carries a payment list; an empty but non-null list still shows it.
        if (carsOrderPayments != null) {
            findViewById<LinearLayout>(R.id.costTitlell).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.costRecycler).visibility = View.VISIBLE
            findViewById<View>(R.id.divider1).visibility = View.VISIBLE
            findViewById<View>(R.id.divider2).visibility = View.VISIBLE

            findViewById<TextView>(R.id.receivedTotalTv).text = orderBean.receivedTotal
            findViewById<TextView>(R.id.uncollectedTotalTv).text = orderBean.uncollectedTotal
            orderCostAdapter.setNewData(carsOrderPayments)
        } else {
            // Hiding the header and both dividers together keeps the section from leaving stray
            // lines.
            findViewById<RecyclerView>(R.id.costRecycler).visibility = View.GONE
            findViewById<LinearLayout>(R.id.costTitlell).visibility = View.GONE
            findViewById<View>(R.id.divider1).visibility = View.GONE
            findViewById<View>(R.id.divider2).visibility = View.GONE
        }

        //退款信息
        val carOrderUnsubscribeDetails = orderBean.carOrderUnsubscribeDetails
        // The refund detail is a single object, so it is wrapped in a one-element list for the
        // adapter.
        val underlist = ArrayList<OrderDetailBean.CarOrderUnsubscribeDetailsBean>()
        if (carOrderUnsubscribeDetails != null) {
            findViewById<RelativeLayout>(R.id.rlBackInfo).visibility = View.VISIBLE
            underlist.add(carOrderUnsubscribeDetails)
            orderUnsubcribeAdapter.setNewData(underlist)

        } else {
            findViewById<RelativeLayout>(R.id.rlBackInfo).visibility = View.GONE
        }
        // These statuses are labelled deal ("成交") and unsubscribed ("退订") in the code; abandoning
        // is no longer offered for them.
        if (orderBean.orderStatus == "1" || orderBean.orderStatus == "3") {
            //成交或退订
            findViewById<CheckedTextView>(R.id.backTv).visibility = View.GONE
        }

        //弹框
        if (orderBean.orderStatus == "4" || orderBean.orderStatus == "2") {
            // The bubble menu is reachable only for status "4" (abandoned) and status "2"
            // (unpaid).
            findViewById<TitleBar>(R.id.titleBar).setMoreVisible(true)
        } else {
            findViewById<TitleBar>(R.id.titleBar).setMoreVisible(false)
        }
        // Rebuilds the abandon-and-delete menu, because an earlier load with status "4" may have
        // replaced it with the single restore entry.
        if (orderBean.orderStatus == "2") {
            strArray.clear()
            strArray.add("弃单")
            strArray.add("删除")
            iconArray.clear()
            iconArray.add(R.drawable.ic_giveup)
            iconArray.add(R.drawable.ic_delet_blue)
            initBubbleDialog()
        }
        // An abandoned order shows no tabs and no cost, progress or refund lists.
        if (orderBean.orderStatus == "4") {
            findViewById<RadioGroup>(R.id.groupView).visibility = View.GONE
            findViewById<View>(R.id.divider).visibility = View.GONE
            findViewById<RecyclerView>(R.id.unsubscribeRecycler).visibility = View.GONE
            findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.GONE
            findViewById<RecyclerView>(R.id.costRecycler).visibility = View.GONE
            findViewById<LinearLayout>(R.id.costTitlell).visibility = View.GONE
            findViewById<View>(R.id.divider1).visibility = View.GONE
            findViewById<View>(R.id.divider2).visibility = View.GONE

            // With one entry, onClick's size check sends the only choice to restoreOrder.
            strArray.clear()
            strArray.add("撤回")
            iconArray.clear()
            iconArray.add(R.drawable.ic_restore)
            initBubbleDialog()
        } else {
            findViewById<RadioGroup>(R.id.groupView).visibility = View.VISIBLE
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.unsubscribeRecycler).visibility = View.VISIBLE
        }
        // Unpaid and abandoned orders have no transaction record, so the progress list stays
        // hidden and no tab handlers are set.
        if (orderBean.orderStatus == "2" || orderBean.orderStatus == "4") {
            //未缴费时没有成交记录，成交记录为空//或弃单
            findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.GONE
        } else {
            // Clicking the cost tab hides the progress views, then redraws from the cached order
            // through refresh without a network call.
            ClickUtil.click(findViewById<RadioButton>(R.id.costAndpayView)) {
                //交易信息
                findViewById<RadioButton>(R.id.costAndpayView).isChecked = true
                if (findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.GONE
                }
                findViewById<TextView>(R.id.addDealRecordView).visibility = View.GONE
                // This recursive refresh also registers these tab handlers again.
                refresh(orderBean)
            }
            // The progress tab loads its data fresh on every click, then hides the cost and refund
            // sections.
            ClickUtil.click(findViewById<RadioButton>(R.id.dealProgressView)) {
                //交易进度
                findViewById<RadioButton>(R.id.costAndpayView).isChecked = false
                findViewById<RadioButton>(R.id.dealProgressView).isChecked = true
                // The request is asynchronous; updateProgressUI shows or hides the progress list
                // once the response arrives.
                requestProgressData()
                if (findViewById<RecyclerView>(R.id.costRecycler).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.costRecycler).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.costTitlell).visibility = View.GONE
                    findViewById<View>(R.id.divider1).visibility = View.GONE
                    findViewById<View>(R.id.divider2).visibility = View.GONE
                }
                if (findViewById<RelativeLayout>(R.id.rlBackInfo).visibility == View.VISIBLE) {
                    findViewById<RelativeLayout>(R.id.rlBackInfo).visibility = View.GONE
                }
                findViewById<TextView>(R.id.addDealRecordView).visibility = View.VISIBLE


                // The add-record button only works when StaticUtil.USER_ID is 0, the same
                // condition that enables abandoning in onCreate; otherwise it is hidden again
                // right after being shown.
                if (StaticUtil.USER_ID == 0) {
                    ClickUtil.click(findViewById<TextView>(R.id.addDealRecordView)) {
                        AddProgressActivity.start(this, orderNumber, orderName)
                    }
                } else {
                    findViewById<TextView>(R.id.addDealRecordView).visibility = View.GONE
                }
            }
        }
        // Stored for the add-record launch above, whose handler reads the field at click time.
        orderName = orderBean.orderName

        val carsOrderCommodityInformation = orderBean.carsOrderCommodityInformation
        if (carsOrderCommodityInformation != null) {
            findViewById<TextView>(R.id.truckNameTv).let {
                //主卡车
                if (carsOrderCommodityInformation.name.isNullOrBlank()) {
                    // A blank name hides this line instead of showing the bare prefix.
                    it.visibility = View.GONE
                } else {
                    it.text = "主：" + carsOrderCommodityInformation.name
                }
            }

            findViewById<TextView>(R.id.normalOrderNameTv).let {
                //挂车
                if (carsOrderCommodityInformation.trailerName.isNullOrBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.text = "挂：" + carsOrderCommodityInformation.trailerName
                }
            }

            //主挂//付款方式
            val carTypeStr = carsOrderCommodityInformation.vehicleCategory
            val payMethod = carsOrderCommodityInformation.mode
            // Combines the category code and the payment mode; for example category "3" and mode
            // "1" give "主挂一体,全款". Any unknown category gives "其他", and any mode other than "1" is
            // shown as "贷款".
            findViewById<TextView>(R.id.methodTv).text =
                (when (carTypeStr) {
                    "1" -> "主车"
                    "2" -> "挂车"
                    "3" -> "主挂一体"
                    else -> "其他"
                }) + "," + (if (payMethod == "1") "全款" else "贷款")

            // Opens the vehicle's quotation detail using the commodity id; this handler is only
            // set when commodity information exists.
            ClickUtil.click(findViewById<RelativeLayout>(R.id.commodityyDetailView)) {
                //车辆详情
                QuotationDetailActivity.start(this, carsOrderCommodityInformation.id)
            }
        }

        //基本信息
        //订单ID
        findViewById<TextView>(R.id.orderNumberTv).text = "订单ID: " + orderBean.orderNumber
        //生成时间
        val createTime = orderBean.createTime
        // Null and empty are both shown as "暂无数据" (no data) rather than left blank.
        if (!createTime.isNullOrEmpty()) {
            findViewById<TextView>(R.id.createTimeTv).text = "生成时间: " + createTime
        } else {
            findViewById<TextView>(R.id.createTimeTv).text = "生成时间:暂无数据"
        }

        ClickUtil.click(findViewById<TextView>(R.id.copyOrderNumberTv)) {
            ToastUtil.show("复制成功")
            PhoneUtil.copy(this, orderBean.orderNumber)
        }

        //下单时间 成交//退订
        var dealTime = orderBean.statusTime
        // The same status time is reused below under a different label for each status, with "无"
        // (none) when it is missing.
        if (dealTime.isNullOrEmpty()) {
            dealTime = "无"
        }
        // Picks the time label and status text by status; an unlisted status leaves both views as
        // they were.
        when (orderBean.orderStatus) {
            "1" -> {
                //成交
                findViewById<TextView>(R.id.orderStatusTimeTv).text = "成交时间: $dealTime"
                findViewById<TextView>(R.id.orderStatusDesc1).text = "成交"
            }

            "2" -> {
                //未缴费
                findViewById<TextView>(R.id.orderStatusTimeTv).text = "缴费期限: $dealTime"
                findViewById<TextView>(R.id.orderStatusDesc1).text = "未缴费"
            }

            "3" -> {
                //退订
                findViewById<TextView>(R.id.orderStatusTimeTv).text = "退订时间: $dealTime"
                findViewById<TextView>(R.id.orderStatusDesc1).text = "退订"
            }

            "4" -> {
                //弃单
                findViewById<TextView>(R.id.orderStatusTimeTv).text = "弃单时间: $dealTime"
                findViewById<TextView>(R.id.orderStatusDesc1).text = "弃单"
            }

            "5" -> {
                //退订审批中
                findViewById<TextView>(R.id.orderStatusTimeTv).text = "成交时间: $dealTime"
                // For status "5" (unsubscribe pending approval) the time is still labelled as the
                // deal time.
                findViewById<TextView>(R.id.orderStatusDesc1).text = "退订审批中"
            }
        }

        //电话
        val carsOrderCustomerInformation = orderBean.carsOrderCustomerInformation
        // Without customer information the phone and name views and their click handlers are left
        // untouched.
        if (carsOrderCustomerInformation != null) {
            var customerInfo = carsOrderCustomerInformation.phone
            customerInfo += "\n"
            customerInfo += carsOrderCustomerInformation.address

            findViewById<TextView>(R.id.phoneTv).text = carsOrderCustomerInformation.phone
            findViewById<TextView>(R.id.customerInfoDescTv).text = carsOrderCustomerInformation.name

            ClickUtil.click(findViewById<TextView>(R.id.viewCustomerTv)) {
                //查看客户
            }
            ClickUtil.click(findViewById<CheckedTextView>(R.id.dialPhoneTv)) {
                //电话
                PhoneUtil.dial(this, carsOrderCustomerInformation.phone)
            }
        }
    }

    /**
     * 请求接口进度接口
     */
    fun requestProgressData() {
        // Unlike the other requests this one shows no spinner, and the error callback is empty, so
        // a failure leaves the progress list unchanged.
        val httpParams: MutableMap<String?, Any?> = HashMap()
        httpParams["orderNumber"] = orderNumber
        HttpHelper.getInstance().post(
            "https://backend.example/api/schedule/getDetails",
            httpParams,
            object : HttpCallBack() {
                override fun onNext(s: String?) {
                    val orderProgressDetailBean: OrderProgressDetailBean =
                        Gson().fromJson(s, OrderProgressDetailBean::class.java)
                    updateProgressUI(orderProgressDetailBean)
                }

                override fun onErr() {}
            })
    }

    /**
     * 刷新ui
     */
    private fun updateProgressUI(orderProgressDetailBean: OrderProgressDetailBean) {
        // Extra entry that is only added when the response has progress items.
        val oderDetailBean: OrderProgressDetailBean.ListBean = OrderProgressDetailBean.ListBean()
        // An empty or missing list hides the progress view entirely; there is no empty-state row.
        if (!orderProgressDetailBean.list.isNullOrEmpty()) {
            findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.VISIBLE
            oderDetailBean.conductTime = orderProgressDetailBean.createTime
            oderDetailBean.conductName = "订单成交"
            oderDetailBean.mailStatus = "4"
            // Appends an "订单成交" (order deal) entry stamped with the response's createTime, so a
            // response with two items yields three rows with this one last.
            orderProgressDetailBean.list.add(oderDetailBean)
            orderProgressAdapter.setNewData(orderProgressDetailBean.list)
        } else {
            // Hides the list so stale rows from an earlier load are not shown.
            findViewById<RecyclerView>(R.id.paymentInfoRecycler).visibility = View.GONE
        }
    }

    companion object {
        private const val ORDER_NUMBER = "orderNumber"

        /**
         * Builds the only intent shape onCreate accepts: the order number stored under
         * ORDER_NUMBER.
         */
        fun start(context: Context, orderNumber: String) {
            val intent = Intent(context, OrderDetailActivity::class.java)
            // CLEAR_TOP removes any activities above an existing instance of this screen in the
            // task.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // NEW_TASK is added to CLEAR_TOP so the screen can also be started from a context that
            // is not an Activity.
            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(ORDER_NUMBER, orderNumber)
            context.startActivity(intent)
        }
    }
}
