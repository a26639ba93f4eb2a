/*
 * Shows one vehicle quotation fetched by id. onCreate reads the id from the launch intent and
 * sends two requests, one for the share link data and one for the quotation detail. Once the
 * detail parses successfully, updateUI fills every section of the layout from the shared data
 * field. updateUI also uses the quotation, audit, payment-scheme and purchase-cost states to
 * choose which entries the title bar's bubble menu offers and what the bottom next-step button
 * does. Menu taps are matched by label against strArray and lead to editing screens, the customer
 * list, a server-side copy, or deletion; copying reopens this screen on the new id, and deleting
 * closes it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpUtil
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.BasePictureAdapter
import com.eldabex.kachebaoboos.adapter.QuotationExamineAdapter
import com.eldabex.kachebaoboos.bean.AddQuotationResponseBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.bean.ShareQuotationBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.AddQuotationActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailFirstPayItem
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailGoodsView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailLoanPayView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailLoanView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailMarginView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemServiceView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan.QuotationPayPlanActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.WxShareUtils
import com.eldabex.kachebaoboos.view.CustomBubbleDialog
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import com.xujiaji.happybubble.BubbleDialog
import com.xujiaji.happybubble.BubbleLayout
import kotlinx.android.synthetic.main.activity_quotation_detail.*

/**
 * 报价方案详情
 */
class QuotationDetailActivity : QuotedPriceBaseActivity() {

    // Sharing values, filled by quaryQuotationShareUrl when its response reports success. The
    // lastStep click handler in updateUI passes the URL, title and description to the WeChat web
    // share. Until that response arrives they remain empty strings.
    private var shareQuotationDetailURL = ""
    private var titleName = ""
    private var titleContent = ""
    private var pic = ""

    companion object {
        private const val QUOTATION_ID = "quotationId"
        /**
         * Opens the detail screen for quotationId from any Context with a plain intent. The id
         * travels under QUOTATION_ID, and onCreate reads it back with 0 as the default.
         */
        fun start(
            context: Context,
            quotationId: Int
        ) {
            val intent = Intent(context, QuotationDetailActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            context.startActivity(intent)
        }

        /**
         * Works like start but needs an Activity and can add FLAG_ACTIVITY_CLEAR_TOP.
         * copyQuotation calls it with clear set to true to show the newly created copy.
         */
        fun started(
            context: Activity,
            quotationId: Int,
            clear: Boolean
        ) {
            val intent = Intent(context, QuotationDetailActivity::class.java)
            intent.putExtra(QUOTATION_ID, quotationId)
            if (clear) {
                // With this Android flag, if an instance of this activity is already in the task,
                // the activities above it are closed before the target is shown, so the stack does
                // not keep growing.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)
        }
    }

    // Inflated afresh each time one of the two menu builders runs, and handed to the bubble dialog
    // as its frame.
    private var mBubbleLayout: BubbleLayout? = null
    private var iconArray: ArrayList<Int> = ArrayList()
    // Labels of the bubble menu. The click handlers find the chosen action by comparing the tapped
    // label with strArray at fixed indexes, and they read strArray at tap time, so the indexes
    // refer to whatever list updateUI assigned last. For example, in the two-entry list index 0 is
    // "复制报价到客户" and index 1 is "复制报价".
    internal var strArray: ArrayList<String> = arrayListOf("编辑报价方案", "编辑支付方案", "填写采购成本", "复制报价到客户", "复制报价", "删除")

    private var photos: List<String>? = null
    // Parsed detail response. It is set in net and read by every show method. updateUI runs only
    // after this value has been checked to be non-null, successful and with a non-zero id.
    var data: QuotationDetailBean? = null
    var quotationId = 0
    // Starts as true. updateUI changes it only in the branch for audit states other than 1 and 3,
    // where it becomes false.
    internal var isEdit = true
    // Integer copies of the response's state fields. They are taken at the start of updateUI and
    // used to pick the menu and the next-step action.
    private var quotationState = 0
    private var auditStatus = 0
    private var paymentSchemeState = 0
    private var commodityPurchaseCostState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quotation_detail)
        // The id must be read before either request, because both send it as their "id" parameter.
        // A missing extra gives 0.
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        // The share data and the detail are requested back to back without waiting for each other,
        // so their responses can arrive in either order.
        quaryQuotationShareUrl()
        net()
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    // Bubble menu anchored below the title bar's moreTv. It is created by initBubbleView or
    // initViewBubbleView and shown by the more-click handler set in updateUI.
    internal var codDialog: BubbleDialog? = null

    //View弹出框
    private fun initViewBubbleView(
        alterStr: ArrayList<String>,
        iconArray: ArrayList<Int>
    ) {
        // Builds the reduced menu used outside audit states 1 and 3. By the time this runs,
        // updateUI has set strArray to the two copy entries, so index 0 opens the client list for
        // copying to a customer and index 1 copies the quotation.
        mBubbleLayout = LayoutInflater.from(this).inflate(
            R.layout.bubblelayout,
            null
        ) as BubbleLayout
        codDialog = CustomBubbleDialog(this, alterStr, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                when {
                    str == strArray[0] -> {
                        ClientListActivity.start(this@QuotationDetailActivity, quotationId, true)
                    }
                    str == strArray[1] -> {
                        copyQuotation()
                    }
                }
                // Every tap closes the menu, including taps on labels that match no branch.
                codDialog!!.dismiss()
            }
        })
    }


    // Builds the full menu used for audit states 1 and 3, whose taps lead to editing the
    // quotation, editing the payment plan, copying to a customer, copying, or deleting.
    private fun initBubbleView(
        alterStr: ArrayList<String>,
        iconArray: ArrayList<Int>
    ) {
        mBubbleLayout = LayoutInflater.from(this).inflate(
            R.layout.bubblelayout,
            null
        ) as BubbleLayout
        codDialog = CustomBubbleDialog(this, alterStr, iconArray)
            .setPosition(BubbleDialog.Position.BOTTOM)
            .setBubbleLayout(mBubbleLayout)
            .setClickedView(titleBar.findViewById<TextView>(R.id.moreTv))
        (codDialog as CustomBubbleDialog).setClickListener(object :
            CustomBubbleDialog.OnClickCustomButtonListener {
            override fun onClick(str: String) {
                // when(str) compares the tapped label with each listed label using equals, in
                // order, and the first equal label wins.
                when (str) {
                    strArray[0] -> AddQuotationActivity.start(this@QuotationDetailActivity, quotationId)
                    strArray[1] -> QuotationPayPlanActivity.start(this@QuotationDetailActivity, quotationId)
                    strArray[3] -> ClientListActivity.start(this@QuotationDetailActivity, quotationId, true)
                    strArray[4] -> copyQuotation()
                    strArray[5] -> deleteCustome(quotationId)
                }
                codDialog!!.dismiss()
            }
        })
    }

    // Loads the quotation detail for quotationId behind a progress dialog. The dialog is dismissed
    // on both success and error, and the layout is filled only for a valid response.
    private fun net() {
        progressDialog.show()
        val params = hashMapOf<String, Any>("id" to quotationId)
        HttpUtil.getInstance()
            .post("https://api.example/api/vehicleQuotation/selectQuotations", params, object : HttpCallBack() {
                override fun onNext(resultBack: String?) {
                    progressDialog.dismiss()
                    // Gson returns null for a null or empty body, and the following null check
                    // covers that case.
                    data = Gson().fromJson(resultBack, QuotationDetailBean::class.java)
                    // A response with success set but an id of 0 is treated like a failure:
                    // nothing is rendered and the screen keeps its layout defaults.
                    if (data != null && data!!.isSuccess && data!!.id != 0) {
                        updateUI()
                    }
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    // Requires the four state fields to be present and to parse as integers, since each is forced
    // with !! and toInt. It sets the audit badge, then configures the menu and next-step button
    // (only when StaticUtil.USER_ID is 0), then calls the section renderers. Sections append child
    // rows with addView, so a second call would add the rows again; in this class it runs once per
    // net call, and net runs only from onCreate.
    private fun updateUI() {
        quotationState = data?.quotationState!!.toInt()
        auditStatus = data?.auditStatus!!.toInt()
        paymentSchemeState = data?.paymentSchemeState!!.toInt()
        commodityPurchaseCostState = data?.commodityPurchaseCostState!!.toInt()
        // States 2, 3 and 4 each get their own text, icon and colour; any other value leaves
        // stateTv as the layout defines it. setBounds is needed because setCompoundDrawables,
        // unlike its WithIntrinsicBounds variant, draws nothing without bounds.
        if (auditStatus == 2) {
            stateTv.visibility = View.VISIBLE
            stateTv.text = "待审批"
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_quotation_tsp)
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            stateTv.setCompoundDrawables(drawable, null, null, null)
            stateTv.setTextColor(Color.parseColor("#E47600"))
        } else if (auditStatus == 3) {
            stateTv.visibility = View.VISIBLE
            stateTv.text = "已驳回"
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_quotation_back)
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            stateTv.setCompoundDrawables(drawable, null, null, null)
            stateTv.setTextColor(Color.parseColor("#FF3E55"))
        } else if (auditStatus == 4) {
            stateTv.text = "已通过"
            stateTv.visibility = View.VISIBLE
            val drawable = GlobalUtil.getDrawable(R.drawable.ic_quotation_pass)
            drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            stateTv.setCompoundDrawables(drawable, null, null, null)
            stateTv.setTextColor(Color.parseColor("#2C9E16"))
        }
        // The menu, share button and next-step button are configured only when StaticUtil.USER_ID
        // is 0. For any other value the more button is hidden and no menu dialog is built.
        if (StaticUtil.USER_ID == 0) {
            // The handler reads codDialog only when tapped. Both branches below assign codDialog
            // within this same call.
            titleBar.moreClick {
                codDialog!!.show()
            }
            // Audit states 1 and 3 get the full six-entry menu and visible bottom buttons. Every
            // other state gets only the two copy entries and hides both buttonContainer and
            // nextStep.
            if (auditStatus == 1 || auditStatus == 3) {
                strArray = arrayListOf("编辑报价方案", "编辑支付方案", "填写采购成本", "复制报价到客户", "复制报价", "删除")
                initBubbleView(strArray, iconArray)
                buttonContainer.visibility = View.VISIBLE
            } else {
                // In this branch auditStatus is neither 1 nor 3, so isEdit always becomes false
                // here.
                isEdit = (auditStatus == 1)
                buttonContainer.visibility = View.GONE
                nextStep.visibility = View.GONE
                strArray = arrayListOf("复制报价到客户", "复制报价")
                initViewBubbleView(strArray, iconArray)
            }
            // lastStep shares the quotation as a WeChat web page, using the fields from
            // quaryQuotationShareUrl and a bundled bitmap as the thumbnail. An
            // ActivityNotFoundException is turned into a toast asking the user to install WeChat.
            ClickUtil.click(lastStep) {
                try {
                    val mBitmap = BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.car_ee
                    );
                    WxShareUtils.shareWeb(
                        this@QuotationDetailActivity,
                        getString(R.string.wxappId),
                        shareQuotationDetailURL,
                        titleName,
                        titleContent,
                        mBitmap
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    ToastUtil.show("检查到您手机没有安装微信，请安装后使用该功能")
                }
            }
            when {
                // The next-step action follows the quotation's progress. Branches are tested top
                // to bottom and only the first match applies. Example: states (quotation 2,
                // payment 2, cost 0) skip the first two branches and make the button "生成订单". A
                // quotationState of 1 picks the first branch whatever the other states are.
                quotationState == 1 -> {
                    nextStep.text = "填写报价方案"
                    ClickUtil.click(nextStep) {
                        AddQuotationActivity.start(this@QuotationDetailActivity, quotationId)
                    }
                }
                quotationState == 2 && paymentSchemeState != 2 -> {
                    nextStep.text = "填写支付方案"
                    ClickUtil.click(nextStep) {
                        QuotationPayPlanActivity.start(this@QuotationDetailActivity, quotationId)
                    }
                }
                // Generating an order opens CustomerConfirmActivity only when the quotation has a
                // customerId; otherwise a toast asks for customer information.
                paymentSchemeState == 2 && commodityPurchaseCostState != 2 -> {
                    nextStep.text = "生成订单"
                    ClickUtil.click(nextStep) {
                        if (data?.customerId != null) {
                            CustomerConfirmActivity.start(
                                this@QuotationDetailActivity,
                                quotationId,
                                data?.customerId?.toString() ?: ""
                            )
                        } else {
                            ToastUtil.show("请填写客户信息")
                        }
                    }
                }
                // Once the purchase cost state is 2, the order button is wired only for audit
                // states 1 and 3, which are also the only states where nextStep stays visible.
                commodityPurchaseCostState == 2 -> {
                    if (auditStatus == 1 || auditStatus == 3) {
                        nextStep.text = "生成订单"
                        ClickUtil.click(nextStep) {
                            if (data?.customerId != null) {
                                CustomerConfirmActivity.start(
                                    this@QuotationDetailActivity,
                                    quotationId,
                                    data?.customerId?.toString() ?: ""
                                )
                            } else {
                                ToastUtil.show("请填写客户信息")
                            }
                        }
                    }
                }
            }
        } else {
            // Hiding the more button means codDialog stays null for these users.
            titleBar.setMoreVisible(false)
        }

        // The section renderers run whichever branch was taken above. Each reads data on its own,
        // so their order matters only where two of them write the same view. For example,
        // showFirstPayPlanInfo and showTotalInfo can both hide realpayView and realloanView.
        showCustomerInfo()
        showPurchaseType()
        showCommdityInfo()
        showInsuranceInfo()
        showServiceInfo()
        showCarLoanInfo()
        showTotalInfo()
        showMarginInfo()
        showFirstPayPlanInfo()
        showLoanPlanInfo()
        showDepositPlanInfo()
        showCustomerConfirmInfo()
        showExmaineInfo()
        showPic()
    }

    // Shows the quotation photos only when the list is non-empty; otherwise recycler gets no
    // adapter.
    private fun showPic() {
        if (data?.photos?.isNotEmpty() == true) {
            val adapter = BasePictureAdapter()
            recycler.adapter = adapter
            adapter.setNewData(data?.photos)
        }
    }

    // The approval history adapter is always attached. When there are no approval records, the
    // whole container is hidden rather than showing an empty list.
    private fun showExmaineInfo() {
        val adapter = QuotationExamineAdapter()
        exmaineRecycler.adapter = adapter
        if (data?.quotationApprovalInformations?.isNotEmpty() == true) {
            adapter.setNewData(data?.quotationApprovalInformations)
        } else {
            exmaineContainer.visibility = View.GONE
        }
    }

    // The customer-confirmation block appears only when purchaseQuantity is non-empty. Its photo
    // list is then fed from customerPhotos.
    private fun showCustomerConfirmInfo() {
        if (data?.purchaseQuantity == null || data?.purchaseQuantity?.isEmpty() == true) {
            customerConfirmContainer.visibility = View.GONE
        } else {
            purchaseNumTv.text = "购买数量：${data?.purchaseQuantity}"
            val adapter = BasePictureAdapter()
            customerRecycler.adapter = adapter
            adapter.setNewData(data?.customerPhotos)
        }
    }

    private fun showLoanPlanInfo() {
        // Mode "1" is the full-payment mode (showPurchaseType labels it "全款"), which has no loan
        // repayment plan. Other modes append one ItemDetailLoanPayView per repayment entry and
        // hide the container when there are none.
        if (data?.mode == "1") {
            loanPayContainer.visibility = View.GONE
        } else if (data?.loanRepaymentPlanDetails?.isNotEmpty() == true) {
            realLoanPlanTv.text = "${data?.loanPriceTotal}"
            data?.loanRepaymentPlanDetails?.forEach {
                val item = ItemDetailLoanPayView(this)
                item.setData(it)
                loanPayContainer.addView(item)
            }
        } else {
            loanPayContainer.visibility = View.GONE
        }
    }

    // Loan items and their total appear only for modes other than "1". A null or empty
    // loanInformations list adds no rows but still sets the total text.
    private fun showCarLoanInfo() {
        if (data?.mode == "1") {
            loanView.visibility = View.GONE
        } else {
            data?.loanInformations?.forEach {
                val item = ItemDetailLoanView(this)
                item.setData(it)
                loanContainer.addView(item)
            }
            sumLoanTv.text = data?.loanMatterPriceTotal
        }
    }

    // Deposit rows are shown for every mode, one ItemDetailLoanView per deposit, each filled
    // through setMarginData.
    private fun showMarginInfo() {
        depositSumTv.text = data?.depositPriceTotal
        data?.depositInformations?.forEach {
            val item = ItemDetailLoanView(this)
            item.setMarginData(it)
            marginContainer.addView(item)
        }
    }

    private fun showDepositPlanInfo() {
        // Only the first deposit's payment details decide whether the plan is shown. When it has
        // details, every deposit gets an ItemDetailMarginView, whatever its own details.
        if (data?.depositInformations?.isNotEmpty() == true && data!!.depositInformations[0].depositPaymentDetails?.isNotEmpty() == true) {
            data?.depositInformations?.forEach {
                val item = ItemDetailMarginView(true, this)
                item.setData(it)
                depositPayContainer.addView(item)
            }
        } else {
            depositPayContainer.visibility = View.GONE
        }
    }

    // Mode "2" is presented as a down-payment plan and every other mode as a plain payment plan,
    // each with its own icon. Each payment detail becomes an ItemDetailFirstPayItem that also
    // receives the mode.
    private fun showFirstPayPlanInfo() {
        if (data?.paymentDetails?.isNotEmpty() == true) {
            payNameView.text = if (data?.mode == "2") "首付支付方案" else "支付方案"
            if (data?.mode == "2") {
                val drawable = GlobalUtil.getDrawable(R.drawable.firt_pay)
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                payNameView.setCompoundDrawables(drawable, null, null, null)
            } else {
                val drawable = GlobalUtil.getDrawable(R.drawable.full_pay)
                drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                payNameView.setCompoundDrawables(drawable, null, null, null)
            }
            data?.paymentDetails!!.forEach {
                val item = ItemDetailFirstPayItem(this, data!!.mode)
                item.setFirstPayData(it)
                firstPayContainer.addView(item)
            }
            // The total line is built as label, full-width colon, then amount. The span code below
            // relies on that colon to split the label from the amount.
            if (data?.mode == "2") {
                firstPayTotalTv.text = "实际首付总金额：${data?.downPaymentsPriceTotal}"
            } else {
                firstPayTotalTv.text = "实际总金额：${data?.actualPriceTotal}"
                realpayView.visibility = View.GONE
                realloanView.visibility = View.GONE
            }
            Log.e("名字", "：${firstPayTotalTv.text}")
            // builder1 takes the text up to and including the colon plus a space, and builder2
            // takes the amount. Example: "实际总金额：1200" becomes "实际总金额： " in the first colour and
            // "1200" in the second. A null amount is interpolated as the text "null".
            val builder = SpannableStringBuilder()
            val builder1 = SpannableStringBuilder()
            val builder2 = SpannableStringBuilder()

            //冒号及之前的文字
            builder1.append(firstPayTotalTv.text.subSequence(0, firstPayTotalTv.text.indexOf("：") + 1).toString())
            builder1.append(" ")
            //冒号之后的金额
            builder2.append(
                firstPayTotalTv.text.subSequence(
                    firstPayTotalTv.text.indexOf("：") + 1,
                    firstPayTotalTv.text.length
                ).toString()
            )

            val span = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            val span1 = ForegroundColorSpan(Color.parseColor("#E29B35"))

            //增加变色
            builder1.setSpan(span, 0, builder1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            builder2.setSpan(span1, 0, builder2.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

            //将两个不同变色的内容融合到一个SpannableStringBuilder中
            builder.append(builder1)
            builder.append(builder2)

            // The spanned builder replaces the plain text set above.
            firstPayTotalTv.text = builder
        } else {
            firstPayContainer.visibility = View.GONE
        }
    }

    // Name and remarks use safe calls. Sex, phone, ID number, address and both ID card images are
    // set only when customerInformation exists. Sex "1" shows "男", and any other value, including
    // null, shows "女".
    private fun showCustomerInfo() {
        createTimeTv.text = "创建时间：${data?.createTime}"
        nameTv.text = data?.customerInformation?.name
        if (data?.customerInformation != null) {
            sexTv.text = if (data!!.customerInformation.sex == "1") "男" else "女"
            phoneTv.text = data!!.customerInformation.phone
            // The phone number is checked at tap time, so a blank number makes the tap do nothing.
            ClickUtil.click(phoneTv) {
                if (!data!!.customerInformation.phone.isNullOrBlank()) {
                    PhoneUtil.dial(this@QuotationDetailActivity, data!!.customerInformation.phone)
                }
            }
            idCardTv.text = data!!.customerInformation.identityNumber
            addressTv.text = data!!.customerInformation.address
            var url = data!!.customerInformation.identityCardPositive
            GlideHelper.loadPhoto(this@QuotationDetailActivity, url, frontView)
            // Each ID card image opens full screen only when its URL is non-blank. The image is
            // passed to GlideHelper either way.
            if (!data!!.customerInformation.identityCardPositive.isNullOrBlank()) {
                ClickUtil.click(frontView) {
                    val picList = arrayListOf<String>()
                    picList.add(data!!.customerInformation.identityCardPositive)
                    PhotoViewActivity.start(this@QuotationDetailActivity, picList)
                }
            }
            url = data!!.customerInformation.identityCardBack
            GlideHelper.loadPhoto(this@QuotationDetailActivity, url, backView)
            if (!data!!.customerInformation.identityCardBack.isNullOrBlank()) {
                ClickUtil.click(backView) {
                    val picList = arrayListOf<String>()
                    picList.add(data!!.customerInformation.identityCardBack)
                    PhotoViewActivity.start(this@QuotationDetailActivity, picList)
                }
            }
        }
        remarkTv.text = data?.customerInformation?.remarks
        //约定内容
        if (data?.appointContent.isNullOrBlank()) {
            // The agreement row is hidden for null or blank text and shown with that text
            // otherwise.
            appointMentll.visibility = View.GONE
        } else {
            appointMentll.visibility = View.VISIBLE
            truckAgreeTv.text = data?.appointContent
        }
        remarkView.text = data?.remarks
        // photos holds the same list that showPic reads from data.
        photos = data?.photos
    }


    // vehicleCategory "1", "2" and "3" map to the main truck, trailer and combined labels; any
    // other value leaves truckTypeTv unchanged.
    private fun showPurchaseType() {
        when (data?.vehicleCategory) {
            "1" -> {
                truckTypeTv.text = "主车"
            }
            "2" -> {
                truckTypeTv.text = "挂车"
            }
            "3" -> {
                truckTypeTv.text = "主挂一体"
            }
            else -> {

            }
        }
        // Only mode "1" shows "全款"; every other value, including null, shows "贷款".
        payTypeTv.text = if (data?.mode == "1") "全款" else "贷款"
    }

    // Sets the goods total and appends one ItemDetailGoodsView per commodity, passing the bean
    // through its namePriceBean property.
    private fun showCommdityInfo() {
        sumGoodTv.text = data?.commodityPriceTotal
        data?.commodityInformations?.forEach {
            val item = ItemDetailGoodsView(this)
            item.namePriceBean = it
            goodsContainer.addView(item)
        }
    }

    private fun showTotalInfo() {
        goodtotalTv.text = data?.commodityPriceTotal

        // In mode "1" the loan rows are hidden and their text views are left unset. Other modes
        // fill the loan, down-payment and loan totals. Budget, reduction and actual totals below
        // are set for every mode.
        if (data?.mode == "1") {
            loanll.visibility = View.GONE
            realloanView.visibility = View.GONE
            realpayView.visibility = View.GONE
        } else {
            loanTotalTv.text = data?.loanMatterPriceTotal
            realFirstPriceTv.text = data?.downPaymentsPriceTotal
            realLoanTv.text = data?.loanPriceTotal
        }
        budgetTv.text = data?.budgetPriceTotal
        reducedPriceTv.text = data?.reductionPriceTotal
        realPriceTv.text = data?.actualPriceTotal
    }

    private fun showInsuranceInfo() {
        data?.insuranceInformations?.forEach {
            //只有一种保险时，隐藏另一种保险的列表和合计
            if (data?.insuranceInformations?.size == 1) {
                // With exactly one insurance group, the other group's list and subtotal are
                // hidden. Type "1" rows go to mainInsurancell with subtotal sumMainFreeTv, and
                // type "2" rows go to normalInsurancell with subtotal sumNormalFreeTv.
                if (it.type == "1") {
                    normalInsurancell.visibility = View.GONE
                    sumNormalFreeView.visibility = View.GONE
                } else {
                    mainInsurancell.visibility = View.GONE
                    sumMainFreeView.visibility = View.GONE
                }
            }
            if (it.type == "1") {
                //主保险
                it.insuranceDetails?.forEach { detailsBean ->
                    val item = ItemServiceView(this)
                    // insuranceServicePriceState is forced with !!, so it must be present whenever
                    // any insurance detail exists.
                    item.setInsuranceData(detailsBean, data?.insuranceServicePriceState!!)
                    mainInsurancell.addView(item)
                }
                sumMainFreeTv.text = it.cost
            }
            if (it.type == "2") {
                //非标保险
                it.insuranceDetails?.forEach { detailsBean ->
                    val item = ItemServiceView(this)
                    item.setInsuranceData(detailsBean, data?.insuranceServicePriceState!!)
                    normalInsurancell.addView(item)
                }
                sumNormalFreeTv.text = it.cost
            }
        }
        // State "0" shows insurance and service totals separately in both summary places. Any
        // other state uses the single combined price: the insurance subtotals are hidden, and the
        // service total views are relabelled and show insuranceServicePrice.
        if (data?.insuranceServicePriceState == "0") {
            //下面是分开的
            sumInsuranceTv.text = data?.insurancePriceTotal
            sumServiceTv.text = data?.servicePriceTotal
            insuranceTotalTv.text = data?.insurancePriceTotal
            serviceTotalTv.text = data?.servicePriceTotal
        } else {
            //下面是总价的
            totalStaticInsurancell.visibility = View.GONE
            sumInsuranceView.visibility = View.GONE
            sumNormalFreeView.visibility = View.GONE
            sumMainFreeView.visibility = View.GONE
            totalServiceView.text = "保险费/服务费一口价金额"
            sumServiceTv.text = data?.insuranceServicePrice
            totalStaticInsurancell.visibility = View.GONE
            staticeServceTotalView.text = "保险费/服务费一口价金额"
            serviceTotalTv.text = data?.insuranceServicePrice
        }
    }

    // Sets sumTv from priceTotal and appends one ItemServiceView per service. Like the insurance
    // rows, each needs insuranceServicePriceState to be non-null.
    private fun showServiceInfo() {
        sumTv.text = data?.priceTotal
        data?.serviceInformations?.forEach {
            val item = ItemServiceView(this)
            item.setData(it, data?.insuranceServicePriceState!!)
            serviceContainer.addView(item)
        }
    }

    // Fetches the share link, title, description and picture for quotationId. On success they are
    // stored in the fields that the lastStep share button reads; otherwise the fields keep their
    // previous values.
    private fun quaryQuotationShareUrl() {
        progressDialog.show()
        val params = hashMapOf<String, Any>("id" to quotationId)
        HttpUtil.getInstance()
            .post(
                "https://api.example/api/vehicleQuotation/shareQuotation",
                params,
                object : HttpCallBack() {
                    override fun onNext(resultBack: String?) {
                        progressDialog.dismiss()
                        // This local data shadows the activity's data field, which is left
                        // untouched here.
                        val data = Gson().fromJson(resultBack, ShareQuotationBean::class.java)
                        if (data.success) {
                            shareQuotationDetailURL = data.url
                            titleContent = data.desc
                            titleName = data.title
                            pic = data.pic
                        }
                    }

                    override fun onErr() {
                        progressDialog.dismiss()
                    }
                })
    }

    /**
     * 复制报价
     */
    fun copyQuotation() {
        // Sends this quotation's id under the "quotationId" key. A successful response carries the
        // copy's id, which opens through started with clear set. A failed response shows a toast,
        // and onErr does nothing.
        val params = hashMapOf<String, Any>("quotationId" to quotationId)
        HttpUtil.getInstance()
            .post(
                "https://api.example/api/vehicleQuotation/copyToQuotation",
                params,
                object : HttpCallBack() {
                    override fun onNext(resultBack: String?) {
                        val data = Gson().fromJson(resultBack, AddQuotationResponseBean::class.java)
                        if (data.isSuccess) {
                            ToastUtil.show("复制成功")
                            // Opening the copy through started replaces this screen's content with
                            // the new quotation rather than stacking another detail screen.
                            started(this@QuotationDetailActivity, data.quotationId, true)
                        } else {
                            ToastUtil.show("复制失败")
                        }
                    }

                    override fun onErr() {

                    }
                }
            )
    }

    // The menu passes this screen's own quotationId. On success the screen finishes; on a failed
    // response a toast is shown and the screen stays open.
    fun deleteCustome(quotationId: Int) {
        val params = hashMapOf<String, Any>("id" to quotationId)
        HttpUtil.getInstance()
            .post(
                "https://api.example/api/vehicleQuotation/deleteQuotation",
                params,
                object : HttpCallBack() {
                    override fun onNext(resultBack: String?) {
                        val data = Gson().fromJson(resultBack, BaseBean::class.java)
                        if (data.isSuccess) {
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
}
