/*
 * Shows one business order's fee detail screen and lets the user share it, text the vehicle owner,
 * delete, cancel, restore, void or edit it. Each onStart calls quaryData, which fetches the order
 * and hands it to updateUI. updateUI fills every section from that bean, then calls
 * updateButtonState to rebind the action buttons. Status codes arrive as numeric strings and are
 * used as indexes into the label and colour arrays; index 0 of each array is only a placeholder.
 * The order id is read again from the "id" extra before each request, and successful cancel or
 * restore calls refetch the order.
 */
package com.eldabex.kachebaoboos.ui.work.other.todobusiness.feeconfirm

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpRequest
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.adapter.EOrderDetailAdapter
import com.eldabex.kachebaoboos.adapter.UnsubscribeExamineAdapter
import com.eldabex.kachebaoboos.base.ListBaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.bean.OrderBusinessBean
import com.eldabex.kachebaoboos.bean.ShareOrderMgsBean
import com.eldabex.kachebaoboos.bean.ShareQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.TruckManageDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.itemview.ItemFeeInsuranceView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.AddBusinessOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.EorderDetailDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.GiveUpOrderAcitivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ItemHasPayView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail.ItemOrderPayView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.ECustomerConfirmActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditCostActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit.EditPayActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.WxShareUtils
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.TitleBar
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout

/**
 * Rows for the list base class come from requestData, which fills the order-processing list only
 * for orders whose orderState is "5".
 */
class FeeConfirmDetailActivity: ListBaseActivity<OrderBusinessBean.DetailBean>() {
    private var codDialog: BubbleDialog? =null
    private var orderId=0
    private val ID= "id"
    private val PAYSTATE= "payState"
    /**
     * Starts false, so requestData sends nothing until updateUI has seen orderState 5 and sets
     * this flag.
     */
    private var isNeedRequstData=false

    /**
     * Inflated in initView from R.layout.bubblelayout and used as the frame of the more-menu
     * bubble.
     */
    private var mBubbleLayout: BubbleLayout? = null

    private val examineAdapter = UnsubscribeExamineAdapter()
    private val orderDetailAdapter = EOrderDetailAdapter()

    /**
     * Filled by updateUI from the bean's name and nameOther so the edit button can pass the
     * current cost names to EditCostActivity.
     */
    private var mainCostName = ""
    private var normalCostName = ""

    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, FeeConfirmDetailActivity::class.java)
            // The key "id" must match ID, which every request method uses to read the order id
            // back.
            intent.putExtra("id", id)
            //重复栈顶打开
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // NEW_TASK lets the caller pass a non-activity context; CLEAR_TOP brings back an
            // existing instance that is already in the stack instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Holds the last parsed response from quaryData, and the add-pay-plan button passes it to
     * EditPayActivity.
     */
    private var saveQuotationBean = EQuotationDetailBean()

    /**
     * Indexed by orderState codes 1 to 5, and also by quotationState as a first label; "5" is the
     * only state that loads the processing list and the received-payment rows.
     */
    private val orderStateType = arrayOf("", "待确认", "订单待审批", "已取消", "订单已驳回", "已确认")
    /**
     * Holds the same indexes as orderStateType, so each state code picks its text and colour from
     * the same position.
     */
    private val stateColors = arrayListOf(0, Color.parseColor("#FFA400"), Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"), Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"))
    /**
     * Indexed by isDelete codes 1 to 4; code 1 maps to an empty label and a colour of 0.
     */
    private val deleteTypes = arrayOf("", "", "作废待审批", "已作废", "作废已驳回")
    private val deleteColors = arrayListOf(0, 0, Color.parseColor("#FFA400"), Color.parseColor("#F73D3D"), Color.parseColor("#F73D3D"))
    /**
     * Indexed by payState codes 1 to 3, with colours from payColors at the same index.
     */
    private val payTypes = arrayOf("", "未缴费", "费用已结清", "未结清")
    private val payColors = arrayListOf(0, Color.parseColor("#F73D3D"), Color.parseColor("#2DC888"), Color.parseColor("#FFA400"))
    /**
     * Indexed by vehicleCategory codes; updateUI only reads indexes 1 to 4, and index 1 gives an
     * empty label.
     */
    private val vehicleCategory = arrayOf("", "", "挂车", "主挂一体", "主车")

    /**
     * Loads the order-processing list, using num and page from the base class as page size and
     * page number.
     */
    override fun requestData() {
        // The flag is only set by updateUI when orderState is 5, so a call made before then does
        // nothing.
        if (!isNeedRequstData) return
        val params = HashMap<String, Any>()
        orderId = intent.getIntExtra("id",0)
        params["pageSize"] = num
        params["pageNum"] = page
        params["id"] = orderId
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/selectBusinessOrderProcessingPageList", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val orderDetailBean = Gson().fromJson(result, OrderBusinessBean::class.java)
                // An empty list hides the section just like a failed response does, so no empty
                // header is shown.
                if (orderDetailBean.isSuccess && !orderDetailBean.businessOrderProcessingPageListData.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.orderProcessingll).visibility = View.VISIBLE
                    orderDetailAdapter.setNewData(orderDetailBean.businessOrderProcessingPageListData)
                } else {
                    findViewById<LinearLayout>(R.id.orderProcessingll).visibility = View.GONE
                }
            }

        })
    }

    /**
     * Called from onCreate after iconArray is filled, because the bubble dialog is built here from
     * strArray and iconArray.
     */
    override fun initView() {
        orderId = intent.getIntExtra(ID, 0)

        findViewById<RecyclerView>(R.id.exmaineRecycler).adapter = examineAdapter

        findViewById<RecyclerView>(R.id.orderProcessingRecycler).adapter = orderDetailAdapter
        // Tapping a processing entry opens that entry's own detail screen by its id, not the id of
        // this order.
        orderDetailAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OrderBusinessBean.DetailBean
            EorderDetailDetailActivity.start(this, item.id)
        }

        val view = LayoutInflater.from(this).inflate(R.layout.bubblelayout, null)
        mBubbleLayout = view as BubbleLayout

        // The menu bubble is anchored under the title bar's moreTv and opens downward; it is only
        // shown by the more-click handler that updateButtonState binds.
        codDialog = CustomBubbleDialog(this, strArray, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(findViewById<TitleBar>(R.id.titleBar).findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            @SuppressLint("SetTextI18n")
            override fun onClick(str: String) {
                // The menu reports the tapped label, so each branch matches it against strArray by
                // text: entry 0 shares, entry 1 sends an SMS, entry 2 deletes.
                if (str == strArray[0]) {
                    quaryQuotationShareUrl()

                } else if (str == strArray[1]) {
                    // The dialog's answer becomes the isSpecificCosts code: "1" includes each cost
                    // item in the message and "2" leaves them out.
                    ListDialogUtil.show(this@FeeConfirmDetailActivity, "发送内容是否包含每项费用收费项目？", "", "包含", "不包含") { bool ->
                        if (bool) {
                            quaryQuotationShareMessage("1")
                        } else {
                            quaryQuotationShareMessage("2")
                        }
                    }

                } else if (str == strArray[2]) { //删除
                    // Deletion only runs after the user confirms, and it uses the orderId read by
                    // the last request or by initView.
                    ListDialogUtil.show(this@FeeConfirmDetailActivity, "确定删除此订单？", "", "确定", "取消") {
                        if (it) {
                            deleteCustome(orderId)
                        }
                    }


                }
                // Runs after every branch, so the bubble closes before any confirm dialog or
                // network reply.
                codDialog!!.dismiss()
            }
        })
    }

    /**
     * Refetches on every onStart, so returning from the edit, pay, confirm or void screens shows
     * fresh data without result callbacks.
     */
    override fun onStart() {
        super.onStart()
        quaryData()
    }

    /**
     * Asks the server for the owner's phone number and a ready-made message, then opens the SMS
     * app with them.
     */
    private fun quaryQuotationShareMessage(isSpecificCosts: String) {
        val params = HashMap<String, Any>()
        params.put("id", orderId)
        params.put("isSpecificCosts", isSpecificCosts)
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/remindVehicleOwner", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val shareOrderMgsBean = Gson().fromJson(result, ShareOrderMgsBean::class.java)
                // Nothing happens unless the call succeeds and both phone and content are
                // non-blank, so the user is never sent to an empty SMS screen.
                if (shareOrderMgsBean.isSuccess && !shareOrderMgsBean.phone.isNullOrBlank() && !shareOrderMgsBean.shortMessageContent.isNullOrBlank()) {
                    sendSMS(shareOrderMgsBean.phone, shareOrderMgsBean.shortMessageContent)
                }
            }

        })
    }

    /**
     * These four fields hold the last share response; pic is stored, but the share thumbnail is
     * decoded from a local resource.
     */
    private var shareQuotationDetailURL= ""
    private var titleName= ""
    private var titleContent= ""
    private var pic= ""
    /**
     * Gets the share link, title and description from the server and passes them to the WeChat
     * web-page share.
     */
    private fun quaryQuotationShareUrl() {
        val params = HashMap<String, Any>()
        params.put("id", orderId)
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/shareBusinessOrder", params, object : HttpCallBack() {
            override fun onErr() {
            }
            override fun onNext(result: String?) {
                val shareQuotationBean = Gson().fromJson(result, ShareQuotationBean::class.java)
                // A failed response is ignored silently and the stored share fields keep their
                // earlier values.
                if (shareQuotationBean.success) {
                    shareQuotationDetailURL = shareQuotationBean.url
                    titleContent = shareQuotationBean.desc
                    titleName = shareQuotationBean.title
                    pic = shareQuotationBean.pic
                    // ActivityNotFoundException is caught here so the user sees the install-WeChat
                    // toast instead of a crash.
                    try {
                        val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.car_ee)
                        WxShareUtils.shareWeb(this@FeeConfirmDetailActivity, getString(R.string.wxappId), shareQuotationDetailURL, titleName, titleContent, bitmap)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
                    }

                }
            }
        })
    }

    private var strArray = arrayListOf<String>("微信分享", "短信发送", "删除")
    private var iconArray = ArrayList<Int>()

    /**
     * The content view must be set and the icons added before initView, which builds the menu
     * bubble from them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feeconfirm_detail)
        // The icons are added in the same order as strArray so that each menu label gets its own
        // icon.
        iconArray.add(R.drawable.ic_share_chat)
        iconArray.add(R.drawable.ic_share_message)
        iconArray.add(R.drawable.ic_delet_blue)
        initView()
    }

    /**
     * Fetches the order detail with GET and redraws the whole screen through updateUI.
     */
    private fun quaryData() {
        val params = HashMap<String, Any>()
        orderId = intent.getIntExtra(ID, 0)
        params[ID] = orderId

        HttpRequest.getInstance().get("https://api.host.example/api/businessOrder/selectBusinessOrderVehicle", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                // The field is replaced before the success check, so a failed reply is still what
                // EditPayActivity gets next time, even though the screen is not redrawn.
                saveQuotationBean = Gson().fromJson(result, EQuotationDetailBean::class.java)
                if (saveQuotationBean.isSuccess) {
                    updateUI(saveQuotationBean)
                }
            }

        })
    }

    /**
     * Restores the order, then refetches it on success so the status labels and button rows
     * update.
     */
    private fun restoreOrder() {
        val params = HashMap<String, Any>()
        orderId = intent.getIntExtra(ID, 0)
        params[ID] = orderId
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/recoveryBusinessOrder", params, object : HttpCallBack() {
            override fun onErr() {

            }

            // On success the toast shows and quaryData redraws the screen; on failure the screen
            // stays as it was.
            override fun onNext(result: String?) {
                val baseBean = Gson().fromJson(result, BaseBean::class.java)
                if (baseBean.isSuccess) {
                    ToastUtil.show("恢复订单成功")
                    quaryData()
                } else {
                    ToastUtil.show("恢复订单失败")
                }
            }

        })
    }

    /**
     * 取消订单
     */
    fun cancelOrder(){
        // Public cancel request that is run only after the confirm dialog in updateButtonState,
        // and it refetches the order on success.
        val params = HashMap<String, Any>()
        orderId = intent.getIntExtra(ID, 0)
        params[ID] = orderId
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/cancelBusinessOrde", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("取消成功")
                   quaryData()
                } else {
                    ToastUtil.show("取消失败")
                }
            }

        })
    }

    /**
     * Runs at the end of every updateUI, so the click handlers are bound again with each fetched
     * order.
     */
    private fun updateButtonState(detailBean:EQuotationDetailBean) {
        ClickUtil.click(findViewById<TextView>(R.id.restoreOrderTv)) {
            //恢复订单
            restoreOrder()
        }

        // The more-menu only becomes reachable after the first successful fetch, because this
        // handler is bound only here.
        findViewById<TitleBar>(R.id.titleBar).moreClick {
            codDialog!!.show()
        }

        //生成订单
        ClickUtil.click(findViewById<TextView>(R.id.handleOrderTv)) {
            AddBusinessOrderActivity.start(this, orderId)
        }

        //作废
        ClickUtil.click(findViewById<TextView>(R.id.giveupStep)) {
            ListDialogUtil.show(this, "是否作废订单？", "", "确定", "取消") {
                if (it) {
                    GiveUpOrderAcitivity.start(this, orderId)
                }
            }
        }

        /**
         * 只有待确认才能编辑和添加支付计划
         */
        if(detailBean.orderState=="1"){
            //编辑
            ClickUtil.click(findViewById<TextView>(R.id.editTv)) {
                EditCostActivity.start(this, orderId, mainCostName, normalCostName)
            }
            //添加支付计划
            ClickUtil.click(findViewById<TextView>(R.id.addPayPlanTv)) {
                EditPayActivity.start(this, saveQuotationBean)
            }
            // Edit and add-pay-plan are shown and bound only for orderState "1"; for other states
            // they are hidden, but a handler bound on an earlier refresh stays attached.
            findViewById<TextView>(R.id.editTv).visibility=View.VISIBLE
            findViewById<TextView>(R.id.addPayPlanTv).visibility=View.VISIBLE
        }else{
            findViewById<TextView>(R.id.editTv).visibility=View.GONE
            findViewById<TextView>(R.id.addPayPlanTv).visibility=View.GONE
        }

        // Cancel asks for confirmation first, and cancelOrder refetches the order when it
        // succeeds.
        ClickUtil.click(findViewById<TextView>(R.id.cancelStepTv)) {
            ListDialogUtil.show(this, "是否取消订单？", "", "确定", "取消") {
                if (it) {
                    cancelOrder()
                }
            }
        }

        // Customer confirmation happens on its own screen; onStart refetches when the user comes
        // back.
        ClickUtil.click(findViewById<TextView>(R.id.commitTv)) {
            ECustomerConfirmActivity.start(this, orderId)
        }
    }

    /**
     * Draws every section from one detail bean. Later blocks can override the visibility set by
     * earlier ones, so the order of the blocks matters.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUI(it: EQuotationDetailBean) {
        // Kept so that the edit button can pass the names shown here.
        mainCostName = it.name
        normalCostName = it.nameOther

        // The lambda names its own parameter _, so it refers to the outer bean's truckId.
        ClickUtil.click(findViewById<TextView>(R.id.viewDetailTv)) { _ ->
            TruckManageDetailActivity.start(this, it.truckId)
        }

        //司机名称
        if (!it.driverName.isNullOrBlank()) {
            findViewById<TextView>(R.id.driverNameTv).text = "${it.driverName}"
        } else {
            findViewById<TextView>(R.id.driverNameTv).text = "暂无"
        }

        //车辆
        when(it.vehicleCategory){
            "1","4"->{
                // Categories "1" and "4" show the main plate and "2" shows the trailer plate; "3"
                // shows both, as main then trailer. Any other code leaves the plate text
                // unchanged.
                if(it.plateNumber.isNullOrEmpty()){
                    findViewById<TextView>(R.id.truckInfoTv).text ="暂无车牌号"
                }else{
                    findViewById<TextView>(R.id.truckInfoTv).text ="${it.plateNumber}"
                }
            }
            "2"->{
                if (it.plateNumberGua.isNullOrEmpty()){
                    findViewById<TextView>(R.id.truckInfoTv).text ="暂无车牌号"
                }else{
                    findViewById<TextView>(R.id.truckInfoTv).text ="${it.plateNumberGua}"
                }
            }
            "3"->{
                // For category "3" the placeholder is written into the bean, so a missing plate
                // shows as placeholder text on one side of the " | ".
                if (it.plateNumberGua.isNullOrEmpty()){
                    it.plateNumberGua ="暂无车牌号"
                }
                if (it.plateNumber.isNullOrEmpty()){
                    it.plateNumber ="暂无车牌号"
                }
                findViewById<TextView>(R.id.truckInfoTv).text ="${it.plateNumber} | ${it.plateNumberGua}"
            }
        }


        //费用名称
        findViewById<TextView>(R.id.feeTitleNameTv).text = "${it.name}"

        // The second cost name line is hidden when it is empty, instead of showing a blank line.
        if (!it.nameOther.isNullOrEmpty()) {
            findViewById<TextView>(R.id.feeNameTv).text = "${it.nameOther}"
            findViewById<TextView>(R.id.feeNameTv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.feeNameTv).visibility = View.GONE
        }

        // Two trailing spaces are added to the creation time, as it is shown.
        findViewById<TextView>(R.id.payTimeTv).text = it.createTime +"  "
        // Only codes 1 to 4 get a label; for example "3" gives vehicleCategory[3], while "1" gives
        // its empty label.
        if (!it.vehicleCategory.isNullOrEmpty() && it.vehicleCategory.toInt() > 0 && it.vehicleCategory.toInt() < 5) {
            findViewById<TextView>(R.id.mainNormalTv).text = "${vehicleCategory[it.vehicleCategory.toInt()]}"
        }

        //订单状态
        findViewById<TextView>(R.id.orderStateTV).text = "${orderStateType[it.quotationState]}"
        // orderStateTV was just set from quotationState. A non-blank orderState from 1 to 5
        // replaces that text and sets the colour, so for "4" the text is orderStateType[4] and the
        // colour is stateColors[4].
        if(!it.orderState.isNullOrBlank()){
            var type=it.orderState.toInt()
            if ( type> 0 && type< 6) {
                findViewById<TextView>(R.id.orderStateTV).text = "${orderStateType[type]}"
                findViewById<TextView>(R.id.orderStateTV).setTextColor(stateColors[type])
            }
            // State 1 shows the post row, 2 and 4 hide all three rows, and 3 shows only the
            // restore row. The block after the fee list can change these rows again.
            if(type==1){
                findViewById<LinearLayout>(R.id.postll).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.hasOrderll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.restorell).visibility=View.GONE
            }
            if(type==2||type==4){
                findViewById<LinearLayout>(R.id.postll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.hasOrderll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.restorell).visibility=View.GONE
            }
            if(type==3){
                findViewById<LinearLayout>(R.id.postll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.hasOrderll).visibility=View.GONE
                findViewById<LinearLayout>(R.id.restorell).visibility=View.VISIBLE
            }
            // Only state 5 turns on the flag and loads the processing list; for any other state
            // the section is hidden.
            if (type == 5) {
                isNeedRequstData=true
                requestData()
            } else {
                findViewById<LinearLayout>(R.id.orderProcessingll).visibility = View.GONE
            }
        }

        //删除状态
        if(!it.isDelete.isNullOrBlank()){
            var type=it.isDelete.toInt()
            // Codes 1 to 4 set the delete label and colour; this block only ever hides isDeleteTV
            // and never makes it visible again.
            if (type > 0 && type < 5) {
                findViewById<TextView>(R.id.isDeleteTV).text = "${deleteTypes[type]}"
                findViewById<TextView>(R.id.isDeleteTV).setTextColor(deleteColors[type])
                // Code 3 hides the order-state label, so only the delete label is left.
                if(type==3){
                    findViewById<TextView>(R.id.orderStateTV).visibility=View.GONE
                }
            }
        }else{
            findViewById<TextView>(R.id.isDeleteTV).visibility=View.GONE
        }
        //缴费状态
        if(!it.payState.isNullOrBlank()){
            var type=it.payState.toInt()

            // Codes 1 to 3 set the pay label and colour, and any other number leaves it unchanged.
            if (type > 0 && type < 4) {
                findViewById<TextView>(R.id.payStateTV).text = "${payTypes[type]}"
                findViewById<TextView>(R.id.payStateTV).setTextColor(payColors[type])
            }
            // The pay label is hidden for orderState 1, 2 or 3, or when isDelete is 3, even if a
            // valid payState arrived.
            if(it.orderState=="1"||it.orderState=="2"||it.orderState=="3"||it.isDelete=="3"){
                findViewById<TextView>(R.id.payStateTV).visibility=View.GONE
            }
        }else{
            findViewById<TextView>(R.id.payStateTV).visibility=View.GONE
        }

        // The receivable and discount amounts get text prefixes, and the total amount is shown as
        // is.
        findViewById<TextView>(R.id.realtotalPriceTv).text = "应收金额：${it.realAmount}"
        findViewById<TextView>(R.id.totalPriceTv).text = it.amount
        findViewById<TextView>(R.id.reducedPriceTv).text = "优惠金额：${it.preferentialAmount}"
        //投保金额

        var hasPayNum=0
        // Counts the fee items whose isBusinessProcessing is "2" into hasPayNum; the block after
        // the fee list uses that count to choose the buttons.
        if (!it.feeDetailes.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.mainInsurancell).visibility = View.VISIBLE
            // The old rows are removed first, because updateUI runs on every refetch and would
            // otherwise add the rows twice.
            if(findViewById<LinearLayout>(R.id.mainInsurancell).childCount!=0){
                findViewById<LinearLayout>(R.id.mainInsurancell).removeAllViews()
            }
            it.feeDetailes.forEach {
                // Only items whose checked is "0" are shown or counted; inside this loop it refers
                // to the fee item, not the order bean.
                if (it.checked == "0") {
                    val view = ItemFeeInsuranceView(this)
                    if(it.isBusinessProcessing=="2"){
                        hasPayNum++
                    }
                    view.setCostData(it)
                    findViewById<LinearLayout>(R.id.mainInsurancell).addView(view)
                }
            }
            // Here it is the order bean again; when isDeductible is "0" an extra row is added
            // using the noDeductibleAmount.
            if ("0" == it.isDeductible) {
                val view = ItemFeeInsuranceView(this)
                val costData = AddQuotationBean.InsuranceDetailsBean()
                costData.name = "不计免赔"
                costData.amount = it.noDeductibleAmount
                view.setCostData(costData)
                findViewById<LinearLayout>(R.id.mainInsurancell).addView(view)
            }
        } else {
            findViewById<LinearLayout>(R.id.mainInsurancell).visibility = View.GONE
        }

        // Both first branches need orderState "5" and isDelete "1" or "4"; they differ only in
        // that handleOrderTv is hidden when no counted fee has isBusinessProcessing "2".
        if (hasPayNum>0&& it.orderState == "5" && (it.isDelete == "1" || it.isDelete == "4")) {//未作废&&已生成订单
            findViewById<LinearLayout>(R.id.postll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.hasOrderll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.restorell).visibility = View.GONE
        } else if ( it.orderState == "5" && (it.isDelete == "1" || it.isDelete == "4")) {//未作废&&已生成订单 已缴费不显示按钮
            findViewById<LinearLayout>(R.id.postll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.hasOrderll).visibility = View.VISIBLE
            findViewById<TextView>(R.id.handleOrderTv).visibility = View.GONE
            findViewById<LinearLayout>(R.id.restorell).visibility = View.GONE
        } else if (it.isDelete == "1") {
        } else {
            // isDelete "1" with orderState other than 5 keeps the rows set earlier; any other case
            // hides all three, for example orderState "3" with isDelete "3" also hides the restore
            // row.
            findViewById<LinearLayout>(R.id.postll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.hasOrderll).visibility = View.GONE
            findViewById<LinearLayout>(R.id.restorell).visibility = View.GONE
        }

        //缴费计划
        if (findViewById<LinearLayout>(R.id.payPlanContainer).childCount != 0) {
            // Cleared on every redraw so that old plan rows never build up across refetches.
            findViewById<LinearLayout>(R.id.payPlanContainer).removeAllViews()
        }

        // State 5 lists the fee-order records as received-payment rows; any other state lists the
        // planned pay details.
        if(it.orderState=="5"){
            if(!it.businessOrderFeeOrderInformations.isNullOrEmpty()){
                if (findViewById<LinearLayout>(R.id.payPlanContainer).childCount != 0) {
                    findViewById<LinearLayout>(R.id.payPlanContainer).removeAllViews()
                }
                it.businessOrderFeeOrderInformations.forEachIndexed { index, payDetailBean ->
                    val appendView1 = ItemHasPayView(0,this)
                    // Every received-payment row is built with 0 as its first argument, while plan
                    // rows get index + 1.
                    appendView1.setData(payDetailBean)
                    findViewById<LinearLayout>(R.id.payPlanContainer).addView(appendView1)
                }
            }
        }else {
            if (!it.payDetailes.isNullOrEmpty()) {
                if (findViewById<LinearLayout>(R.id.payPlanContainer).childCount != 0) {
                    findViewById<LinearLayout>(R.id.payPlanContainer).removeAllViews()
                }
                it.payDetailes.forEachIndexed { index, payDetailBean ->
                    val appendView = ItemOrderPayView(index + 1,this)
                    // Plan rows get 1-based numbers, so the first entry is 1.
                    appendView.setData(payDetailBean)
                    findViewById<LinearLayout>(R.id.payPlanContainer).addView(appendView)
                    // With only one plan entry its period label is made INVISIBLE, which keeps its
                    // space in the layout.
                    if(it.payDetailes.size==1){
                        appendView.findViewById<TextView>(R.id.periodTv).visibility=View.INVISIBLE
                    }
                }
            }
        }

        // A new adapter is created on each redraw, which replaces any photos shown before.
        val pictureAdapter = BasePictureAdapter()
        findViewById<RecyclerView>(R.id.recycler).adapter = pictureAdapter
        if (!it.photos.isNullOrEmpty()) {
            pictureAdapter.setNewData(it.photos)
            findViewById<LinearLayout>(R.id.customerView).visibility = View.VISIBLE
            findViewById<TextView>(R.id.customerTitleTv).text = "客户凭证"
        } else {
            findViewById<LinearLayout>(R.id.customerView).visibility = View.GONE
        }

        // The cancel-reason row is only hidden here and never shown again, so a later fetch with
        // remarks relies on the row not having been hidden before.
        if(!it.deleteRemarks.isNullOrBlank()){
            findViewById<TextView>(R.id.cancelResonTv).text="${it.deleteRemarks}"
        }else{
            findViewById<LinearLayout>(R.id.cancelll).visibility=View.GONE
        }


        // When the approval list is empty its title row is hidden; the adapter is only updated
        // when there are entries.
        if (!it.orderApprovalInformation.isNullOrEmpty()) {
            examineAdapter.setNewData(it.orderApprovalInformation)
        } else {
            findViewById<LinearLayout>(R.id.titleExaminell).visibility = View.GONE
        }

        // Runs last so that the button handlers see the state of the bean this redraw used.
        updateButtonState(it)
    }

    fun sendSMS(phone: String, msg: String) {
        // ACTION_SENDTO with an smsto: URI opens an SMS app addressed to the phone, and sms_body
        // fills in the message text.
        var intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone"))
        intent.putExtra("sms_body", msg)
        // If no app can handle the intent, the exception is logged and nothing else happens.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 删除订单
     */
    fun deleteCustome(customeId:Int){
        // Deletes the order with the given id and closes the screen when the call succeeds.
        val params = HashMap<String, Any>()
        params["id"] = customeId
        HttpRequest.getInstance().post("https://api.host.example/api/businessOrder/deleteOrder", params, object : HttpCallBack() {
            override fun onErr() {

            }

            override fun onNext(result: String?) {
                val bean = Gson().fromJson(result, BaseBean::class.java)
                if (bean.isSuccess) {
                    ToastUtil.show("删除成功")
                   // finish() runs only after a successful delete, so on failure the user stays on
                   // the screen with a toast.
                   finish()
                } else {
                    ToastUtil.show("删除失败")
                }
            }

        })
    }
}
