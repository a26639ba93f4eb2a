/*
 * Builds, restores and saves one vehicle quotation plan. The screen gathers goods rows, insurance
 * for either the main car or the trailer, and service, deposit and loan fee fragments, plus
 * coupon, down-payment and deductible inputs and photos. Any change to these funnels into
 * calculatingTotalMoney, which recomputes every displayed total from scratch and stores the
 * results in string fields that submit later reads. onCreate loads the fee template first, and
 * only that callback fills the fragments and, when an id was passed, queries the saved quotation
 * and replays it through showData. submit fills the single shared AddQuotationBean and posts it as
 * an add or an update depending on quotationId.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.textChanges
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.GridImageAdapter
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.SaveOffer
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.InsuranceFragment
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeePrices
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.LogUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.view.CashierInputFilter
import com.eldabex.kachebaoboos.view.divider.GridSpacingItemDecoration
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_car_offer_plan.*
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import com.luck.picture.lib.config.PictureConfig

/**
 * Screen for one quotation plan. Closing it with back returns RESULT_OK with the current quotation
 * id, so a caller that used startResult learns the id of a newly created quotation.
 */
class CarOfferPlanActivity : BaseActivity() {
    /**
     * Uploaded photo URLs, from restored data or from finished uploads, sent as photos on submit.
     * The delete listener removes by adapter index, so this list must stay in the same order as
     * the adapter's list.
     */
    val path: ArrayList<String> by lazy { arrayListOf<String>() }
    /**
     * Only one of insurance and trailer is shown, chosen by isMainCar. initView still registers
     * listeners on both, so both are created on first access through the factory handed to lazy.
     */
    private val insuranceFragment: InsuranceFragment by lazy(InsuranceFragmentFactory)//保险
    private val trailerFragment: InsuranceFragment by lazy(TrailerFragmentFactory) //挂车保险费
    private val serviceFragment: InsuranceFragment by lazy(ServiceFragmentFactory)//服务费
    private val bondFragment: InsuranceFragment by lazy(BondFragmentFactory)//保证金
    private val loanFragment: InsuranceFragment by lazy(LoanFragmentFactory)//贷款

    /**
     * One bean is reused for every save. calculatingTotalMoney replaces its commodity list, and
     * submit overwrites the remaining fields before posting.
     */
    private val addQuotationBean: AddQuotationBean by lazy { AddQuotationBean() }
    /**
     * Read from the intent on first use. A missing extra yields 0.
     */
    private val vehicleCategory: Int by lazy { intent.getIntExtra("vehicleCategory", 0) }
    private val vehicleCategory1: Int by lazy { intent.getIntExtra("vehicleCategory1", 0) }
    private val customerId: String by lazy {
        SPUtils.getInstance().getString("customerId", "")
    }
    /**
     * Assigned in onCreate before initView runs, because reading a Delegates.notNull property
     * before assignment throws. A successful addOffer replaces it with the server id, so later
     * saves take the update path.
     */
    private var quotationId: Int  by Delegates.notNull()
    private val payType: Int by lazy { intent.getIntExtra("payType", 0) }
    /**
     * A non-zero id means an existing quotation is loaded after the fee template arrives. Zero
     * means a new plan, which gets one blank goods row in initView.
     */
    private val id: Int by lazy { intent.getIntExtra("id", 0) }
    private val isMainCar: Boolean by lazy { intent.getBooleanExtra("isMainCar", false) }
    private val gson: Gson by lazy { Gson() }
    /**
     * showData sets this to true just before checking cbPrice, so the checkbox listener consumes
     * that one programmatic change without broadcasting or recalculating. The listener then resets
     * it to false.
     */
    var isPrices = false//回显一口价时跳过勾选监听
    //报价
    private var commodityTotalSum: String = "0.00"//货物总和
    private var insuranceTotalSum: String = "0.00"//保险费总和
    private var mainInsuranceTotal: String = "0.00"//主车保险费
    private var normalInsuranceTotal: String = "0.00"//挂车保险费
    private var total: String = "0.00"//总和
    private var serviceTotalSum: String = "0.00"//服务费
    private var reducedPrice: String = "0.00"//优惠金额
    private var realPrice: String = "0.00"//实际报价金额
    private var firstPayPrice: String = "0.00"//首付金额
    internal var mAdapter: GridImageAdapter? = null
    /**
     * Counts finished uploads in the current photo batch. It is reset to 0 once it equals the
     * number of selected files.
     */
    var index = 0
    /**
     * Incremented for each restored goods row and passed to that row's ItemAddGoodsView, so
     * restored rows get 1, 2, 3 and so on.
     */
    var shopIndex = 0
    /**
     * Assigned only when id is 0. Every other access to goods rows goes through llGoodsContainer's
     * children.
     */
    private lateinit var itemAddGoodsView: ItemAddGoodsView

    companion object {
        /**
         * Opens the screen without expecting a result. No id extra is put, so the screen always
         * starts as a new quotation. payType defaults to 3.
         */
        fun start(
            context: Context,
            vehicleCategory: Int = 0,
            vehicleCategory1: Int = 0,
            quotationId: Int = 0,
            isMainCar: Boolean = false,
            payType: Int = 3
        ) {
            val intent = Intent(context, CarOfferPlanActivity::class.java)
            intent.putExtra("vehicleCategory", vehicleCategory)
            intent.putExtra("vehicleCategory1", vehicleCategory1)
            intent.putExtra("payType", payType)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("isMainCar", isMainCar)
            context.startActivity(intent)
        }

        /**
         * Opens the screen for a result with request code 100. A quotationState of "2" hides the
         * draft button in onCreate.
         */
        fun startResult(
            activity: Activity,
            vehicleCategory: Int = 0,
            vehicleCategory1: Int = 0,
            isMainCar: Boolean = false,
            quotationId: Int = 0,
            payType: Int = 3,
            id: Int = 0,
            quotationState: String = ""//  1暂存 2保存
        ) {
            val intent = Intent(activity, CarOfferPlanActivity::class.java)
            intent.putExtra("vehicleCategory", vehicleCategory1)
            intent.putExtra("vehicleCategory1", vehicleCategory)
            intent.putExtra("payType", payType)
            intent.putExtra("isMainCar", isMainCar)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("id", id)
            intent.putExtra("quotationState", quotationState)
            activity.startActivityForResult(intent, 100)
        }
    }

    /**
     * Order matters here. quotationId must be set before anything reads it, and initView must
     * register listeners and create the fragments before getFeeTemplate, whose callback may call
     * queryOffer and then showData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_offer_plan)
        quotationId = intent.getIntExtra("quotationId", 0)
        val quotationState = intent.getStringExtra("quotationState")
        // Only the exact value "2" hides the draft button. A null or any other state leaves it
        // visible.
        if (quotationState == "2") {
            tvSaveDraft.visibility = View.GONE
        }
        initView()
        getFeeTemplate()
        click()
    }

    @SuppressLint("CheckResult")
    fun initView() {
        if (isMainCar) {
            titleBar.setTitle("主车报价方案")
        } else {
            titleBar.setTitle("挂车报价方案")
        }
        // Every derived amount shows a placeholder until calculatingTotalMoney first fills it.
        tvDiscountMoney.text =
            Html.fromHtml(resources.getString(R.string.deal_prices, "自动计算"))//成交价
        tvActualLoan.text =
            Html.fromHtml(resources.getString(R.string.actual_loan, "自动计算"))//实际贷款额
        tvActualTransactionPrice.text =
            Html.fromHtml(resources.getString(R.string.actual_transaction_price, "自动计算"))//实际金融成交价
        tvTotalDownPayment.text =
            Html.fromHtml(
                resources.getString(
                    R.string.total_amount_of_actual_down_payment,
                    "自动计算"
                )
            )//实际首付总额
        tvActualByStagesPrices.text =
            Html.fromHtml(
                resources.getString(
                    R.string.total_amount_of_actual_installment,
                    "自动计算"
                )
            )//实际分期合计
        tvActualDealPrice.text =
            Html.fromHtml(resources.getString(R.string.total_amount_of_actual, "自动计算"))//实际成交价
        // Only a new plan gets a default goods row here. Rows of a loaded quotation are created in
        // showData, which also sets their delete listeners.
        if (id == 0) {
            itemAddGoodsView = ItemAddGoodsView(this, 1, 1)
            llGoodsContainer.addView(itemAddGoodsView)
            itemAddGoodsView.editChangeListener = {
                calculatingTotalMoney()
            }
        }
        initPickPhoto()
        // showFragment adds and shows only one of the insurance and trailer fragments. The other
        // stays unattached, and its isVisible checks in showData and submit stay false.
        showFragment(if (isMainCar) insuranceFragment else trailerFragment, R.id.flInsuranceContainer)
        showFragment(serviceFragment, R.id.flServiceContainer)
        showFragment(bondFragment, R.id.flBond)
        showFragment(loanFragment, R.id.flCarLoanCost)
        // The input filters keep these fields numeric, which the parsing and ArithUtil calls below
        // depend on.
        etPriceCost.filters = arrayOf(CashierInputFilter())
        etCouponMoney.filters = arrayOf(CashierInputFilter())//只能输入数字和一个小数点
        etDownPaymentAmount.filters = arrayOf(CashierInputFilter())//只能输入数字和一个小数点
        etCost.filters = arrayOf(CashierInputFilter())//只能输入数字和一个小数点
        // textChanges emits the current text on subscribe, and skip(1) drops that first emission.
        // debounce waits 200 ms after the last keystroke on a background scheduler, so observeOn
        // brings the result back to the main thread before views are touched.
        etPriceCost.textChanges()
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    calculatingTotalMoney()
                }
            })

        etCouponMoney.textChanges()
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    // An empty field counts as 0. The value is compared with total from the
                    // previous calculation. For example, with total 100.00 a coupon of 150 only
                    // shows a toast and skips recalculation, so every shown amount keeps its old
                    // value.
                    if (java.lang.Double.compare(
                            java.lang.Double.parseDouble(if (t.toString().isNotEmpty()) t.toString() else "0"),
                            java.lang.Double.parseDouble(total)
                        ) > 0
                    ) {
                        ToastUtil.show("优惠金额不能大于报价金额")
                    } else {
                        calculatingTotalMoney()
                    }
                }
            })
        etDownPaymentAmount.textChanges()
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    // Same guard for the down payment. An entry larger than the last computed
                    // total only toasts, and the displayed totals stay as they were.
                    if (java.lang.Double.compare(
                            java.lang.Double.parseDouble(if (t.toString().isNotEmpty()) t.toString() else "0"),
                            java.lang.Double.parseDouble(total)
                        ) > 0
                    ) {
                        ToastUtil.show("首付金额不能大于报价金额")
                    } else {
                        calculatingTotalMoney()
                    }
                }
            })
        etCost.textChanges()
            .skip(1)
            .debounce(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence) {
                    calculatingTotalMoney()
                }
            })
        //保险费变更
        insuranceFragment.moneyChangeListener {
            calculatingTotalMoney()
        }
        //挂车保险费变更
        trailerFragment.moneyChangeListener {
            calculatingTotalMoney()
        }
        //服务费
        serviceFragment.moneyChangeListener {
            calculatingTotalMoney()
        }
        //保证金
        bondFragment.moneyChangeListener {
            calculatingTotalMoney()
        }
        //贷款
        loanFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        // In fixed-price mode the deductible row stays hidden. etCost is editable only when the
        // fragment reports a deductible, and the fragment's deductibleMoney is then written into
        // etCost. That edit fires etCost's debounced listener, which recalculates.
        insuranceFragment.deductibleChangeListener {//免赔金额变更
            if (cbPrice.isChecked) {
                llNoDeductible.visibility = View.GONE//免赔金额
            } else {
                llNoDeductible.visibility = View.VISIBLE//免赔金额
            }
            if (insuranceFragment.hasDedutible()) {
                setCanEdit(true)
            } else {
                setCanEdit(false)
            }
            etCost.setText(insuranceFragment.deductibleMoney)
        }
        // Same handling for the trailer fragment. It only matters when the trailer fragment is the
        // one shown.
        trailerFragment.deductibleChangeListener {//免赔金额变更
            if (cbPrice.isChecked) {
                llNoDeductible.visibility = View.GONE//免赔金额
            } else {
                llNoDeductible.visibility = View.VISIBLE//免赔金额
            }
            if (trailerFragment.hasDedutible()) {
                setCanEdit(true)
            } else {
                setCanEdit(false)
            }
            etCost.setText(trailerFragment.deductibleMoney)
        }
    }

    //计算总价
    fun calculatingTotalMoney() {
        //清空数据
        total = "0.00"
        commodityTotalSum = "0.00"
        insuranceTotalSum = "0.00"
        mainInsuranceTotal = "0.00"
        normalInsuranceTotal = "0.00"
        serviceTotalSum = "0.00"
        // The commodity list on the bean is rebuilt from the visible rows on every recalculation,
        // so submit always sends the rows as last calculated.
        addQuotationBean.commodityInformations = arrayListOf()
        var goodsCount = llGoodsContainer.childCount
        var goodsPrice: String
        for (i in 0 until goodsCount) {
            val itemView = (llGoodsContainer.getChildAt(i) as ItemAddGoodsView)
            goodsPrice = itemView.namePriceBean.commodityPrice ?: "0.00" //商品价格
            // Only visible rows whose commoditySources is "1" or "3" add to the goods sum, while
            // every visible row is listed. For example, rows 100 (source 1), 50 (source 2) and
            // hidden 30 (source 3) sum to 100. The list then holds rows numbered "0" and "1".
            if ((itemView.namePriceBean.commoditySources == "1" || itemView.namePriceBean.commoditySources == "3") && itemView.visibility == View.VISIBLE) {
                commodityTotalSum = ArithUtil.add(goodsPrice, commodityTotalSum)
            }
            if (itemView.visibility == View.VISIBLE) {
                itemView.namePriceBean.number = i.toString()
                addQuotationBean.commodityInformations.add(itemView.namePriceBean)
            }
        }
        tvGoodsMoney.text = "￥" + commodityTotalSum
        total = ArithUtil.add(total, commodityTotalSum)
        //报价一口价判断
        if (!cbPrice.isChecked) {//不是一口价的情况下
            //保险费每次需要从头计算
            if (isMainCar) {
                mainInsuranceTotal = insuranceFragment.totalMont
                insuranceTotalSum = ArithUtil.add(mainInsuranceTotal, insuranceTotalSum)
                if (etCost.text.toString().isNotEmpty()) {
                    insuranceTotalSum = ArithUtil.add(etCost.text.toString(), insuranceTotalSum)//加上免赔金额
                }
                tv14.text = insuranceTotalSum//保险费
            } else {
                normalInsuranceTotal = trailerFragment.totalMont
                insuranceTotalSum = ArithUtil.add(normalInsuranceTotal, insuranceTotalSum)
                if (etCost.text.toString().isNotEmpty()) {
                    insuranceTotalSum = ArithUtil.add(etCost.text.toString(), insuranceTotalSum)//加上免赔金额
                }
                tv14.text = insuranceTotalSum//保险费
            }
            total = ArithUtil.add(total, insuranceTotalSum)
            serviceTotalSum = serviceFragment.totalMont
            tv16.text = serviceTotalSum//服务费
            total = ArithUtil.add(total, serviceTotalSum)
            tvAll.text = total
            tvInsuranceAll.text = insuranceTotalSum
            tvServiceAll.text = serviceTotalSum
        } else {
            if (etPriceCost.text.toString().isNotEmpty()) {
                insuranceTotalSum = etPriceCost.text.toString()
                total = ArithUtil.add(total, insuranceTotalSum)
            }
            tvAll.text = total
            tvInsuranceAll.text = insuranceTotalSum
        }

        tvCostAll.text = commodityTotalSum//货物总金额

        //优惠金额
        reducedPrice = if (etCouponMoney.text.length > 0) etCouponMoney.text.toString() else "0.00"
        val dealPrice = ArithUtil.sub(total, reducedPrice)
        tvDiscountMoney.text =
            Html.fromHtml(resources.getString(R.string.deal_prices, dealPrice.toString()))//成交价
        // Only loan mode fills the loan figures. The fields keep their last text when full payment
        // is selected.
        if (cbLoan.isChecked) {
            tv13.text = loanFragment.totalMont //贷款金额合计
            // The actual loan is the deal price minus the down payment. Installments are the
            // actual loan plus the loan fee total shown in tv13, and the financial deal price is
            // the down payment plus installments. For example, deal 1500, down 500 and fees 100
            // give 1000, 1100 and 1600.
            var actualLoanMoney = ArithUtil.sub(dealPrice, etDownPaymentAmount.text.toString())
            tvActualLoan.text =
                Html.fromHtml(resources.getString(R.string.actual_loan, actualLoanMoney.toString()))//实际贷款额
            val downPayment = etDownPaymentAmount.text.toString()
            tvTotalDownPayment.text =
                Html.fromHtml(
                    resources.getString(
                        R.string.total_amount_of_actual_down_payment,
                        if (downPayment.isNotEmpty()) BigDecimal(downPayment) else "0.00"
                    )
                )//实际首付总额
            //实际分期合计 实际贷款额+总金融款额合计
            var actualByStagesMoney = ArithUtil.add(actualLoanMoney, tv13.text.toString())
            //实际金融成交价 首付加上分期合计
            var actualTransactionPriceMoney = ArithUtil.add(downPayment, actualByStagesMoney)
            tvActualByStagesPrices.text =
                Html.fromHtml(resources.getString(R.string.total_amount_of_actual_installment, actualByStagesMoney.toString()))//实际分期合计
            tvActualTransactionPrice.text =
                Html.fromHtml(resources.getString(R.string.actual_transaction_price, actualTransactionPriceMoney.toString()))//实际金融成交价
        }
        tvActualDealPrice.text =
            Html.fromHtml(resources.getString(R.string.total_amount_of_actual, dealPrice.toString()))//实际成交价
        // The deposit total is displayed but never added to total or the deal price.
        tvBond.text = bondFragment.totalMont
    }

    @SuppressLint("ClickableViewAccessibility")
    fun click() {
        ClickUtil.click(llAddGoods) {//添加货物
            ChooseGoodsActivity.startForResult(this, isMainCar, vehicleCategory1)
        }
        // The radio group switches between the full-payment and loan layouts. showData checks
        // these buttons too, which fires this listener.
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.cbFullPayment -> {
                    gp.visibility = View.GONE
                    gp1.visibility = View.GONE
                    gp2.visibility = View.GONE
                    tvActualDealPrice.visibility = View.VISIBLE
                }
                R.id.cbLoan -> {
                    gp.visibility = View.GONE
                    gp1.visibility = View.VISIBLE
                    gp2.visibility = View.VISIBLE
                    tvActualDealPrice.visibility = View.GONE
                }
            }
        }
        // For a user change, the new fixed-price state is sent on the Bus, the layout is switched
        // between the single price and the itemised prices, and totals are recalculated.
        cbPrice.setOnCheckedChangeListener { _, isChecked ->
            if (this.isPrices) {//回显时跳过
                this.isPrices = false
            } else {
                Bus.send(AddFeePrices(isChecked))
                if (isChecked) {//一口价
                    llOnePrices.visibility = View.VISIBLE//一口价
                    gpPrices.visibility = View.GONE//其他价格
                    llNoDeductible.visibility = View.GONE//免赔金额
                    gpCost.visibility = View.GONE//免赔金额
                    tvInsuranceAllDesc.text = "保险费/服务费一口价"
                } else {
                    llOnePrices.visibility = View.GONE//一口价
                    gpPrices.visibility = View.VISIBLE//其他价格
                    llNoDeductible.visibility = View.VISIBLE//免赔金额
                    gpCost.visibility = View.VISIBLE//免赔金额
                    tvInsuranceAllDesc.text = "保险费合计"
                }
                calculatingTotalMoney()
            }
        }

        // Saving sends storageState 2, and the draft button sends 1.
        ClickUtil.click(tvSave) {
            submit()
        }

        ClickUtil.click(tvSaveDraft) {//暂存草稿
            submit(1)
        }
    }

    /**
     * Reads the totals stored by the last calculatingTotalMoney run instead of recomputing them,
     * so they reflect the state as of that run.
     */
    private fun submit(storageState: Int = 2) {//1暂存草稿 2保存
        if (customerId.isNotEmpty()) {
            addQuotationBean.customerId = customerId
        }
        // An existing quotation sends its id and puts vehicleCategory1 into the vehicleCategory
        // field. A new one sends both categories.
        if (quotationId > 0) {
            addQuotationBean.quotationId = quotationId.toString()
            addQuotationBean.vehicleCategory = vehicleCategory1.toString()
        } else {
            addQuotationBean.vehicleCategory = vehicleCategory.toString()
            addQuotationBean.vehicleCategory1 = vehicleCategory1.toString()
        }
        // In fixed-price mode every service and insurance item in the lists read from the
        // fragments gets a price of "0.00" before sending, since the single fixed amount carries
        // the price.
        if (cbPrice.isChecked) {//一口价
            serviceFragment.serviceData.forEach {
                it.servicePrice = "0.00"
            }
            if (isMainCar) {
                insuranceFragment.insuranceData.forEach {
                    it.amount = "0.00"
                }
            } else {
                trailerFragment.insuranceData.forEach {
                    it.amount = "0.00"
                }
            }
        }
        // At most one insurance entry is sent, holding the deductible cost and the shown
        // fragment's items. It is added only when that fragment has insurance data, so a
        // deductible with no insurance items is not sent.
        addQuotationBean.insuranceInformations = arrayListOf()
        if (isMainCar) {
            val insuranceInformationsBean = AddQuotationBean.InsuranceInformationsBean()
            insuranceInformationsBean.cost = if (etCost.text.toString().isNotEmpty()) {
                etCost.text.toString()
            } else {
                "0.00"
            }
            if (!insuranceFragment.insuranceData.isNullOrEmpty()) {
                insuranceInformationsBean.insuranceDetails = insuranceFragment.insuranceData
                addQuotationBean.insuranceInformations.add(insuranceInformationsBean)
            }
        } else {
            val insuranceInformationsBean = AddQuotationBean.InsuranceInformationsBean()
            insuranceInformationsBean.cost = if (etCost.text.toString().isNotEmpty()) {
                etCost.text.toString()
            } else {
                "0.00"
            }
            if (!trailerFragment.insuranceData.isNullOrEmpty()) {
                insuranceInformationsBean.insuranceDetails = trailerFragment.insuranceData
                addQuotationBean.insuranceInformations.add(insuranceInformationsBean)
            }
        }

        addQuotationBean.serviceInformations = serviceFragment.serviceData
        // Loan items are sent only when the loan fragment is visible. Otherwise loanInformations
        // keeps whatever value the reused bean already holds.
        if (loanFragment.isVisible) {
            addQuotationBean.loanInformations = loanFragment.loanData
        }
        addQuotationBean.depositInformations = bondFragment.depositData//保证金和押金
        addQuotationBean.paymentMethod = payType.toString()//付款方式
        // Mode is "2" for a loan, "1" for full payment, and an empty string when neither button is
        // checked.
        addQuotationBean.mode = if (cbLoan.isChecked) {
            "2"//贷款
        } else if (cbFullPayment.isChecked) {
            "1"//全款
        } else {
            ""
        }
        addQuotationBean.commodityPriceTotal = commodityTotalSum//货物金额合计
        addQuotationBean.insuranceServicePriceState = if (cbPrice.isChecked) "1" else "0"//一口价状态 0关闭 1打开
        addQuotationBean.insuranceServicePrice = insuranceTotalSum
        addQuotationBean.insurancePriceTotal = insuranceTotalSum//保险费金额合计
        addQuotationBean.servicePriceTotal = serviceTotalSum//服务费金额合计
        addQuotationBean.loanMatterPriceTotal = loanFragment.totalMont//贷款金额合计
        addQuotationBean.depositPriceTotal = bondFragment.totalMont//保证金和质押金金额合计
        // The budget is taken from tvAll's text, which calculatingTotalMoney set from total.
        addQuotationBean.budgetPriceTotal = tvAll.text.toString()//预算金额
        addQuotationBean.reductionPriceTotal = if (etCouponMoney.text.toString().isNotEmpty()) {
            etCouponMoney.text.toString()
        } else {
            "0.00"
        }//优惠金额
        // The actual price uses the same rule as the displayed deal price: total minus the coupon.
        // For example, 1550 - 50 = 1500.
        val actualPrice = ArithUtil.sub(total, etCouponMoney.text.toString())
        addQuotationBean.actualPriceTotal = actualPrice//实际金额(总金额减去优惠金额)
        addQuotationBean.downPaymentsPriceTotal = if (etDownPaymentAmount.text.toString().isNotEmpty()) {
            etDownPaymentAmount.text.toString()
        } else {
            "0.00"
        }//首付金额
        // loanPriceTotal is sent only in loan mode and equals the displayed installment sum. For
        // example, (1500 - 500) + 100 loan fees = 1100.
        val loanMoney = ArithUtil.sub(actualPrice, etDownPaymentAmount.text.toString())
        if (addQuotationBean.mode == "2") {//如果是贷款需要上传此参数
            addQuotationBean.loanPriceTotal = ArithUtil.add(loanMoney, loanFragment.totalMont)
        }//贷款总额
        addQuotationBean.remarks = etRemark.text.toString()//备注
        addQuotationBean.storageState = storageState.toString()//1为草稿 2为正式
        addQuotationBean.photos = path
        LogUtil.d("addQuotationBean--->", gson.toJson(addQuotationBean))
        // A positive quotationId means the record exists on the server, so it is updated.
        // Otherwise a new one is created.
        if (quotationId > 0) {
            editOffer(quotationId)
        } else {
            addOffer()
        }
    }

    /**
     * The endpoint depends on whether a customerId is stored. On success the returned id is kept,
     * so the next save takes editOffer and back returns this id.
     */
    private fun addOffer() {
        progressDialog.show()
        HttpClient.getInstance().post(
            if (customerId.isNotEmpty()) "https://app.example/api/customer/addQuotationVehicle" else "https://app.example/api/vehicleQuotation/addQuotationVehicle",
            addQuotationBean,
            object :
                HttpCallBack() {
                override fun onNext(s: String?) {
                    progressDialog.dismiss()
                    var saveOffer: SaveOffer = gson.fromJson(s, SaveOffer::class.java)
                    ToastUtil.show("保存成功")
                    quotationId = saveOffer.id
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Uses the same customerId-based endpoint choice as addOffer. On success it only dismisses the
     * dialog and shows a toast.
     */
    private fun editOffer(quotationId: Int) {
        progressDialog.show()
        HttpClient.getInstance().post(
            if (customerId.isNotEmpty()) "https://app.example/api/customer/updateQuotationVehicle" else "https://app.example/api/vehicleQuotation/updateQuotationVehicle",
            addQuotationBean,
            object :
                HttpCallBack() {
                override fun onNext(s: String?) {
                    progressDialog.dismiss()
                    var saveOffer: SaveOffer = gson.fromJson(s, SaveOffer::class.java)
                    ToastUtil.show("保存成功")
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Requests the fee template for truckType "1" (main car) or "2" (trailer). A response with a
     * null list returns early, leaving the fragments unfilled and skipping queryOffer.
     */
    private fun getFeeTemplate() {
        progressDialog.show()
        HttpClient.getInstance()
            .get(
                "https://app.example/api/feenamequotation/getList",
                mapOf("truckType" to if (isMainCar) "1" else "2"),
                object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.dismiss()
                        ToastUtil.show("获取费用模板失败,请检查网络后重试")
                    }

                    override fun onNext(t: String?) {
                        progressDialog.dismiss()
                        val quotationFeeTemplateBean = Gson().fromJson(t, QuotationFeeTemplateBean::class.java)
                        if (quotationFeeTemplateBean.list == null) return
                        if (isMainCar) {//主车
                            insuranceFragment.setFeeTemplateData(quotationFeeTemplateBean)
                        } else {//挂车
                            trailerFragment.setFeeTemplateData(quotationFeeTemplateBean)
                        }
                        serviceFragment.setFeeTemplateData(quotationFeeTemplateBean)
                        bondFragment.setFeeTemplateData(quotationFeeTemplateBean)
                        loanFragment.setFeeTemplateData(quotationFeeTemplateBean)
                        // A saved quotation is queried only after the fragments hold the template,
                        // so setCheckedData in showData can mark items that already exist.
                        if (id > 0) {//查询
                            queryOffer()
                        }
                    }

                })
    }

    /**
     * Sets up the photo grid with three columns. Tapping a photo opens the viewer, delete removes
     * the entry by position, and the add tile opens the picker.
     */
    private fun initPickPhoto() {
        mAdapter = GridImageAdapter(this)
        rcvPic.layoutManager = GridLayoutManager(this, 3)
        rcvPic.adapter = mAdapter
        rcvPic.addItemDecoration(GridSpacingItemDecoration(3, 30, false))

        mAdapter?.addItemClickListener(object : GridImageAdapter.ItemClickListener {
            override fun onItemClick(adapterPosition: Int, path: ArrayList<String>) {
                PhotoViewActivity.start(this@CarOfferPlanActivity, path, adapterPosition)
            }
        })
        mAdapter?.addDeleteItemListener(object : GridImageAdapter.DeleteItemListener {
            override fun delete(index: Int, path: String) {
                // The delete listener removes by position, so path must stay in the adapter's
                // order. notifyItemRangeChanged refreshes the positions of the rows after the
                // removed one.
                this@CarOfferPlanActivity.path.removeAt(index)
                mAdapter?.notifyItemRemoved(index)
                mAdapter?.notifyItemRangeChanged(index, this@CarOfferPlanActivity.path.size)
            }
        })
        mAdapter?.addOnAddPicClickListener(object : GridImageAdapter.OnAddPicClickListener {
            override fun onAddPicClick(path: ArrayList<String>) {
                // The picker is limited to the slots left out of 9. For example, with 4 photos
                // already added, at most 5 more can be picked.
                PhotoUtil.openPhoto(this@CarOfferPlanActivity, 9 - path.size)
            }
        })
    }

    /**
     * @param isEdit 设置是否可编辑
     */
    private fun setCanEdit(isEdit: Boolean = false) {
        // Toggling enabled and both focus flags together makes the deductible field fully
        // read-only or fully editable.
        etCost.isEnabled = isEdit//是否可编辑
        etCost.isFocusable = isEdit//是否可获得焦点
        etCost.isFocusableInTouchMode = isEdit//是否可触摸
    }

    /**
     * The first call adds the fragment to the container and later calls only show it. commit is
     * asynchronous, so the fragment attaches after this method returns.
     */
    private fun showFragment(fragment: Fragment, resId: Int) {
        if (fragment.isAdded) {
            supportFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            supportFragmentManager.beginTransaction().add(resId, fragment).commit()
        }
    }

    /**
     * Puts the current quotationId into the intent this activity was started with and returns it
     * as the result, then finishes without calling super.
     */
    override fun onBackPressed() {
        intent.putExtra("id", quotationId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Ignores every result that is not RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    progressDialog.show()
                    // Each selected file is uploaded, using the compressed path when one exists.
                    // URLs are appended in the order uploads finish, and the grid refreshes once
                    // the completion count reaches the number of selected files.
                    selectList.forEachIndexed { position, localMedia ->
                        UpLoadUtil.upLoadImage(
                            if (localMedia.isCompressed) localMedia.compressPath else localMedia.realPath,
                            position
                        ) { url, _ ->
                            path.add(url)
                            index++
                            // 全部上传完成后刷新图片列表
                            if (index == selectList.size) {
                                index = 0
                                progressDialog.dismiss()
                                mAdapter?.setList(path)
                                mAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
                ChooseGoodsActivity.REQUEST_CODE -> {//添加货物: the line joins the list as a removable row
                    // The next line assumes the row just added is the last child of
                    // llGoodsContainer. It then fills that row with the goods returned by the
                    // chooser.
                    AddGoodsClick(this).invoke(llGoodsContainer)
                    (llGoodsContainer.getChildAt(llGoodsContainer.childCount - 1) as ItemAddGoodsView).setNamePriceBean(
                        data?.getSerializableExtra(ChooseGoodsActivity.GOODS) as com.eldabex.kachebaoboos.bean.CommodityInformationsBean)
                    calculatingTotalMoney()
                }
            }
        }
    }

    //查询报价
    fun queryOffer() {
        HttpClient.getInstance().get(
            if (customerId.isNotEmpty()) "https://app.example/api/customer/getQuotationVehicle" else "https://app.example/api/vehicleQuotation/getQuotationVehicle",
            mapOf("id" to id),
            object : HttpCallBack() {
                override fun onNext(s: String?) {
                    var quotationDetail: QuotationDetailBean = gson.fromJson(s, QuotationDetailBean::class.java)
                    showData(quotationDetail)
                }

                override fun onErr() {
                    progressDialog.dismiss()
                }
            })
    }

    /**
     * Restores every section of a saved quotation. It ends with a full recalculation, so the
     * totals on screen end up computed locally from the restored inputs.
     */
    fun showData(data: QuotationDetailBean) {
        when (data.mode) {
            "2" -> {
                cbLoan.isChecked = true
                gp.visibility = View.GONE
                gp1.visibility = View.VISIBLE
                gp2.visibility = View.VISIBLE
                tvActualDealPrice.visibility = View.GONE
            }
            "1" -> {
                cbFullPayment.isChecked = true
                gp.visibility = View.GONE
                gp1.visibility = View.GONE
                gp2.visibility = View.GONE
                tvActualDealPrice.visibility = View.VISIBLE
            }
        }
        // The first insurance entry is tagged "2" for a trailer or "1" for a main car before being
        // passed to the fragment. The deductible loop below relies on that tag.
        if (!isMainCar) {//挂车
            if (!data.insuranceInformations.isNullOrEmpty()) {
                data.insuranceInformations[0].type = "2"
            }
            trailerFragment.setCheckedData(data)
        } else {//主车
            if (!data.insuranceInformations.isNullOrEmpty()) {
                data.insuranceInformations[0].type = "1"
            }
            insuranceFragment.setCheckedData(data)
        }
        // A goods row is rebuilt only for items with a non-empty commodityType. Each restored row
        // gets a delete listener that removes it and recalculates.
        data.commodityInformations?.forEach {
            if (!it.commodityType.isNullOrEmpty()) {
                shopIndex++
                var goodsItemView = ItemAddGoodsView(this, 1, shopIndex)
                goodsItemView.namePriceBean = it
                if (goodsItemView.parent == null) {
                    llGoodsContainer.addView(goodsItemView)
                }
                goodsItemView.deleteListener = {
                    llGoodsContainer.removeView(goodsItemView)
                    calculatingTotalMoney()
                }
                goodsItemView.editChangeListener = {
                    calculatingTotalMoney()
                }
            }
        }
        tvGoodsMoney.text = data.commodityPriceTotal.toString()//货物合计
        serviceFragment.setCheckedData(data)
        // isPrices is set before cbPrice is checked, so the checkbox listener skips the Bus
        // message and recalculation for this programmatic change. The layout is switched here
        // instead.
        if (data.insuranceServicePriceState == "1") {//一口价
            isPrices = true
            cbPrice.isChecked = true
            llOnePrices.visibility = View.VISIBLE//一口价
            gpPrices.visibility = View.GONE//其他价格
            gpCost.visibility = View.GONE//免赔金额
            tvInsuranceAllDesc.text = "保险费/服务费一口价"
            tvInsuranceAll.text = data.insuranceServicePrice.toString()//保险费合计
            // Only a fragment that is currently visible is switched to its fixed-price display.
            // The other insurance fragment was never added.
            if (insuranceFragment.isVisible) {
                insuranceFragment.fixedPriceUIUpdate(true)
                llNoDeductible.visibility = View.GONE//免赔金额
            }
            if (trailerFragment.isVisible) {
                trailerFragment.fixedPriceUIUpdate(true)
                llNoDeductible.visibility = View.GONE//免赔金额
            }
            if (serviceFragment.isVisible) {
                serviceFragment.fixedPriceUIUpdate(true)
            }
            etPriceCost.text = SpannableStringBuilder(data.insuranceServicePrice)//保险费/服务费一口价
        } else {
            cbPrice.isChecked = false
            llOnePrices.visibility = View.GONE//一口价
            gpPrices.visibility = View.VISIBLE//其他价格
            gpCost.visibility = View.VISIBLE//免赔金额
            tvInsuranceAllDesc.text = "保险费合计"
            tvInsuranceAll.text = data.insurancePriceTotal.toString()//保险费合计
            // For each main-car or trailer insurance entry, the deductible is shown and filled
            // from its cost. When the list holds exactly one entry, the row is hidden again.
            data.insuranceInformations?.forEach {
                if (it.type == "1" || it.type == "2") {
                    llNoDeductible.visibility = View.VISIBLE
                    etCost.text = SpannableStringBuilder(it.cost)//免赔金额
                    if (data.insuranceInformations.size == 1) {
                        llNoDeductible.visibility = View.GONE
                    }
                }
            }
        }
        loanFragment.setCheckedData(data)
        bondFragment.setCheckedData(data)
        // These totals come straight from the server. The calculatingTotalMoney call at the end
        // replaces them with locally computed values.
        tv14.text = data.insurancePriceTotal.toString()//保险费合计
        tv16.text = data.servicePriceTotal.toString()//服务费

        tvCostAll.text = data.commodityPriceTotal.toString()
        tvServiceAll.text = data.servicePriceTotal.toString()
        tvAll.text = data.priceTotal.toString()
        etRemark.text = SpannableStringBuilder(data.remarks.toString())
        // Setting these texts fires their debounced listeners about 200 ms later. Each listener
        // compares its value with total before recalculating.
        etCouponMoney.text = SpannableStringBuilder(data.reductionPriceTotal.toString())
        etDownPaymentAmount.text = SpannableStringBuilder(data.downPaymentsPriceTotal.toString())
        // Restored photo URLs are appended to path and pushed to the adapter. initPickPhoto runs
        // only when no adapter exists yet.
        if (!data.photos.isNullOrEmpty()) {
            path.addAll(data.photos)
            if (mAdapter == null) {
                initPickPhoto()
            } else {
                mAdapter?.setList(path)
                mAdapter?.notifyDataSetChanged()
            }
        }
        // The final recalculation rebuilds the commodity list and totals from the restored rows,
        // fragments and inputs, so a later submit sends consistent values.
        calculatingTotalMoney()
    }
}
