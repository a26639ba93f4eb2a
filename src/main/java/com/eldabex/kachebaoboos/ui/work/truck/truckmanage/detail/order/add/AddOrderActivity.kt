/*
 * Screen for entering a fee order for a vehicle. The fee items are split across two
 * InsuranceFragment panels, and the screen keeps the totals, the editable received amount and the
 * change-amount label in step as the panels report changes. start() packs the ids and a serialized
 * fee template into the intent. onCreate attaches both panels and wires every listener through
 * initAddFeeView. onStart fills the panels once, either from that template or, when its list is
 * empty, from a server query. The commit button runs saveData, which validates the inputs in a
 * fixed order and fills the shared addFeebean. It then posts to one of two endpoints, chosen by
 * whether agencyId is positive.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.textChanges
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddEEOrderBean
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ChooseFeeParentBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.InsuranceFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeePrices
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeSelectAll
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.EOrderActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.risk.RiskActivity
import com.eldabex.kachebaoboos.util.ActivityCollector
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.popup.PopDatePick
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_add_ee_order.*
import java.util.concurrent.TimeUnit

/**
 * Panel `fragment` holds the first group of items and `fragment1` the second; each total shown on
 * screen is built from both panels' totalMont plus, when isFreeView is set, the no-deductible
 * amount.
 */
class AddOrderActivity : BaseActivity() {

    companion object {

        /**
         * Intent extra keys, written by both start overloads and read back in onCreate, onStart
         * and saveData; a key changed in one place must change in all of them.
         */
        private const val SINGLE_FEE_DATA = "singleFee"
        private const val FEE_NAME = "feeName"
        private const val DRIVER_ID = "driverId"
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"
        private const val FEEID = "feeId"
        private const val LOSS3YEAR_SUM = "loss3YearSum"
        private const val AGENCY_ID = "agencyId"
        private const val OPPORTUNITY_ID = "opportunityId"

        /**
         * Launches without an opportunity id, so onCreate and saveData read OPPORTUNITY_ID as 0.
         * It clears the global StaticUtil.ISEDIT_FEE before starting, and onDestroy clears it
         * again. singleFee is read back in onStart with getSerializableExtra and a non-null cast,
         * so this extra is required.
         */
        fun start(context: Context, feeName: String, driverId: Int, truckId: Int, trailerId: Int, feeId: Int, loss3YearSum: Int, singleFee: QuotationFeeTemplateBean, agencyId: Int) {

            StaticUtil.ISEDIT_FEE = false
            Intent(context, AddOrderActivity::class.java).apply {
                putExtra(DRIVER_ID, driverId)
                putExtra(TRUCK_ID, truckId)
                putExtra(TRAILER_ID, trailerId)
                putExtra(FEEID, feeId)
                putExtra(FEE_NAME, feeName)
                putExtra(LOSS3YEAR_SUM, loss3YearSum)
                putExtra(SINGLE_FEE_DATA, singleFee)
                putExtra(AGENCY_ID,agencyId)
            }.run {
                context.startActivity(this)
            }
        }

        /**
         * Same as the other overload, but also passes opportunityId. saveData copies it into
         * addFeebean only on the non-agency path, that is when agencyId is 0 or less.
         */
        fun start(context: Context, feeName: String, driverId: Int, truckId: Int, trailerId: Int, feeId: Int, loss3YearSum: Int, singleFee: QuotationFeeTemplateBean, agencyId: Int, opportunityId: Int) {

            StaticUtil.ISEDIT_FEE = false
            Intent(context, AddOrderActivity::class.java).apply {
                putExtra(DRIVER_ID, driverId)
                putExtra(TRUCK_ID, truckId)
                putExtra(TRAILER_ID, trailerId)
                putExtra(FEEID, feeId)
                putExtra(FEE_NAME, feeName)
                putExtra(LOSS3YEAR_SUM, loss3YearSum)
                putExtra(SINGLE_FEE_DATA, singleFee)
                putExtra(AGENCY_ID,agencyId)
                putExtra(OPPORTUNITY_ID,opportunityId)
            }.run {
                context.startActivity(this)
            }
        }
    }

    private var driverId: Int = 0
    private var truckId: Int = 0
    private var trailerId: Int = 0
    private var loss3YearSum: Int = 0
    private var cyclePeriod: Double = 0.0   //交款周期
    private var payPeriod: Double = 0.0 //缴款期
    private var total: String = "0.0"
    /**
     * Count of fetched template items whose isDeductibles is 1. onStart and quaryFeeTemplateData
     * reset it to 0 before counting.
     */
    private var hasDeductible: Int = 0
    private var noDeductibleAmount = "0.0"  //  不计免赔总额
    /**
     * Case-quote mode, toggled by cbPrice. While it is true, the panel money listeners stop
     * writing the received amount and the subtotals, and saveData blanks the editable amounts and
     * sends isOneMoney "1".
     */
    private var isPrices: Boolean = false //是否案件报价
    private var feeName: String? = null
    private var feeId: Int = 0
    private var agencyId : Int = 0
    /**
     * True while either panel reports a deductible. The no-deductible amount is then folded into
     * the totals.
     */
    private var isFreeView = false
    /**
     * Single request body reused across every tap on commit. saveData writes only the fields its
     * path reaches, so values from an earlier attempt can remain on it.
     */
    val addFeebean: AddEEOrderBean = AddEEOrderBean()

    /**
     * Added into costDetailContainerNei1 in onCreate. The listeners registered on this object and
     * on fragment1 drive all the total calculations.
     */
    val fragment = InsuranceFragment.get(1)
    val fragment1 = InsuranceFragment.get(1)
    /**
     * onStart runs each time the screen becomes visible. This flag limits the template load to the
     * first call for each activity instance.
     */
    private var hasLoad: Boolean = false
    var singleFeeBean = QuotationFeeTemplateBean()

    private var opportunityId = 0

    /**
     * Must run after setContentView and the panel transactions, because it touches the synthetic
     * views and the panel listeners. It reads truckId and trailerId from the intent itself, since
     * onCreate copies them into the fields only after this call.
     */
    @SuppressLint("CheckResult")
    private fun initAddFeeView() {
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        // The picker callback returns [year, month, day]. These are joined with "-" and no
        // padding, so parts Y, M and D become "Y-M-D". That text is what saveData later sends as
        // paymentDate.
        popDate = PopDatePick(this@AddOrderActivity, false, false)
        popDate?.setOnPopItemClick { data ->
            year = data[0]
            month = data[1]
            day = data[2]
            dateTime = "$year-$month-$day"
            startTimeView.setValue(dateTime)
        }


        // Throttled, so quick repeat taps do not start several saveData runs and posts.
        ClickUtil.throttleClick(commitTv) {
            saveData()
        }

        // The vehicle chooser appears only when both a main truck and a trailer id are present.
        // Each label's two-character prefix (span 0..2) is drawn dark and the plate number after
        // it gray.
        if (truckId != 0 && trailerId != 0) {
            val blackColor = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            val grayColor = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            if (!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()) {
                with(SpannableString("主车  ${StaticUtil.MAINTRUCK_NUM}")) {
                    setSpan(blackColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(grayColor, 2, this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    chooseLoanTruck.setText(this)
                }
            }
            if (!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()) {
                with(SpannableString("挂车  ${StaticUtil.NORMALTRUCK_NUM}")) {
                    setSpan(blackColor, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(grayColor, 2, this.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    chooseAllTruck.setText(this)
                }
            }
        } else {
            // Hidden again in onCreate under the equivalent condition, where either id is 0.
            chooseTruckView.visibility = View.GONE
            radioGroup.visibility = View.GONE
        }


        // Rebuilds the totals when the no-deductible amount is edited. With isFreeView set, the
        // amount is grouped with the second panel. For example, with no-deductible 10, second
        // panel 200 and first panel 300, sTV2 shows 210 and the total is 510. Unlike the panel
        // listeners, this one writes cvReceiptsMoney whatever isPrices is.
        noDeductibleAmountView.setEditChangeListener { seq ->
            var total : String
            var sum: String
            if (isFreeView) {
                sum = ArithUtil.add(noDeductibleAmountView.value, fragment1.totalMont)
                total = ArithUtil.add(sum, fragment.totalMont)
            }else{
                total = ArithUtil.add(fragment.totalMont,fragment1.totalMont)
                sum = fragment1.totalMont
            }
            totalView.text = "￥${total}"
            cvReceiptsMoney.value = "${total}"
            sTV2.text = sum
        }

        //[保险]基本险选择
        fragment.moneyChangeListener {
            val total: String
            val sum: String
            if (isFreeView) {
                sum = fragment.totalMont
                total = ArithUtil.add(ArithUtil.add(noDeductibleAmountView.value, fragment1.totalMont), sum)
            } else {
                total = ArithUtil.add(fragment.totalMont, fragment1.totalMont)
                sum = fragment.totalMont
            }
            totalView.text = "￥${total}"
            if (!isPrices) {
                cvReceiptsMoney.value = "${total}"
                sTV1.text = sum
            }
        }
        // Recomputes isFreeView from both panels, not only this one, and shows or hides the
        // no-deductible row to match. It then resets that row's value to the sum of both panels'
        // deductibleMoney, which replaces any manual edit. It does nothing in quote mode.
        fragment.deductibleChangeListener {
            if (!isPrices) {
                isFreeView = if (fragment.hasDedutible() || fragment1.hasDedutible()) {
                    noDeductibleAmountView.visibility = View.VISIBLE
                    diver1.visibility = View.VISIBLE
                    noDeductibleAmountView.setEditCanInput(true)
                    true
                } else {
                    noDeductibleAmountView.visibility = View.GONE
                    diver1.visibility = View.GONE
                    noDeductibleAmountView.setEditCanInput(false)
                    false
                }
                noDeductibleAmountView.value = ArithUtil.add(fragment1.deductibleMoney, fragment.deductibleMoney)
            }
        }
        // Mirrors the panel's all-selected state onto the select-all box. Clicks on the box are
        // broadcast back over Bus further down.
        fragment.selectAllChangeListener { isAll ->
            selectAllView.setChecked(isAll)
        }

        //[商业保险]选择
        fragment1.moneyChangeListener {
            val total: String
            val sum: String
            if (isFreeView) {
                sum = ArithUtil.add(noDeductibleAmountView.value, fragment1.totalMont)
                total = ArithUtil.add(sum, fragment.totalMont)
            }else{
                total = ArithUtil.add(fragment.totalMont,fragment1.totalMont)
                sum = fragment1.totalMont
            }
            totalView.text = "￥${total}"
            if (!isPrices) {
                cvReceiptsMoney.value = "${total}"
                sTV2.text = sum
            }
        }
        // Identical to the first panel's deductible listener, so a change in either panel yields
        // the same visibility and amount.
        fragment1.deductibleChangeListener {
            if (!isPrices) {
                isFreeView = if (fragment.hasDedutible() || fragment1.hasDedutible()) {
                    noDeductibleAmountView.visibility = View.VISIBLE
                    diver1.visibility = View.VISIBLE
                    noDeductibleAmountView.setEditCanInput(true)
                    true
                } else {
                    noDeductibleAmountView.visibility = View.GONE
                    diver1.visibility = View.GONE
                    noDeductibleAmountView.setEditCanInput(false)
                    false
                }
                noDeductibleAmountView.value = ArithUtil.add(fragment1.deductibleMoney, fragment.deductibleMoney)
            }
        }
        fragment1.selectAllChangeListener { isAll ->
            selectAllView.setChecked(isAll)
        }

        // popDate is assigned near the top of this method, so it is already non-null when this
        // click can fire.
        startTimeView.setRightClickListener {
            popDate!!.showPopupWindow()
            isStartTime = true
        }      //选择时间
        //是否案件报价
        cbPrice.setOnCheckedChangeListener { _, b ->
            isPrices = b
            Bus.send(AddFeePrices(b))
            if (b) {
                cvReceiptsMoney.value = ""
                noDeductibleAmountView.visibility = View.GONE
                tvChangeAmount.visibility = View.GONE
                llTotalView.visibility = View.GONE
                diver.visibility = View.GONE
                diver1.visibility = View.GONE
                sum1.visibility = View.GONE
                sum2.visibility = View.GONE
            } else {
                if (isChangeAmount) {
                    if (tvChangeAmount.text.toString().length > 0) {
                        tvChangeAmount.visibility = View.VISIBLE
                    }
                }
                if (totalView.text.isNotEmpty()) {
                    // Every write to totalView puts "￥" in front, so substring(1) strips that sign
                    // to get back the plain number.
                    cvReceiptsMoney.value = totalView.text.toString().substring(1, totalView.text.toString().length)
                }
                llTotalView.visibility = View.VISIBLE
                diver.visibility = View.VISIBLE
                if (fragment.hasDedutible()) {
                    noDeductibleAmountView.visibility = View.VISIBLE
                    diver1.visibility = View.VISIBLE
                }
                if (fragment1.hasDedutible()) {
                    noDeductibleAmountView.visibility = View.VISIBLE
                    diver1.visibility = View.VISIBLE
                }
                sum1.visibility = View.VISIBLE
                sum2.visibility = View.VISIBLE
            }
        }

        //全选
        selectAllView.setOnClickListener {
            val isChecked = selectAllView.isChecked()
            Bus.send(AddFeeSelectAll(isChecked))
        }
        // Waits until typing has paused for 500 ms, then compares the typed received amount with
        // the computed total. An empty field counts as "0.00". For example, with the total at
        // "￥500.00" and input 450, a difference of "-50.00" has its first character removed and is
        // shown as "-￥50.00". Only a difference of exactly "0.00" hides the label. Nothing happens
        // in quote mode or while totalView is empty.
        cvReceiptsMoney.findViewById<EditText>(R.id.costEdit)
                .textChanges().debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val inputMoney = totalView.text.toString()
                    if (!isPrices && inputMoney.isNotEmpty()) {
                        // Read by the quote-mode checkbox, which uses it to decide whether the
                        // change label may reappear.
                        isChangeAmount = true
                        val changeMoney = inputMoney.substring(1, inputMoney.length)
                        val money = if (it.toString().isNotEmpty()) it.toString() else "0.00"
                        val changeAmount = ArithUtil.sub(money, changeMoney)
                        if (changeAmount.contains("-")) {
                            tvChangeAmount.text = Html.fromHtml(String.format(resources.getString(R.string.change_amount), "-￥${changeAmount.removeRange(0, 1)}"))
                        } else if (changeAmount == "0.00") {
                            tvChangeAmount.text = ""
                        } else {
                            tvChangeAmount.text = Html.fromHtml(String.format(resources.getString(R.string.change_amount), "￥${changeAmount}"))
                        }
                        tvChangeAmount.visibility = if (changeAmount == "0.00") View.GONE else View.VISIBLE
                    }
                }
    }

    /**
     *岗位新增业务回调
     **/
    private fun postAddAgencyData() {
        // Agency path, used when agencyId is positive. On success it removes the fee-choosing
        // screen from ActivityCollector by its fully qualified class name and finishes this
        // screen. On failure it shows the server message. A transport error only hides the dialog.
        progressDialog.show()
        HttpClient.getInstance()
                .post("https://app.truckfleet.example/api/agentBusiness/addBusinessOrder", addFeebean, object : HttpCallBack() {
                    override fun onErr() {
                        progressDialog.hide()
                    }

                    override fun onNext(result: String?) {
                        var obj = Gson().fromJson<BaseBean>(result, BaseBean::class.java)
                        if (obj.isSuccess) {
                            progressDialog.hide()
                            ToastUtil.show("添加成功")
                            ActivityCollector.removeActivity("com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseOrderFeeActivity")
                            finish()
                        } else {
                            progressDialog.hide()
                            ToastUtil.show(obj.message)
                        }
                    }
                })
    }

    /**
     *提交新增data
     **/
    private fun postAddData() {
        // Non-agency path. On success it opens EOrderActivity with the global StaticUtil truck and
        // trailer ids rather than this screen's intent ids, and this screen stays open.
        progressDialog.show()
        HttpClient.getInstance().post("https://app.truckfleet.example/api/businessOrder/addBusinessOrder", addFeebean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.hide()
            }

            override fun onNext(result: String?) {
                var obj = Gson().fromJson<BaseBean>(result, BaseBean::class.java)  //解析
                if (obj.isSuccess) {
                    progressDialog.hide()
                    ToastUtil.show("添加成功")
                    EOrderActivity.start(this@AddOrderActivity, StaticUtil.TRUCK_ID, StaticUtil.TRAILER_ID, loss3YearSum)
                } else {
                    progressDialog.hide()
                    ToastUtil.show(obj.message)
                }
            }
        })
    }

    /**
     * 查询缴费单总额
     */
    private fun quaryFeeTemplateData() {

        // Called from onStart only when the passed template has no items. Items are fetched by
        // feeId, and an error gives no feedback. Items with nameType "2" go to fragment1 and every
        // other item goes to fragment. A group with no items has its containers and subtotal row
        // hidden.
        val param = hashMapOf<String, Any>()
        param["nameType"] = feeId
        hasDeductible = 0
        HttpClient.getInstance().post("https://app.truckfleet.example/api/feenameafter/getList", param, object : HttpCallBack() {
            override fun onErr() {
            }

            override fun onNext(result: String?) {


                val obj = Gson().fromJson<ChooseFeeParentBean>(result, ChooseFeeParentBean::class.java)
                if (obj.isSuccess) {
                    if (obj.list.isNotEmpty()) {
                        val bean1 = QuotationFeeTemplateBean()
                        bean1.insuranceZhuNames = ArrayList()
                        bean1.insuranceZhuNames = obj.list
                        bean1.insuranceZhuNames?.forEach {
                            if (it.isDeductibles == 1) {
                                hasDeductible++
                            }
                        }

                        // If any fetched item is deductible, isFreeView starts false, so the
                        // no-deductible amount is left out of the totals until a panel's
                        // deductible listener sets it again.
                        if (hasDeductible > 0) {
                            isFreeView = false
                        }
                        val bean111 = QuotationFeeTemplateBean()
                        val bean222 = QuotationFeeTemplateBean()
                        val strongFeeList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                        val commercialList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                        bean1.insuranceZhuNames?.forEach { cb ->
                            if (cb.nameType == "2") {
                                commercialList.add(cb)
                            } else {
                                strongFeeList.add(cb)
                            }
                        }

                        bean111.insuranceZhuNames = strongFeeList
                        bean222.insuranceZhuNames = commercialList

                        if (strongFeeList.size <= 0) {
                            costDetailContainer1.visibility = View.GONE
                            costDetailContainerNei1.visibility = View.GONE
                            hang1.visibility = View.GONE
                            sum1.visibility = View.GONE
                        }

                        if (commercialList.size <= 0) {
                            costDetailContainer2.visibility = View.GONE
                            costDetailContainerNei2.visibility = View.GONE
                            sum2.visibility = View.GONE
                        }
                        fragment.setFeeTemplateData(bean111)
                        fragment1.setFeeTemplateData(bean222)


                        //计算交强险＋商业保险的值
                        val listc = obj.list
                        // Only items with a non-empty amount other than "0.00" count toward the
                        // initial totals. For example, A (type "1", 100.00), B (type "2", 50.00)
                        // and C (type "2", "0.00") give sTV1 100.00, sTV2 50.00 and a total of
                        // ￥150.00.
                        val listChecked = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                        listc.forEach { b ->
                            if (b.amount.isNotEmpty() && b.amount != "0.00") {
                                listChecked.add(b)
                            }
                        }
                        var money1 = "0.00" // 交强险金额
                        var money2 = "0.00"  //商业险总额
                        var totalMonty = "0.00"
                        listChecked.forEach { b ->
                            totalMonty = ArithUtil.add(totalMonty, b.amount)
                            if (b.nameType == "2") {
                                money2 = ArithUtil.add(money2, b.amount)
                            } else {
                                money1 = ArithUtil.add(money1, b.amount)
                            }
                        }
                        sTV1.text = money1
                        sTV2.text = money2

                        totalView.text = "￥$totalMonty"
                        // Sets the received amount to the same total, so the change label starts
                        // at zero difference.
                        cvReceiptsMoney.value = totalMonty
                        if (fragment.hasDedutible()) {
                            noDeductibleAmountView.visibility = View.VISIBLE
                        }
                        if (fragment1.hasDedutible()) {
                            noDeductibleAmountView.visibility = View.VISIBLE
                        }

                    }

                }
            }

        })
    }

    /**
     * Validates in this order and stops at the first failure with a toast: at least one item in
     * either panel; outside quote mode, no selected editable item left without an amount; a
     * vehicle choice when both ids exist; a non-zero received amount; a payment date. Only after
     * all of these pass does it choose an endpoint and post.
     */
    private fun saveData() {
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        addFeebean.nameId = "${feeId}"


        opportunityId = intent.getIntExtra(OPPORTUNITY_ID,0)


        if (noDeductibleAmountView.value.isNotEmpty()) {
            addFeebean.noDeductibleAmount = noDeductibleAmountView.value
        }
        val jiaoquangList = fragment.insuranceData
        val shangyeList = fragment1.insuranceData
        if ((jiaoquangList != null && jiaoquangList.isNotEmpty()) || (shangyeList != null && shangyeList.isNotEmpty())) {
            // pricesData is one lazily created list that is also assigned to
            // addFeebean.feeDetailes. It is cleared so that a retry after a failed validation does
            // not add items twice.
            pricesData.clear()
            if (jiaoquangList != null && !jiaoquangList.isEmpty()) {
                //再处理人为输入[保险交强险]金额
                if (!isPrices) {                                                      //非试算状态
                    fragment.insuranceData.forEach { bean ->
                        if (bean.checked == "0" && bean.isUpdateAmount == "1" && bean.amount.isEmpty() || bean.checked == "0" && bean.isUpdateAmount == "1" && bean.amount == "0.00") {
                            ToastUtil.show("请输入${bean.name}收费金额")
                            // return inside this inline forEach lambda exits saveData itself, so
                            // nothing is posted.
                            return
                        }
                    }
                    // Only items whose checked field is "0" are collected outside quote mode.
                    fragment.insuranceData.forEach { insuranceDetailsBean ->
                        if (insuranceDetailsBean.checked == "0") {
                            pricesData.add(insuranceDetailsBean)
                        }
                    }
                } else {
                    // In quote mode every item is collected, whatever its checked value. Items
                    // whose amount is editable (isUpdateAmount not "0") are copied with the amount
                    // blanked, so the panel's own bean keeps its amount. All other items are added
                    // as-is.
                    fragment.insuranceData.forEach { b ->
                        //清空金额
                        val c: AddQuotationBean.InsuranceDetailsBean
                        if (b.isUpdateAmount != "0") {
                            c = AddQuotationBean.InsuranceDetailsBean()
                            c.amount = ""
                            c.checked = b.checked
                            c.nameType = b.nameType
                            c.name = b.name
                            c.isNumber = b.isNumber
                            c.isAmount = b.isAmount
                            c.isDeductibles = b.isDeductibles
                            c.number = b.number
                            c.insuredAmount = b.insuredAmount
                            c.deductibles = b.deductibles
                            c.isUpdateAmount = b.isUpdateAmount
                            c.isPremiumProportion = b.isPremiumProportion
                        } else {
                            c = b
                        }
                        pricesData.add(c)
                    }
                }
            }
            //再处理人为输入[保险商业险]金额
            if (shangyeList != null && !shangyeList.isEmpty()) {
                if (!isPrices) {                                                       //非试算状态
                    fragment1.insuranceData.forEach { bean ->
                        if (bean.checked == "0" && bean.isUpdateAmount == "1" && bean.amount.isEmpty() || bean.checked == "0" && bean.isUpdateAmount == "1" && bean.amount == "0.00") {
                            ToastUtil.show("请输入${bean.name}收费金额")
                            return
                        }
                    }
                    fragment1.insuranceData.forEach { insuranceDetailsBean ->
                        if (insuranceDetailsBean.checked == "0") {
                            pricesData.add(insuranceDetailsBean)
                        }
                    }

                } else {
                    fragment1.insuranceData.forEach { b ->
                        //清空金额
                        val c: AddQuotationBean.InsuranceDetailsBean
                        if (b.isUpdateAmount != "0") {
                            c = AddQuotationBean.InsuranceDetailsBean()
                            c.amount = ""
                            c.checked = b.checked
                            c.nameType = b.nameType
                            c.name = b.name
                            c.isNumber = b.isNumber
                            c.isAmount = b.isAmount
                            c.isDeductibles = b.isDeductibles
                            c.number = b.number
                            c.insuredAmount = b.insuredAmount
                            c.deductibles = b.deductibles
                            c.isUpdateAmount = b.isUpdateAmount
                            c.isPremiumProportion = b.isPremiumProportion
                        } else {
                            c = b
                        }
                        pricesData.add(c)
                    }
                }
            }
            addFeebean.feeDetailes = pricesData
        } else {
            ToastUtil.show("请至少选择一项费用")
            return
        }      //最终合并提交的list  清空重新合并


        // Maps the two checkboxes to a category: trailer only gives "2" and sends trailerId; both
        // give "3" and send truckId; main truck only gives "4" and sends truckId. With a single
        // vehicle, category "1" is sent with whichever of the two ids is non-zero, truckId first.
        if (truckId != 0 && trailerId != 0) {
            when {
                chooseAllTruck.isChecked() && !chooseLoanTruck.isChecked() -> {
                    addFeebean.vehicleCategory = "2"
                    addFeebean.truckId = trailerId
                }
                chooseLoanTruck.isChecked() && chooseAllTruck.isChecked() -> {
                    addFeebean.vehicleCategory = "3"
                    addFeebean.truckId = truckId
                }
                chooseLoanTruck.isChecked() && !chooseAllTruck.isChecked() -> {
                    addFeebean.vehicleCategory = "4"
                    addFeebean.truckId = truckId
                }
                else -> {
                    ToastUtil.show("请选择至少一个类型车辆")
                    return
                }
            }
        } else {
            addFeebean.vehicleCategory = "1"
            addFeebean.truckId = if (truckId != 0) truckId else trailerId
        }
        if (otherCostNameView.value.isNotEmpty()) {
            addFeebean.nameOther = otherCostNameView.value
        }
        addFeebean.name = costNameTv.text.toString()
        val cs = cvReceiptsMoney.value
        // Empty input or the literal strings "0", "0.0" and "0.00" are rejected as a missing
        // received amount.
        if (cs.isEmpty() || cs == "0" || cs == "0.0" || cs == "0.00") {
            ToastUtil.show("请输入实收金额")
            return
        } else {
            // feeAmount comes from the first panel's total alone. realAmount is the received
            // amount as currently typed, after any edits.
            addFeebean.feeAmount = fragment.totalMont
            addFeebean.realAmount = cvReceiptsMoney.value
            addFeebean.isOneMoney = if (isPrices) "1" else "0"


            if (noDeductibleAmountView.value.isNotEmpty()) {
                addFeebean.noDeductibleAmount = noDeductibleAmountView.value
            }
            if (startTimeView.value.isNotEmpty()) {
                addFeebean.paymentDate = startTimeView.value
            } else {
                ToastUtil.show("请选择缴费时间")
                return
            }

            if (remark.value.isNotEmpty()) {
                addFeebean.remarks = remark.value
            }

            // A positive agencyId selects the agency endpoint with type "3" and businessId.
            // Otherwise type "2" is sent with opportunityId, which is 0 when the screen was
            // launched with the first start overload.
            if (agencyId>0){
                addFeebean.businessId = agencyId
                addFeebean.type = "3"
                postAddAgencyData()
            }else{
                addFeebean.opportunityId = opportunityId
                addFeebean.type = "2"
                postAddData()
            }
        }
    }

    /**
     * Panels are added and listeners wired before the intent ids are copied into the fields. feeId
     * is set here, before onStart can use it in quaryFeeTemplateData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_ee_order)
        supportFragmentManager.beginTransaction().add(R.id.costDetailContainerNei1, fragment).commit()
        supportFragmentManager.beginTransaction().add(R.id.costDetailContainerNei2, fragment1).commit()
        initAddFeeView()
        titleBar.setTitle("填写费用详情")
        driverId = intent.getIntExtra(DRIVER_ID, 0)
        truckId = intent.getIntExtra(TRUCK_ID, 0)
        trailerId = intent.getIntExtra(TRAILER_ID, 0)
        loss3YearSum = intent.getIntExtra(LOSS3YEAR_SUM, 0)
        agencyId = intent.getIntExtra(AGENCY_ID,0)
        opportunityId = intent.getIntExtra(OPPORTUNITY_ID,0)
        // The risk-record line appears only for a positive count. Tapping it opens RiskActivity
        // with the driver, trailer and truck ids, in that argument order.
        if (loss3YearSum > 0) {
            loss3YearSumTV.text = "近3年出险记录：" + loss3YearSum + "条"
        } else {
            loss3YearSumTV.visibility = View.GONE
        }

        feeId = intent.getIntExtra(FEEID, 0)
        if (truckId == 0 || trailerId == 0) {
            chooseTruckView.visibility = View.GONE
            radioGroup.visibility = View.GONE
        }


        feeName = intent.getStringExtra(FEE_NAME)
        // Without a fee name, costNameTv keeps its layout text, and saveData sends that text as
        // addFeebean.name.
        if (feeName != null && !feeName.isNullOrEmpty()) {
            costNameTv.text = feeName
        }
        ClickUtil.throttleClick(loss3YearSumTV) {                //出险记录
            RiskActivity.start(this, driverId, trailerId, truckId)
        }
    }

    /**
     * Clears the global edit flag that start() also cleared, so it does not stay set after this
     * screen ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        StaticUtil.ISEDIT_FEE = false
    }

    /**
     * The template extra must be present, because the non-null cast throws if it is missing. A
     * non-empty template fills the panels directly; an empty one triggers the server query
     * instead.
     */
    override fun onStart() {
        super.onStart()
        if (!hasLoad) {
            hasLoad = true
            singleFeeBean = intent.getSerializableExtra(SINGLE_FEE_DATA) as QuotationFeeTemplateBean
            if (singleFeeBean.insuranceZhuNames.size != 0) {
                hasDeductible = 0
                val first1 = singleFeeBean.insuranceZhuNames[0]
                // Only the first item's isDeductibles decides whether the deductible row starts
                // hidden here.
                if (first1.isDeductibles == 0) {
                    diver1.visibility = View.GONE
                    noDeductibleAmountView.visibility = View.GONE
                }

                val bean1 = QuotationFeeTemplateBean()
                val bean2 = QuotationFeeTemplateBean()
                val strongFeeList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                val commercialList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                // This path sends nameType "1" to the first panel and everything else to the
                // second. The server path instead sends nameType "2" to the second panel and
                // everything else to the first.
                singleFeeBean.insuranceZhuNames.forEach { cb ->
                    if (cb.nameType == "1") {
                        strongFeeList.add(cb)
                    } else {
                        commercialList.add(cb)
                    }
                }

                bean1.insuranceZhuNames = strongFeeList
                bean2.insuranceZhuNames = commercialList


                if (strongFeeList.size <= 0) {
                    costDetailContainer1.visibility = View.GONE
                    costDetailContainerNei1.visibility = View.GONE
                    hang1.visibility = View.GONE
                }
                if (commercialList.size <= 0) {
                    costDetailContainer2.visibility = View.GONE
                    costDetailContainerNei2.visibility = View.GONE
                }

                //计算交强险＋商业保险的值
                val listc = singleFeeBean.insuranceZhuNames
                // Same non-zero filter as the server path, but here only the two subtotals are
                // set. totalView and the received amount are not written.
                val listChecked = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                listc.forEach { b ->
                    if (b.amount.isNotEmpty() && b.amount != "0.00") {
                        listChecked.add(b)
                    }
                }
                var money1 = "0.00" // 交强险金额
                var money2 = "0.00"  //商业险总额
                listChecked.forEach { b ->
                    if (b.nameType == "2") {
                        money2 = ArithUtil.add(money2, b.amount)
                    } else {
                        money1 = ArithUtil.add(money1, b.amount)
                    }
                }
                sTV1.text = money1
                sTV2.text = money2

                fragment.setFeeTemplateData(bean1)
                fragment1.setFeeTemplateData(bean2)
            } else {
                quaryFeeTemplateData()
            }
        }
    }

    /**
     * Shared by both panels' sections in saveData and handed to addFeebean by reference.
     */
    private val pricesData: ArrayList<AddQuotationBean.InsuranceDetailsBean> by lazy { ArrayList<AddQuotationBean.InsuranceDetailsBean>() }

    var isChangeAmount = false

    private var isStartTime = false

    private var popDate: PopDatePick? = null

    /**
     * Default date parts, overwritten by the picker callback before dateTime is built.
     */
    private var year = "2018"

    private var month = "5"

    private var day = "12"

    private var dateTime = ""

    private var isSelectAll = true
}
