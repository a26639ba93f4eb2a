/*
 * Screen for entering a recurring fee for a truck, trailer or driver: it shows a fee-detail
 * fragment, the cycle and count of payments, start and end dates, a deductible and a received
 * amount, and then posts the result. Launch goes through start, which puts ids, the fee name and a
 * serialized fee template into the intent. onCreate and initAddFeeView wire the views, and onStart
 * loads the template once, either from that extra or from the server. The fragment callbacks and
 * text watchers keep the total, the received amount and the end date in step, sharing payPeriod,
 * cyclePeriod and firstTime. A cycle is picked in ChooseFeePeriodActivity and comes back in
 * onActivityResult, and saveData validates the form, fills addFeebean and editData, and then calls
 * postAddData.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView

import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as RequestClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddFeeBean
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.ChooseFeeParentBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.bean.TruckFeeDetailBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.InsuranceFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.TruckFeeActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DateUtils
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.time.TimeUtils
import com.eldabex.kachebaoboos.view.popup.PopDatePick

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_add_truckfee.*

/**
 * 添加实体费用，包括添加合同，修改合同
 */
class AddFeeActivity : BaseActivity() {
    // Ids read from the intent extras, where 0 means that vehicle is absent; truckId or trailerId
    // at 0 hides the vehicle-type chooser and makes saveData use category "1".
    private var trailerId = 0
    private var driverId: Int = 0
    private var truckId: Int = 0
    // Fee name id from the intent; it is sent as nameType when the template is fetched, as nameId
    // when saving, and as id when a saved fee is looked up.
    private var feeId = 0
    private var feeName: String? = null
    // When true, the received amount is blanked, the totals rows are hidden, and saveData sends
    // zero amounts for items whose isUpdateAmount is not "0".
    private var isPrices = false//是否按价格计算
    var isEditFee = false
    // Months per payment cycle as returned by the picker; 0 stands for a one-off payment, and
    // saveData sends it as repaymentFrequency.
    private var period = 0
    // Mirrors the count typed into payNumET and is 0 while the field is empty or unlimited is
    // ticked; together with cyclePeriod it sets the end date.
    private var payPeriod = 0.0//最大还款期
    private var cyclePeriod = 0.0//周期
    // Months from the start to the last payment, computed as (payPeriod - 1) * cyclePeriod; for
    // example, 12 payments every 3 months gives 33.
    private var monthNum = 0.0
    // Decimal string for ArithUtil; equals the fragment total, plus the deductible when isFreeView
    // is true.
    private var total = "0.0"//总金额
    private var noDeductibleAmount = "0.0"//免赔额金额
    var isChangeAmount = false//是否变更了金额
    // A counter rather than a flag: the query methods reset it to 0 and add one for each detail
    // whose isDeductibles is 1.
    private var hasDeductible = 0//是否有免赔额
    // Makes onStart load the template only on its first run, since onStart runs again each time
    // the screen returns, for example from the period picker.
    private var hasLoad = false
    // Payload for the update request; saveData fills it alongside addFeebean.
    private var editData = TruckFeeDetailBean()
    // Payload for the add request, filled field by field in saveData.
    val addFeebean: AddFeeBean = AddFeeBean()
    //是否可编辑
    private var isFreeView = false

    // Fee-detail list fragment built with argument 1 and attached to costDetailContainer in
    // onCreate; totals, deductible state and the item list are all read back from it.
    val fragment: InsuranceFragment = InsuranceFragment.get(1)

    // Scratch list reused by saveData in price mode; it is cleared before each fill and then
    // handed to addFeebean.
    private val pricesData: ArrayList<AddQuotationBean.InsuranceDetailsBean> by lazy {
        ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    }
    // Replaced in onStart by the template deserialized from the intent.
    var singleFeeBean = QuotationFeeTemplateBean()

    // Date picker for the start date, created in initAddFeeView.
    private var popDate: PopDatePick? = null
    // Defaults that each date pick overwrites; the picked parts are joined as year-month-day into
    // dateTime.
    private var year = "2018"
    private var month = "5"
    private var day = "12"
    private var dateTime = ""


    //是否是开始时间被选择了
    private var isStartTime: Boolean = false

    // Extra keys; start writes the same key strings as literals, and onStart reads the template
    // back through SINGLE_FEE_DATA.
    companion object {
        private const val FEE_NAME = "feeName"
        private const val DRIVER_ID = "driverId"
        private const val TRUCK_ID = "truckId"
        private const val TRAILER_ID = "trailerId"
        private const val FEEID = "feeId"
        private const val SINGLE_FEE_DATA = "singleFee"


        /**
         * Opens the screen to add a fee. It first clears StaticUtil.ISEDIT_FEE, then passes all
         * ids, the name and the Serializable template. onStart casts that extra back, so singleFee
         * has to be supplied.
         */
        fun start(
            context: Context,
            feeName: String,
            driverId: Int,
            truckId: Int,
            trailerId: Int,
            feeId: Int,
            singleFee: QuotationFeeTemplateBean
        ) {
            StaticUtil.ISEDIT_FEE = false
            val intent = Intent(context, AddFeeActivity::class.java)
            intent.putExtra("driverId", driverId)
            intent.putExtra("truckId", truckId)
            intent.putExtra("trailerId", trailerId)
            intent.putExtra("feeId", feeId)
            intent.putExtra("feeName", feeName)
            intent.putExtra("singleFee", singleFee)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_truckfee)
        // Attaches the fee-detail fragment to its container; the commit runs asynchronously, while
        // initAddFeeView registers its callbacks on the fragment object straight away.
        supportFragmentManager.beginTransaction().add(com.xiaoka.app.R.id.costDetailContainer, fragment).commit()
        initAddFeeView()
        truckId = intent.getIntExtra("truckId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        feeId = intent.getIntExtra("feeId", 0)
        // Repeats the check from initAddFeeView: with either id missing there is only one vehicle,
        // so the chooser and the radio group stay hidden.
        if (truckId == 0 || trailerId == 0) {
            chooseTruckView.visibility = View.GONE
            radioGroup.visibility = View.GONE
        }
        feeName = intent.getStringExtra("feeName")
        // When no name was passed, the text from the layout stays.
        if (!(feeName.isNullOrEmpty())) {
            costNameTv.text = feeName
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this screen from the RxBus registry when it is destroyed.
        Bus.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        if (!hasLoad) {
            hasLoad = true
            singleFeeBean =
                intent.getSerializableExtra(SINGLE_FEE_DATA) as QuotationFeeTemplateBean
            // A template with at least one item is shown as passed, and the deductible row is
            // hidden when its first item has isDeductibles 0; an empty template triggers a server
            // fetch keyed by feeId.
            if (singleFeeBean.insuranceZhuNames.size != 0) {
                hasDeductible = 0
                if (singleFeeBean.insuranceZhuNames[0].isDeductibles == 0) {
                    noDeductibleAmountView.visibility = View.GONE
                }
                fragment.setFeeTemplateData(singleFeeBean)
            } else {
                quaryFeeTemplateData()
            }

        }
    }

    // Writes the end date: the start plus monthNum months, with the fraction dropped by toInt, so
    // monthNum 11 gives the date 11 months after firstTime. When monthNum is zero (a single
    // payment), the end equals the start.
    private fun caculateDate() {
        if (!(StringJudge.isZero(monthNum.toString())) && monthNum >= 0) {
            val date = DateUtils.getCurrentMonthsAfter(
                TimeUtils.DATE_TO_STRING_SHORT_PATTERN,
                firstTime,
                monthNum.toInt()
            )
            endTimeView.setValue(date)
        } else {
            endTimeView.setValue(firstTime)//结束时间默认取开始时间
        }
    }

    /**
     * 计算循环周期对应的结束日期
     */
    private fun caculateEndDate() {
        // Runs only with a non-zero count, a non-zero cycle and a start date; otherwise the end
        // date stays as it was. Example: 6 payments every 2 months gives monthNum = 5 * 2 = 10.
        if (payPeriod != 0.0 && cyclePeriod != 0.0 &&
            startTimeView.getValue().isNotEmpty()
        ) {
            firstTime = startTimeView.getValue()//开始时间默认取开始时间
            monthNum = ArithUtil.mul((payPeriod - 1), cyclePeriod)
            caculateDate()
        }
    }

    // Base for the end-date calculation, copied from startTimeView just before each calculation.
    private var firstTime = ""

    // Wires every listener on the form: the date picker, the submit button, the vehicle labels,
    // the deductible, the fragment callbacks, the count and cycle inputs, price mode, select-all
    // and the received-amount watcher.
    @SuppressLint("CheckResult")
    private fun initAddFeeView() {
        truckId = intent.getIntExtra("truckId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        //费用界面  日历选择器
        popDate = PopDatePick(this, false, false)
        popDate!!.setOnPopItemClick(object : PopDatePick.OnDatePopItemSelect {
            override fun onDateItemSelected(ss: Array<out String>) {

                // The picker hands back year, month and day as strings in that order; they are
                // joined with dashes, and only a pick made for the start date is written back.
                year = ss[0]
                month = ss[1]
                day = ss[2]
                dateTime = "$year-$month-$day"
                if (isStartTime) {
                    startTimeView.setValue(dateTime)
                }
            }
        })

        // Submit runs saveData through ClickUtil.throttleClick instead of a plain click listener.
        ClickUtil.throttleClick(commitTv) { saveData() }
        if (truckId == 0 || trailerId == 0) {
            chooseTruckView.visibility = View.GONE
            radioGroup.visibility = View.GONE
        } else {
            //主车和挂车的数量设置
            val greyColor = ForegroundColorSpan(Color.parseColor("#ff838b9d"))
            val blackColor = ForegroundColorSpan(Color.parseColor("#ff262b3e"))
            if (!StaticUtil.MAINTRUCK_NUM.isNullOrBlank()) {
                val ssb = SpannableString("主车  ${StaticUtil.MAINTRUCK_NUM}")
                ssb.setSpan(blackColor, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(greyColor, 2, ssb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                chooseLoanTruck.text = ssb
            }
            if (!StaticUtil.NORMALTRUCK_NUM.isNullOrBlank()) {
                val ssb = SpannableString("挂车  ${StaticUtil.NORMALTRUCK_NUM}")
                ssb.setSpan(blackColor, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(greyColor, 2, ssb.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                chooseAllTruck.text = ssb
            }
        }
        // Editing the deductible recomputes the total. With isFreeView true it is the deductible
        // plus the fragment total, so 500 and 1200.00 give 1700.00; otherwise it is the fragment
        // total alone. The received amount follows the new total.
        noDeductibleAmountView.setEditChangeListener {
            total = if (isFreeView) {
                //免赔额可编辑
                ArithUtil.add(
                    noDeductibleAmountView.getValue(),
                    fragment.getTotalMont()
                )
            } else {
                fragment.getTotalMont()
            }
            totalView.text = "￥$total"
            cvReceiptsMoney.setValue(total)
        }
        // Ignored in price mode. Otherwise, a ticked deductible in the fragment makes the
        // deductible row visible and editable and an unticked one hides it; in both cases the
        // value is reset from the fragment.
        fragment.deductibleChangeListener { hasDeductible ->
            if (!isPrices) {
                //如果勾选了免赔额
                if (fragment.hasDedutible()) {
                    isFreeView = true
                    noDeductibleAmountView.setEditCanInput(true)
                    noDeductibleAmountView.visibility = View.VISIBLE
                } else {
                    isFreeView = false
                    noDeductibleAmountView.setEditCanInput(false)
                    noDeductibleAmountView.visibility = View.GONE
                }
                noDeductibleAmountView.setValue(fragment.getDeductibleMoney())
            }

        }
        // Keeps the select-all box in step when the selection inside the fragment changes.
        fragment.selectAllChangeListener { isAscAll ->
            selectAllView.isChecked = isAscAll
        }
        //费用详情列表金额变化响应
        fragment.moneyChangeListener {
            // Same sum as in the deductible listener; in price mode only the shown total changes,
            // because the received amount stays blank there.
            total = if (isFreeView) {
                //免赔额可编辑
                ArithUtil.add(
                    noDeductibleAmountView.getValue(),
                    fragment.getTotalMont()
                )
            } else {
                fragment.getTotalMont()
            }
            totalView.text = "￥$total"
            if (!isPrices) {
                cvReceiptsMoney.setValue(total)
            }
        }
        // The end date has an empty click handler, so only the calculations set it.
        endTimeView.setRightClickListener { }
        // isStartTime is set here so that the picker callback writes to the start date.
        startTimeView.setRightClickListener {
            popDate!!.showPopupWindow()
            isStartTime = true
        }
        // A new start date recomputes the end date by the same rule as caculateEndDate; an empty
        // value leaves the end date untouched.
        startTimeView.setEditChangeListener { s ->
            if (s.isNullOrEmpty()) {
                return@setEditChangeListener
            }

            if (payPeriod != 0.0 && cyclePeriod != 0.0 &&
                startTimeView.getValue().isNotEmpty()
            ) {
                firstTime = startTimeView.getValue()//开始时间默认取开始时间
                monthNum = ArithUtil.mul((payPeriod - 1), cyclePeriod)
                caculateDate()
            }
        }
        // Ticking unlimited locks and clears the count. The cleared text reaches the count watcher
        // while the box is already checked, so payPeriod becomes 0. The end date is cleared
        // because there is no last payment.
        nolimitNumTv.setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        payNumET.isFocusable = false
                        payNumET.setText("")
                        endTimeView.setValue("")
                    } else {
                        payNumET.isFocusable = true
                        payNumET.isFocusableInTouchMode = true
                    }
                }
            })
        // textChanges also emits the current text on subscribe. In order: empty text resets
        // payPeriod, zero is rejected with a toast, and values over 99 are rejected. Clearing the
        // field runs this watcher again with empty text, which zeroes payPeriod. A valid count
        // recomputes the end date, so 12 with a 1-month cycle gives monthNum 11.
        RxTextView.textChanges(payNumET)
            .subscribe(object : Consumer<CharSequence?> {
                override fun accept(charSequence: CharSequence?) {
                    if (!nolimitNumTv.isChecked) {
                        if (charSequence.isNullOrEmpty()) {
                            payPeriod = 0.0
                            return
                        }
                        if (StringJudge.isNullEmptyZero(charSequence.toString())) {
                            ToastUtil.show("不能输入0")
                            payNumET.setText("")
                            return
                        }
                        if (charSequence.isNotEmpty() && (charSequence.toString()
                                .toInt() > 99 || charSequence.toString().toInt() < 0)
                        ) {
                            ToastUtil.show("最大可设为99")
                            payNumET.setText("")
                            return
                        }
                        payPeriod = charSequence.toString().toDouble()

                        if (payPeriod != 0.0 && cyclePeriod != 0.0 &&
                            startTimeView.getValue().isNotEmpty()
                        ) {
                            firstTime = startTimeView.getValue()//开始时间默认取开始时间
                            monthNum = ArithUtil.mul(payPeriod - 1, cyclePeriod)
                            caculateDate()
                        }
                    } else {
                        // While unlimited is ticked, typed text does not count toward the end
                        // date.
                        payPeriod = 0.0
                        return
                    }

                }
            })
        // Opens ChooseFeePeriodActivity to pick a cycle; the answer comes back in
        // onActivityResult.
        peroidView.setRightClickListener {
            ChooseFeePeriodActivity.start(this@AddFeeActivity)
        }
        // Price mode: the new flag is broadcast on Bus, the received amount is blanked, and the
        // total, deductible and change rows are hidden.
        cbPrice.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                isPrices = isChecked
                Bus.send(AddFeePrices(isChecked))
                if (isChecked) {
                    cvReceiptsMoney.setValue("")
                    noDeductibleAmountView.visibility = View.GONE
                    llTotalView.visibility = View.GONE
                    (tvChangeAmount as TextView).visibility = View.GONE
                } else {
                    //这里设置全额按钮时总金额的变化
                    if (totalView.text.isNotEmpty()) {
                        // Drops the leading currency sign, so "￥1200.00" becomes "1200.00".
                        cvReceiptsMoney.setValue(totalView.text.toString().substring(1,
                            totalView.text.toString().length))
                    }
                    llTotalView.visibility = View.VISIBLE
                    // The change line returns only if the amount was edited before and the line
                    // still has text.
                    if (isChangeAmount) {
                        if ((tvChangeAmount as TextView).text.toString().isNotEmpty()) {
                            (tvChangeAmount as TextView).visibility = View.VISIBLE
                        }
                    }
                    // The deductible row returns only when the fragment has a ticked deductible.
                    if (fragment.hasDedutible()) {
                        noDeductibleAmountView.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Broadcasts the checkbox state after the click has toggled it, so listeners can select or
        // clear all items.
        selectAllView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Bus.send(AddFeeSelectAll(selectAllView.isChecked))
            }
        })
        // Waits 500 ms after the last keystroke, then on the main thread shows the received amount
        // minus the total; empty input counts as "0.00". Example: the total shows ￥1200.00 and
        // 1000 is entered, so sub gives "-200.00", its minus is cut and "-￥200.00" is shown. A
        // result of "0.00" clears and hides the line. Skipped in price mode.
        RxTextView.textChanges(cvReceiptsMoney.findViewById<EditText>(R.id.costEdit))
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<CharSequence> {
                override fun accept(t: CharSequence?) {
                    // Reads the shown total rather than the field, which is why the sign is
                    // stripped below.
                    val total = totalView.text.toString()
                    if (!isPrices) {
                        if (total.isNotEmpty()) {
                            // Marks the amount as changed so that leaving price mode can bring the
                            // change line back.
                            isChangeAmount = true
                            val realTotal = total.substring(1, total.length)
                            val changeAmount = if (t!!.toString().isNotEmpty()) {
                                t.toString()
                            } else {
                                "0.00"
                            }
                            var change = ArithUtil.sub(changeAmount, realTotal)
                            if (change.contains("-")) {
                                (tvChangeAmount as TextView).text =
                                    Html.fromHtml(
                                        String.format(
                                            resources.getString(R.string.change_amount),
                                            "-￥${change.removeRange(0, 1)}"
                                        )
                                    )
                            } else if (change == "0.00") {
                                (tvChangeAmount as TextView).text = ""
                            } else {
                                (tvChangeAmount as TextView).text =
                                    Html.fromHtml(
                                        String.format(
                                            resources.getString(R.string.change_amount),
                                            "￥$change"
                                        )
                                    )
                            }
                            (tvChangeAmount as TextView).visibility =
                                if (change == "0.00") View.GONE else View.VISIBLE
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        // Back is ignored while the request dialog is showing, so the screen stays until a
        // callback dismisses it.
        if (progressDialog.isShowing) return
        super.onBackPressed()
    }

    /**
     * 提交请求
     */
    private fun postAddData() {
        // The dialog is dismissed on both error and response. The server message is toasted on
        // every response, and on success the fee list opens with the ids held in StaticUtil rather
        // than this screen's extras.
        progressDialog.show()
        RequestClient.getInstance()
            .post("https://api.example/api/feetemplate/add", addFeebean, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(t: String?) {
                    val bean = Gson().fromJson(t, BaseBean::class.java)
                    progressDialog.dismiss()
                    ToastUtil.show(bean.message)
                    if (bean.isSuccess) {
                        TruckFeeActivity.start(
                            this@AddFeeActivity,
                            StaticUtil.DRIVER_ID,
                            StaticUtil.TRUCK_ID,
                            StaticUtil.TRAILER_ID
                        )
                    }
                }
            })
    }

    /**
     * 提交修改请求
     */
    private fun postEditData() {
        // Posts editData to the update endpoint; on success it toasts and closes this screen, and
        // on failure it toasts the server message and stays.
        progressDialog.show()
        RequestClient.getInstance()
            .post("https://api.example/api/feetemplate/update", editData, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(t: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(t, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("修改成功")
                        finish()
                    } else {
                        ToastUtil.show(bean.message)
                    }
                }
            })
    }

    /**
     * 查询费用详情
     */
    private fun quaryEditData() {
        // Loads a saved fee by id, fills the form through updateEditUI and keeps the bean as
        // editData. It then counts the details with isDeductibles 1 and, separately, the details
        // whose deductibles is "0".
        val hashMap = hashMapOf<String, Any>()
        feeId = intent.getIntExtra("feeId", 0)
        hasDeductible = 0
        var editDeductible = 0
        hashMap.put("id", feeId)
        RequestClient.getInstance()
            .post("https://api.example/api/feetemplate/getById", hashMap, object : HttpCallBack() {
                override fun onNext(t: String?) {
                    val bean = Gson().fromJson(t, TruckFeeDetailBean::class.java)
                    if (bean.isSuccess) {
                        updateEditUI(bean)
                        editData = bean
                        for (detail in bean.feeDetaile.orEmpty()) {
                            if (detail.isDeductibles == 1) {
                                ++hasDeductible
                            }
                            if (detail.deductibles == "0") {
                                ++editDeductible
                            }
                        }
                        // With no deductible items the row is hidden. If any item has deductibles
                        // "0", the row is visible and editable with isFreeView true; otherwise it
                        // is visible but read-only with isFreeView false.
                        if (hasDeductible == 0) {
                            noDeductibleAmountView.visibility = View.GONE
                        } else if (editDeductible > 0) {
                            noDeductibleAmountView.visibility = View.VISIBLE
                            noDeductibleAmountView.setEditCanInput(true)
                            isFreeView = true
                        } else {
                            noDeductibleAmountView.visibility = View.VISIBLE
                            noDeductibleAmountView.setEditCanInput(false)
                            isFreeView = false

                        }
                        // Copies the loaded details into the field that is sent back on update.
                        editData.feeDetaileBase = bean.feeDetaile
                    }
                }

                override fun onErr() {
                }
            })
    }

    /**
     * 添加费用时，拿到费用模板
     */
    private fun quaryFeeTemplateData() {
        // Fetches the fee items for nameType feeId when the template from the intent was empty; a
        // failed or empty result leaves the form unchanged.
        val hashMap = hashMapOf<String, Any>()
        hashMap.put("nameType", feeId)
        hasDeductible = 0
        RequestClient.getInstance()
            .post("https://api.example/api/feenameafter/getList", hashMap, object : HttpCallBack() {
                override fun onNext(t: String?) {
                    val result = Gson().fromJson(t, ChooseFeeParentBean::class.java)
                    if (!(result.isSuccess) || (result.list.isEmpty())) return
                    val bean = QuotationFeeTemplateBean()
                    bean.insuranceZhuNames = ArrayList()
                    bean.insuranceZhuNames = result.list

                    for (detail in bean.insuranceZhuNames) {
                        if (detail.isDeductibles == 1) {
                            ++hasDeductible
                        }
                    }
                    // Any deductible item starts the deductible as read-only until the fragment
                    // reports a tick.
                    if (hasDeductible > 0) {
                        isFreeView = false
                    }
                    fragment.setFeeTemplateData(bean)
                    //更新总金额
                    val fees = result.list.filter { it.amount.isNotEmpty() }
                        .filter { it.amount != "0.00" }
                    var total = "0.00"
                    for (fee in fees) {
                        val amount = fee.amount
                        total = ArithUtil.add(total, amount)
                    }
                    totalView.text =
                        "￥$total"//费用总金额取费用详情的金额之和
                    cvReceiptsMoney.setValue(total)
                    if (fragment.hasDedutible()) {
                        noDeductibleAmountView.visibility = View.VISIBLE
                    }
                }

                override fun onErr() {
                }
            })
    }

    /**
     * 组装数据，包括添加和修改
     */
    private fun saveData() {
        // Validates and packs the form, stopping with a toast at the first failure: no fee items,
        // no vehicle type, no cycle, no count unless unlimited is ticked, or no start date. Once
        // all checks pass, addFeebean is posted.
        truckId = intent.getIntExtra("truckId", 0)
        driverId = intent.getIntExtra("driverId", 0)
        trailerId = intent.getIntExtra("trailerId", 0)
        addFeebean.nameId = feeId

        // Optional; an empty deductible leaves the bean's earlier value.
        if (!(noDeductibleAmountView.getValue().isNullOrEmpty())) {
            addFeebean.noDeductibleAmount = noDeductibleAmountView.getValue()
        }
        if (!(fragment.getInsuranceData().isNullOrEmpty())) {
            //如果没有按价格计算，那么把没有被选中的数据给移除掉
            if (!isPrices) {
                // Only items whose checked is "0" are sent.
                val currentData = fragment.getInsuranceData().filter { it.checked == "0" }
                addFeebean.feeDetaileBase = currentData as ArrayList<AddQuotationBean.InsuranceDetailsBean>
            } else {
                pricesData.clear()
                // In price mode every item is sent, but items with isUpdateAmount other than "0"
                // go as copies with amount "0.00", so the fragment's own items keep their amounts.
                for ((index, item) in fragment.getInsuranceData().withIndex()) {
                    val pricesItem = AddQuotationBean.InsuranceDetailsBean()


                    if (item.isUpdateAmount != "0") {
                        pricesItem.amount = "0.00"
                        pricesItem.checked = item.checked
                        pricesItem.nameType = item.nameType
                        pricesItem.name = item.name
                        pricesItem.isNumber = item.isNumber
                        pricesItem.isAmount = item.isAmount
                        pricesItem.isDeductibles = item.isDeductibles
                        pricesItem.number = item.number
                        pricesItem.insuredAmount = item.insuredAmount
                        pricesItem.deductibles = item.deductibles
                        pricesItem.isUpdateAmount = item.isUpdateAmount
                        pricesItem.isPremiumProportion = item.isPremiumProportion
                        pricesData.add(pricesItem)
                    } else {
                        pricesData.add(item)
                    }
                }

                addFeebean.feeDetaileBase =
                    pricesData
            }
            // The update payload gets the full, unfiltered list in fragment order.
            editData.feeDetaileBase = ArrayList()
            for (addItem in fragment.getInsuranceData()) {
                (editData.feeDetaileBase as ArrayList<AddQuotationBean.InsuranceDetailsBean>).add(
                    addItem
                )
            }
        } else {
            ToastUtil.show("请至少选择一项费用")
            return
        }

        addFeebean.driverId = driverId

        // realAmount is the received amount as typed, while chargeAmount below is the fragment
        // total without the deductible.
        addFeebean.realAmount = cvReceiptsMoney.getValue()
        addFeebean.isOneMoney = if (isPrices) {
            "1"
        } else {
            "0"
        }
        // If either the truck or the trailer id is 0, category "1" uses whichever id is non-zero.
        // Otherwise, trailer only gives "2" with trailerId, both give "3", and main truck only
        // gives "4". With neither checked, saving stops.
        if (truckId == 0 || trailerId == 0) {
            addFeebean.vehicleCategory = "1"
            addFeebean.truckId = if (truckId != 0) truckId else trailerId
        } else {
            if (chooseAllTruck.isChecked && !chooseLoanTruck.isChecked) {
                addFeebean.vehicleCategory = "2"
                addFeebean.truckId = trailerId
            } else if (chooseLoanTruck.isChecked && chooseAllTruck.isChecked) {
                addFeebean.vehicleCategory = "3"
                addFeebean.truckId = truckId
            } else if (!chooseLoanTruck.isChecked) {
                ToastUtil.show("请选择至少一个类型车辆")
                return
            } else {
                addFeebean.vehicleCategory = "4"
                addFeebean.truckId = truckId
            }
        }
        addFeebean.name = costNameTv.text.toString()
        editData.name = costNameTv.text.toString()

        addFeebean.chargeAmount = fragment.getTotalMont()

        // Set again after the category checks with the same value, and now also copied to
        // editData.
        if (noDeductibleAmountView.getValue().isNotEmpty()) {
            addFeebean.noDeductibleAmount = noDeductibleAmountView.getValue()
            editData.noDeductibleAmount = noDeductibleAmountView.getValue()
        }
        // A cycle is required; the period label has text only after a pick or a load.
        if (peroidView.getValue().isNotEmpty()) {
            addFeebean.repaymentFrequency = period.toString()
            editData.repaymentFrequency = period
            addFeebean.amount = fragment.getTotalMont()
            editData.amount = fragment.getTotalMont()
            // Unlimited is sent as periods "0", and updateEditUI reads 0 back the same way.
            if (nolimitNumTv.isChecked) {
                addFeebean.periods = "0"
                editData.periods = 0
            } else {
                if (payNumET.text.isNullOrBlank()) {
                    ToastUtil.show("请输入应缴纳期数")
                    return
                } else {
                    addFeebean.periods = payNumET.text.toString()
                    editData.periods = payNumET.text.toString().toInt()
                }
            }

            if (startTimeView.getValue().isNotEmpty()) {
                addFeebean.beginTime = startTimeView.getValue()
                editData.beginTime = startTimeView.getValue()

            } else {
                ToastUtil.show("请选择开始日期")
                return
            }

            // The end date and the remark are optional and are left out when empty.
            if (endTimeView.getValue().isNotEmpty()) {
                addFeebean.endTime = endTimeView.getValue()
                editData.endTime = endTimeView.getValue()
            }
            if (remarkView.getValue().isNotEmpty()) {
                addFeebean.remark = remarkView.getValue()
                editData.remark = remarkView.getValue()
            }
        } else {
            ToastUtil.show("请选择循环周期")
            return
        }
        postAddData()
    }


    /**
     * 初始化修改界面的信息
     */
    private fun updateEditUI(bean: TruckFeeDetailBean) {
        //备注不为空
        if (!bean.remark.isNullOrEmpty()) {
            // Fills the form from a loaded fee: remark and name first, then vehicle type,
            // deductible, total, cycle, count, dates and details.
            remarkView.setValue(bean.remark)
        }
        //设置费用名称
        costNameTv.text = bean.name
        // Category "1" hides the chooser, "2" ticks the trailer and "3" ticks the main truck; any
        // other value leaves both boxes as laid out.
        when (bean.vehicleCategory) {
            "1" -> {
                radioGroup.visibility = View.GONE
                chooseTruckView.visibility = View.GONE
            }

            "2" -> {
                chooseAllTruck.isChecked = true
            }
            "3" -> {
                chooseLoanTruck.isChecked = true
            }
        }

        //设置免赔额
        if (!bean.noDeductibleAmount.isNullOrEmpty()) {
            noDeductibleAmountView.visibility = View.VISIBLE
            noDeductibleAmountView.setValue(bean.noDeductibleAmount)
        } else {
            noDeductibleAmountView.visibility = View.GONE
        }

        //设置合同总金额
        totalView.text = "￥${bean.amount}"
        //循环周期
        if (bean.repaymentFrequency == 0) {
            // Cycle 0 is shown as one-off; other values are shown as months per payment, so 3
            // shows "3月/次".
            peroidView.setValue("一次性")
        } else {
            peroidView.setValue("${bean.repaymentFrequency}月/次")
        }
        period = bean.repaymentFrequency
        cyclePeriod = bean.repaymentFrequency.toDouble()
        // Periods 0 means unlimited, so the box is ticked and the count locked; otherwise the
        // count and payPeriod are restored.
        if (bean.periods == 0) {
            nolimitNumTv.isChecked = true
            payNumET.isFocusable = false
        } else {
            payNumET.setText(bean.periods.toString())
            payPeriod = bean.periods.toDouble()
        }

        startTimeView.setValue(bean.beginTime)
        endTimeView.setValue(bean.endTime)
        // Each saved detail is marked chosen before the fragment shows it; a fee with no details
        // hides the list container.
        if (!bean.feeDetaile.isNullOrEmpty()) {
            var feeTemplate = QuotationFeeTemplateBean()
            feeTemplate.insuranceZhuNames = ArrayList()
            feeTemplate.insuranceZhuNames =
                    bean.feeDetaile
            for (item in feeTemplate.insuranceZhuNames) {
                item.choose = true
            }
            fragment.setFeeTemplateData(feeTemplate)
        } else {
            costDetailContainer.visibility = View.GONE
        }
    }


    // Handles only resultCode 125 from the period picker, which returns the months in the extra
    // "peroidNum".
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 125) {
            period = data?.getIntExtra("peroidNum", 0)!!
            // A cycle of 0 is shown as one-off. The count is forced to "1" and locked, and the
            // unlimited box is made unclickable. The watcher then sets payPeriod to 1, and the
            // end date is set to the start date, as a single payment ends where it starts.
            if (period == 0) {
                peroidView.setValue("一次性")
                cyclePeriod = 0.0
                payNumET.setText("1")
                endTimeView.setValue(startTimeView.getValue())
                payNumET.isFocusable = false
                nolimitNumTv.isClickable = false
            } else {
                // Any positive cycle unlocks the count and the unlimited box, and caculateEndDate
                // then recomputes the end date with the new cycle.
                peroidView.setValue("${period}月/次")
                cyclePeriod = (period).toDouble()
                payNumET.isFocusable = true
                payNumET.isFocusableInTouchMode = true
                nolimitNumTv.isClickable = true
            }
            // For a one-off cycle, cyclePeriod is 0, so this call leaves the end date equal to the
            // start date.
            caculateEndDate()
        }
    }
}
