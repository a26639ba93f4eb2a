/*
 * Edits an existing truck business order: it loads the order by id, shows its fee lines in an
 * InsuranceFragment, lets the user adjust the no-deductible amount, the total and the received
 * amount, then posts the updated order. The start() extras are read in initView, which starts the
 * asynchronous quaryData load and then wires clicks, Bus events and the received-amount watcher.
 * The load response fills checkedBean and the amount views, and only then attaches the fragment's
 * change listeners. isPrices (one-price mode), isFreeView and checkedBean are shared by all these
 * handlers. saveData validates the fragment's lines into addFeebean before postData sends it.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.edit

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.EditText

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddEEOrderBean
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.BaseBean
import com.eldabex.kachebaoboos.bean.EQuotationDetailBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add.InsuranceFragment
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeePrices
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeSelectAll
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddCostEvent
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.ChooseNoAddCostActivity
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_edit_cost.*

class EditCostActivity : BaseActivity() {

    // Intent extra keys; they must match the literal keys written by start().
    private val ID = "id"
    private val MAINCOSTNAME = "mainCostName"
    private val NORMALCOSTNAME = "normalCostName"
    // Built by quaryData, so it stays null until the response arrives and the Bus handler's insert
    // into it does nothing before then.
    var checkedBean: QuotationDetailBean? = null
    // Set when the loaded order is one-price, so that checking cbPrice in code keeps the loaded
    // received amount instead of clearing it; the checkbox listener resets it after one use.
    var editIsPrices = false
    // Counts deductible lines: quaryData counts isDeductibles == 1 on load, and saveData recounts
    // lines whose deductibles is "0".
    var hasDeductible = 0
    private var orderId = 0
    // Becomes true once the received amount is edited outside one-price mode; it decides whether
    // tvChangeAmount is shown again when cbPrice is unchecked.
    var isChangeAmount = false

    // When true, totals are the no-deductible amount plus the fragment's fee total rather than the
    // fee total alone.
    var isFreeView = false
    // Mirrors cbPrice; in one-price mode the total view is hidden and fee changes no longer
    // overwrite the received amount.
    var isPrices = false

    var total = "0.0"

    private var mainCostName = ""
    private var normalCostName = ""
    // One request body reused for every save; saveData overwrites its fields before each postData.
    private var addFeebean = AddEEOrderBean()

    val fragment = InsuranceFragment.get(1)
    // Collects every line returned by ChooseNoAddCostActivity, so a second visit to that screen
    // receives all earlier additions as "detail".
    private val addCost: ArrayList<AddQuotationBean.InsuranceDetailsBean> by lazy {
        ArrayList<AddQuotationBean.InsuranceDetailsBean>()
    }

    companion object {
        /**
         * Example: start(ctx, 12, "A", "") opens order 12 with a main cost label "A" and hides the
         * other-cost views.
         */
        fun start(context: Context, id: Int, mainCostName: String, normalCostName: String) {
            val intent = Intent(context, EditCostActivity::class.java).apply {
                putExtra("id", id)
                putExtra("mainCostName", mainCostName)
                putExtra("normalCostName", normalCostName)
            }
            context.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        intent.apply {
            // Falls back to 0 when no id extra is present.
            orderId = getIntExtra(ID, 0)!!
            normalCostName = getStringExtra(NORMALCOSTNAME)
            mainCostName = getStringExtra(MAINCOSTNAME)
        }
        // The request is asynchronous; its response arrives after the listeners below are set.
        quaryData()

        if (mainCostName.isNotEmpty()) {
            costNameTv.text = mainCostName
        } else {
            costNameTv.visibility = View.GONE
        }

        if (normalCostName.isNotEmpty()) {
            otherCostNameView.text = normalCostName
        } else {
            otherCostNameView.visibility = View.GONE
            otherView.visibility = View.GONE
        }
        // The fragment goes into costDetailContainer; commit() runs the transaction later, not at
        // once.
        supportFragmentManager.beginTransaction().add(com.xiaoka.app.R.id.costDetailContainer, fragment).commit()
        // Tapping commit runs saveData, which returns early with a toast on any failed check.
        ClickUtil.throttleClick(commitTv, onClick = {
            saveData()
        })
        // Keeps the select-all checkbox in step with the fragment's own selection state.
        fragment.selectAllChangeListener {
            selectAllView1.isChecked = it
        }
        ClickUtil.throttleClick(tvAdd, onClick = {
            val intent = Intent(this, ChooseNoAddCostActivity::class.java)
            intent.putExtra("id", orderId)
            if (!addCost.isNullOrEmpty()) {
                // The detail extra is only added once something has been added before.
                intent.putExtra("detail", addCost)
            }
            startActivity(intent)
        })

        val j1 = Bus.observe<AddCostEvent>().subscribe {
            addCost.addAll(it.cost)
            checkedBean?.insuranceInformations?.get(0)?.insuranceDetails?.addAll(0, it.cost)
            fragment.setCostEditData(checkedBean)

            var total = "0.00"
            for (bean in it.cost) {
                total = ArithUtil.add(total, bean.amount)
            }
            val sum = ArithUtil.add(totalView.value, total)
            totalView.value = sum
            if (!isPrices) {
                cvReceiptsMoney.value = sum
            }
            Bus.send(AddFeePrices(isPrices))
        }

        // Binds the subscription to this activity so Bus.unregister in onDestroy disposes it.
        j1.registerInBus(this)

        cbPrice.setOnCheckedChangeListener { _, b ->
            isPrices = b
            Bus.send(AddFeePrices(b))
            if (b) {
                // A user check clears the received amount for manual entry, while the check made
                // during load keeps it.
                if (!editIsPrices) {
                    cvReceiptsMoney.value = ""
                }else{
                    editIsPrices = false
                }
                noDeductibleAmountView.visibility = View.GONE

                totalView.visibility = View.GONE
                tvChangeAmount.visibility = View.GONE
            } else {
                totalView.visibility = View.VISIBLE
                // Unchecking copies the total field's raw text back into the received amount.
                cvReceiptsMoney.value = totalView.findViewById<EditText>(R.id.costEdit).text.toString()
                if (isChangeAmount) {
                    if (tvChangeAmount.text.toString().isNotEmpty()) {
                        tvChangeAmount.visibility = View.VISIBLE
                    }
                }
                if (fragment.hasDedutible()) {
                    noDeductibleAmountView.visibility = View.VISIBLE
                }
            }
        }

        selectAllView1.setOnClickListener {
            // The new checkbox state is broadcast, presumably for the fragment, to select or clear
            // every line.
            Bus.send(AddFeeSelectAll(selectAllView1.isChecked))
        }

        // skip(1) drops the emission of the text already in the field, and debounce waits for 500
        // ms without typing before the main-thread handler compares the received amount with the
        // total.
        RxTextView.textChanges(cvReceiptsMoney.findViewById<EditText>(R.id.costEdit)).skip(1).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
            {
                if (!isPrices) {
                    isChangeAmount = true
                    val total = totalView.value
                    // An empty field counts as 0.00 so the subtraction always has a number.
                    val editTxt = if (it.isNotEmpty()) it.toString() else "0.00"

                    // Example: total 300.00 and received 250 give a negative difference such as
                    // "-50.00"; its leading minus is cut off and put back before the currency
                    // sign, showing -¥50.00.
                    val sub = ArithUtil.sub(editTxt, total)
                    when {
                        sub.contains("-") -> {
                            // show the absolute amount after the minus sign
                            tvChangeAmount.text = Html.fromHtml(
                                String.format(
                                    resources.getString(R.string.change_amount),
                                    "-\uffe5${sub.removeRange(0, 1)}"
                                )
                            )
                        }
                        // Only the exact text "0.00" counts as no difference; it clears the label.
                        sub == "0.00" -> {
                            tvChangeAmount.text = ""
                        }
                        else -> {
                            tvChangeAmount.text = Html.fromHtml(
                                String.format(
                                    resources.getString(R.string.change_amount),
                                    "\uffe5$sub"
                                )
                            )
                        }
                    }
                    // The label is hidden when received equals total and shown otherwise.
                    tvChangeAmount.visibility = if (sub == "0.00") View.GONE else View.VISIBLE
                }
            })
    }

    // The progress dialog is dismissed on both error and reply; a successful reply closes the
    // screen, any other shows the server's message.
    private fun postData() {
        progressDialog.show()
        HttpManager.getInstance().post(
            "https://app.truckorders.example/api/businessOrder/updateBusinessOrder",
            addFeebean,
            object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    val bean = Gson().fromJson(result, BaseBean::class.java)
                    if (bean.isSuccess) {
                        ToastUtil.show("修改成功")
                        this@EditCostActivity.finish()
                    } else {
                        ToastUtil.show(bean.message)
                    }
                }

            }
        )
    }

    private fun quaryData() {
        val map: HashMap<String, Any> = HashMap()
        // The request body holds only the order id.
        map["id"] = orderId
        HttpManager.getInstance().post(
            "https://app.truckorders.example/api/businessOrder/selectBusinessOrder",
            map,
            object : HttpCallBack() {
                // Errors are ignored, leaving the screen with empty fields and no change
                // listeners.
                override fun onErr() {
                }

                override fun onNext(result: String?) {
                    var bean = Gson().fromJson(result, EQuotationDetailBean::class.java)

                    // checkedBean always gets exactly one fee group, into which the loaded lines
                    // are placed with type "1".
                    checkedBean = QuotationDetailBean().apply {
                        insuranceInformations = ArrayList()
                    }
                    val costData = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                    checkedBean?.insuranceInformations?.add(QuotationDetailBean.InsuranceInformationsBean())
                    // A null or empty fee list skips the fragment update, and hasDeductible keeps
                    // its earlier value.
                    bean.feeDetailes?.takeIf { it.isNotEmpty() }?.let { list ->
                        hasDeductible = 0
                        for (b in list) {
                            if (b.isDeductibles == 1) {
                                hasDeductible++
                            }
                            costData.add(b)
                        }
                        checkedBean?.insuranceInformations?.get(0)?.apply {
                            type = "1"
                            insuranceDetails = costData
                        }
                        fragment.setCostEditData(checkedBean)
                    }

                    // The no-deductible amount is included in totals when the order has a non-zero
                    // no-deductible amount or any deductible line.
                    if (!StringJudge.isNullEmptyZero(bean.noDeductibleAmount)) {
                        noDeductibleAmountView.value = bean.noDeductibleAmount
                        isFreeView = true
                    }
                    if (hasDeductible > 0) {
                        isFreeView = true
                    }

                    // Set before cbPrice is checked so that the one-price path keeps this value
                    // via editIsPrices.
                    cvReceiptsMoney.value = bean.realAmount

                    if (bean.isOneMoney == "1") {
                        editIsPrices = true
                        // Checking the box fires the cbPrice listener when the state changes,
                        // which hides the total and no-deductible views.
                        cbPrice.isChecked = true
                        totalView.visibility = View.GONE
                    } else {
                        totalView.visibility = View.VISIBLE
                        if (fragment.hasDedutible()) {
                            noDeductibleAmountView.visibility = View.VISIBLE
                        }
                    }
                    totalView.value = bean.amount

                    // These listeners exist only after a successful load. Example: a no-deductible
                    // amount of 20.00 and fee total 300.00 put 320.00 into both total and received
                    // amount.
                    noDeductibleAmountView.setEditChangeListener {
                        total = if (isFreeView) {
                            ArithUtil.add(noDeductibleAmountView.value, fragment.totalMont)
                        } else {
                            fragment.totalMont
                        }
                        totalView.value = total
                        cvReceiptsMoney.value = total
                    }

                    fragment.moneyChangeListener {
                        total = if (isFreeView) {
                            var value = noDeductibleAmountView.value
                            // An empty no-deductible field counts as 0 in the sum.
                            if (value.isNullOrEmpty()) {
                                value = "0"
                            }
                            ArithUtil.add(value, fragment.totalMont)
                        } else {
                            fragment.totalMont
                        }
                        totalView.value = total
                        if (!isPrices) {
                            cvReceiptsMoney.value = total
                        }
                    }

                    // Outside one-price mode, the no-deductible field is shown and editable only
                    // while the fragment reports a deductible line, isFreeView follows that, and
                    // the field takes the fragment's deductible amount.
                    fragment.deductibleChangeListener {
                        if (!isPrices) {
                            val hasDedutible = fragment.hasDedutible()
                            if (hasDedutible) {
                                noDeductibleAmountView.setEditCanInput(true)
                                noDeductibleAmountView.visibility = View.VISIBLE
                            } else {
                                noDeductibleAmountView.setEditCanInput(false)
                                noDeductibleAmountView.visibility = View.GONE
                            }
                            isFreeView = hasDedutible
                            noDeductibleAmountView.value = fragment.deductibleMoney
                        }
                    }
                }
            })
    }

    private fun saveData() {
        addFeebean.id = orderId
        // Checks run in order and the first failure shows a toast and stops: missing amounts, then
        // empty selection in one-price mode, then no-deductible amount, then received amount.
        hasDeductible = 0
        addFeebean.isOneMoney = if (isPrices) "1" else "0"

        addFeebean.nameOther = normalCostName

        if (!fragment.costData.isNullOrEmpty()) {
            if (!isPrices) {
                for (bean in fragment.costData) {
                    // In normal mode a line with checked "0" and isUpdateAmount "1" whose amount
                    // is empty or "0.00" blocks saving and is named in the toast.
                    if (bean.checked =="0" && bean.isUpdateAmount=="1" && (bean.amount.isEmpty() || bean.amount=="0.00")) {
                        ToastUtil.show("请输入${bean.name}收费金额")
                        return
                    }
                }
                val costList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                for (data in fragment.costData) {
                    // Only lines whose checked is "0" are sent as feeDetailes.
                    if (data.checked=="0") {
                        costList.add(data)
                    }
                }
                addFeebean.feeDetailes = costList
            } else {
                val costList = ArrayList<AddQuotationBean.InsuranceDetailsBean>()
                for (data in fragment.costData) {
                    if (data.checked=="0"){
                        costList.add(data)
                    }
                }
                // One-price mode needs at least one line with checked "0".
                if (costList.size==0){
                    ToastUtil.show("请至少选择一项费用")
                    return
                }
                addFeebean.feeDetailes = costList
            }
            for (bean in fragment.costData) {
                if (bean.deductibles =="0") {
                    hasDeductible   ++
                }
            }
            // The no-deductible amount is checked only while its field is visible; an empty value
            // blocks saving only when some line has deductibles "0".
            if (noDeductibleAmountView.visibility == View.VISIBLE) {
                if (noDeductibleAmountView.value.isNotEmpty()) {
                    addFeebean.noDeductibleAmount = noDeductibleAmountView.value
                } else {
                    if (hasDeductible > 0) {
                        ToastUtil.show("请输入不计免赔金额")
                        return
                    }
                }
            }

            addFeebean.feeAmount = fragment.totalMont
            // The received amount must be non-empty and not one of the texts "0", "0.0" or "0.00".
            if (cvReceiptsMoney.value.isNotEmpty() && cvReceiptsMoney.value != "0.0" && cvReceiptsMoney.value != "0.00" && cvReceiptsMoney.value != "0") {
                addFeebean.realAmount = cvReceiptsMoney.value
            } else {
                ToastUtil.show("请输入实收金额")
                return
            }
            postData()
        } else {
            // Reached when the fragment holds no fee lines at all.
            ToastUtil.show("请至少选择一项费用")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_cost)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every Bus subscription registered with registerInBus(this).
        Bus.unregister(this)
    }
}
