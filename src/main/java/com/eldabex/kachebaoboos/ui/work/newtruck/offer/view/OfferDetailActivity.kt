/*
 * Shows one vehicle quotation, or an order's quotation when isOrder is set, and offers share,
 * copy, edit, delete and create-order actions on it. onCreate reads the quotation id and flags
 * from the intent, wires the click handlers and calls getOfferDetail, whose response goes to
 * offerDetailCallback. The four section views (mainInfo, trailerInfo, mainView, trailerView) are
 * public and assigned from outside; their list entries feed the catalog dialog, and picking an
 * entry scrolls back into the matching view. Share, copy and delete post quotationId to an
 * endpoint picked from isNewOffer and customerId. The create-order button does nothing until
 * createOrder has been called with the vehicle details.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.ShareQuotationBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.DepositInformation
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.DepositPaymentDetail
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.LoanRepaymentPlanDetail
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.PaymentDetail
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationsVehicleDetails
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.SaveOffer
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog.OfferCatalogDialog
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.event.OfferRefreshEvent
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.CustomBubbleDialog

import kotlinx.android.synthetic.main.activity_offer_detail.*
import kotlin.properties.Delegates

class OfferDetailActivity : BaseActivity() {
    private val catalogDialog by lazy { OfferCatalogDialog() }
    /**
     * Delegates.notNull throws IllegalStateException if read before onCreate assigns it; a missing
     * extra gives 0.
     */
    internal var quotationId: Int by Delegates.notNull()
    /**
     * Cached screen y of the scroll view; 0 means not yet measured.
     */
    private var nestedScrollViewTop = 0
    internal var customerId = ""
    private var isNewOffer = false
    internal val gson by lazy { Gson() }
    /**
     * Reused by the catalog button, which clears and refills it on each click.
     */
    private val list by lazy { ArrayList<OfferNavBean>() }
    internal val stickyList by lazy { ArrayList<View>() }
    /**
     * Lazy, so it reads the extra from the intent current at first access; onNewIntent does not
     * change it.
     */
    internal val isOrder by lazy { intent.getBooleanExtra("isOrder", false) }

    var mainInfo: OfferInfoView? = null
    var trailerInfo: OfferInfoView? = null
    var mainView: OfferPayInfoView? = null
    var trailerView: OfferPayInfoView? = null

    /**
     * Compared with "2" to pick the label of the first payment-plan catalog heading.
     */
    var paymentMethod = ""
    private var popIsShow = false


    /**
     * Must be assigned before ivMoreOperation is tapped, or its click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var operationDialog: CustomBubbleDialog
    lateinit var array: ArrayList<String>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_detail)
        customerId = Prefrence.customerId
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        isNewOffer = intent.getBooleanExtra("isNewOffer", false)

        if (isOrder) {
            gpBottom.visibility = View.GONE
        }

        tvCatalog.singleClick {
            // The entries are rebuilt on every open, so the list follows the sections currently
            // loaded; popIsShow is set after showing.
            run {
                list.clear()
                list.add(OfferNavBean(0, "购买方式和支付方式"))
                if (mainInfo?.list?.isNotEmpty() == true) {
                    list.add(OfferNavBean(1, "主车报价"))
                    list.addAll(mainInfo!!.list)
                }
                if (trailerInfo?.list?.isNotEmpty() == true) {
                    list.add(OfferNavBean(2, "挂车报价"))
                    list.addAll(trailerInfo!!.list)
                }
                if (mainView?.list?.isNotEmpty() == true) {
                    // Inserting at list.size appends. Example: with paymentMethod "2" the heading
                    // reads "支付方案", otherwise "主车支付方案".
                    list.add(list.size, OfferNavBean(3, if (paymentMethod == "2") "支付方案" else "主车支付方案"))
                    list.addAll(mainView!!.list)
                }
                if (trailerView?.list?.isNotEmpty() == true) {
                    list.add(list.size, OfferNavBean(4, "挂车支付方案"))
                    list.addAll(trailerView!!.list)
                }

            }
            catalogDialog.setData(list)
            catalogDialog.show(supportFragmentManager, "")
            popIsShow = true
        }
        // Routes a picked entry to the section view for its id, which scrolls to the title; a null
        // id falls through every branch.
        catalogDialog.clickListener { i: Int?, title: String ->
            when (i) {
                1 -> mainInfo?.scroll(title)
                2 -> trailerInfo?.scroll(title)
                3 -> mainView?.scroll(title)
                4 -> trailerView?.scroll(title)
            }
        }



        ivMoreOperation.singleClick {
            operationDialog.setClickedView(ivMoreOperation)
            operationDialog.show()
        }
        llShare.singleClick(onClick = shareClickListener(this))

        llCopyOffer.singleClick {
            ClientListActivity.start(
                this,
                quotationId,
                true,
                customerId.isNotEmpty()
            )
        }
        llEditOffer.singleClick {
            OfferActivity.start(this, quotationId, true, true, customerId)
        }

        tvLookCost.singleClick { PurchaseCostActivity.start(this, quotationId, 1) }
        getOfferDetail()
        scrollView.onScrollEnd(scrollEndListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mainView?.removeAllViews()
        mainInfo?.removeAllViews()
        trailerInfo?.removeAllViews()
        trailerView?.removeAllViews()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.d("OfferDetailActivity--->","onNewIntent")
        // Falls back to 0 for a null intent or a missing extra.
        quotationId = intent?.getIntExtra(QUOTATION_ID, 0) ?: 0
        isNewOffer = intent?.getBooleanExtra("isNewOffer", false) ?: false
        // For a quotation that is not new, both the local and the stored customerId are cleared,
        // so later requests go to the vehicleQuotation endpoints.
        if (isNewOffer) {
            customerId = Prefrence.customerId
        } else {
            customerId = ""
            Prefrence.customerId = ""
        }
        getOfferDetail()
    }

    fun scrollByDistance(dy: Int) {
        // Measures only once. If the view's top really is 0, it measures again on every call.
        if (nestedScrollViewTop == 0) {
            val location = IntArray(2)
            scrollView?.getLocationOnScreen(location)
            nestedScrollViewTop = location[1]
        }
        // Turns a screen y into a distance relative to the scroll view. Example: top 200, dy 650
        // gives a scroll of 450.
        val s = dy - nestedScrollViewTop
        scrollView?.fling(s)
        scrollView?.smoothScrollBy(0, s)
    }


    fun update(data: QuotationsVehicleDetails) {
        tvCreateTime.text = "创建时间：" + data.createTime
    }

    private fun getOfferDetail() {

        progressDialog.show()
        // Picks the endpoint. Order mode wins. Otherwise an existing quotation with no customerId
        // uses the vehicleQuotation path, and every other case keeps the customer path.
        var url = "https://app.quotation-service.example/api/customer/getQuotationDetails"
        if (isOrder) {
            url = "https://app.quotation-service.example/api/carsOrder/selectOrderQuotationDetail"
        } else if (!isNewOffer && customerId.isEmpty()) {
            url = "https://app.quotation-service.example/api/vehicleQuotation/getQuotationDetails"
        }
        // Order mode sends the id under the key "quotationId", the other modes under "id".
        HttpClient.getInstance().get(url, mapOf(if (isOrder) "quotationId" to quotationId else "id" to quotationId), offerDetailCallback(this))
    }


    internal fun shareOffer(callBack: (ShareQuotationBean) -> Unit) {
        progressDialog.show()
        // Same rule as getOfferDetail without the order case. Example: isNewOffer false and
        // customerId "" picks the vehicleQuotation path.
        val url = if (!isNewOffer && customerId.isEmpty()) {
            "https://app.quotation-service.example/api/vehicleQuotation/shareQuotation"
        } else "https://app.quotation-service.example/api/customer/shareQuotation"

        HttpClient.getInstance().post(
            url,
            mapOf("id" to quotationId),
            object : HttpCallBack() {
                // Both callbacks dismiss the progress dialog shown above, so it does not stay on
                // screen after an error.
                override fun onErr() = progressDialog.dismiss()
                override fun onNext(s: String?) {
                    progressDialog.dismiss()
                    // The response body is parsed into a ShareQuotationBean and passed to the
                    // caller's callback.
                    val bean = gson.fromJson(s, ShareQuotationBean::class.java)
                    callBack(bean)
                }
            }
        )
    }

    internal fun copyOffer() {
        progressDialog.show()
        // Works out to the same endpoint choice as shareOffer, written as nested conditions.
        val url = if (isNewOffer) {
            "https://app.quotation-service.example/api/customer/copyToQuotation"
        } else {
            if (customerId.isEmpty()) "https://app.quotation-service.example/api/vehicleQuotation/copyToQuotation"
            else "https://app.quotation-service.example/api/customer/copyToQuotation"
        }
        HttpClient.getInstance().post(url, mapOf("quotationId" to quotationId), object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(t: String?) {
                progressDialog.dismiss()
                ToastUtil.show("复制成功")
                val offer = gson.fromJson(t, SaveOffer::class.java)
                // Opens the tips screen for the new quotationId returned by the server, not the
                // one shown here.
                OfferTipsActivity.start(this@OfferDetailActivity, "", offer.quotationId, false, customerId.isNotEmpty())
            }
        })
    }


    internal fun deleteOffer() {
        // Uses the same endpoint rule as shareOffer. No progress dialog is shown, and errors are
        // ignored.
        val url = if (!isNewOffer && customerId.isEmpty()) {
            "https://app.quotation-service.example/api/vehicleQuotation/deleteQuotation"
        } else "https://app.quotation-service.example/api/customer/deleteQuotation"
        HttpClient.getInstance().post(url, mapOf("id" to quotationId), object : HttpCallBack() {
            override fun onErr() {}
            override fun onNext(s: String?) {
                ToastUtil.show("删除成功")
                // Notifies Bus subscribers of OfferRefreshEvent before this screen closes.
                Bus.send(OfferRefreshEvent())
                finish()
            }
        })
    }

    // Asks for confirmation when a payment time lies before today; returns true if the dialog was shown
    private fun show(time: String): Boolean {
        // Compares timestamps of the given date and today's date string, so only dates strictly
        // before today trigger the dialog. The confirm button is the left one; on confirm, the
        // customer confirmation screen opens.
        if (TimeUtils.dateToStamp(time) < TimeUtils.dateToStamp(TimeUtils.getNowStringYMD())) {
            ListDialogUtil.show(this, "支付方案中支付时间早于当前时间，确定生成订单？", "", "确定", "取消") { isLeft ->
                if (isLeft) {
                    CustomerConfirmActivity.start(this@OfferDetailActivity, quotationId, customerId)
                }
            }
            return true
        }
        return false
    }

    fun createOrder(data: ArrayList<QuotationsVehicleDetails>?) {
        // Installs the handler when called, so the button only responds after the details arrive.
        llCreateOrder.singleClick {
            if (data != null) {
                // Checks each vehicle's loan first-payment dates, then its payment dates, then its
                // deposit payment dates. The first past date opens the dialog and ends the click.
                for (i in data) {
                    if (i.loanRepaymentPlanDetails != null) {
                        for (loanRepaymentPlanDetail: LoanRepaymentPlanDetail in i.loanRepaymentPlanDetails!!) {
                            if (show(loanRepaymentPlanDetail.firstTime)) return@singleClick
                        }
                    }
                    if (i.paymentDetails != null) {
                        for (paymentDetail: PaymentDetail in i.paymentDetails!!) {
                            if (show(paymentDetail.arrangePaymentTime)) return@singleClick
                        }
                    }
                    if (i.depositInformations != null) {
                        for (depositInformation: DepositInformation in i.depositInformations!!) {
                            for (depositPaymentDetail: DepositPaymentDetail in depositInformation.depositPaymentDetails) {
                                if (show(depositPaymentDetail.arrangePaymentTime)) return@singleClick
                            }
                        }
                    }

                }
            }
            // Reached when data is null or no date lies in the past.
            CustomerConfirmActivity.start(this@OfferDetailActivity, quotationId, customerId)
        }
    }

    companion object {
        private const val QUOTATION_ID = "quotationId"

        /**
         * Both flags default to false, which gives a plain existing quotation.
         */
        fun start(context: Context, quotationId: Int, isNewOffer: Boolean = false, isOrder: Boolean = false) {
            val intent = Intent(context, OfferDetailActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            intent.putExtra("isNewOffer", isNewOffer)
            intent.putExtra("isOrder", isOrder)
            context.startActivity(intent)
        }
    }
}
