/*
 * Builds a vehicle quotation form and submits it, either as a new quotation or as an edit of one
 * whose id comes in the launching intent. onCreate adds two fixed goods rows and five
 * InsuranceFragment instances, registers listeners, then fetches a fee template. When the template
 * arrives, every fragment receives it, and the form is either set to its new-quotation defaults or
 * filled from the loaded quotation. Most edits end in calculatingTotalMoney, which recomputes all
 * totals as decimal strings through ArithUtil and writes them to the views and to
 * addQuotationBean. Both action buttons end in saveData, which copies totals and fragment data
 * into the bean and posts it to the add or update endpoint, depending on whether quotationId is
 * zero.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.PicAddGridAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.bean.AddQuotationResponseBean
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.bean.QuotationFeeTemplateBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.addresult.OperateResultActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.choosecustom.ClientListActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.QuotationDetailActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddGoodsView
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemAddInsuranceView
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.TextChanges
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import com.eldabex.kachebaoboos.view.CostView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.misatix.baselibrary.util.ScreenUtil
import kotlinx.android.synthetic.main.activity_add_quotation.*
import java.util.HashMap
import com.luck.picture.lib.config.PictureConfig

/**
 * Keeps the whole form state in mutable fields shared by the listeners, the network callbacks and
 * saveData, so everything runs on the main thread in the order the callbacks fire.
 */
class AddQuotationActivity : BaseActivity() {
    /**
     * Created in onCreate with type 1 and type 2 and added first, so these two rows are always
     * children 0 and 1 of goodContainer. They are force-unwrapped everywhere, so no method that
     * touches them may run before onCreate.
     */
    var mainCarView: ItemAddGoodsView? = null
    var normalCarView: ItemAddGoodsView? = null
    val REQUEST_CODE = 123
    /**
     * Zero means a new quotation; any other value makes getFeeTemplate load the existing quotation
     * and makes saveData call the update endpoint instead of the add endpoint.
     */
    var quotationId = 0
    val TAG = "AddQuotationActivity"
    /**
     * Request body sent on save. Listeners fill it piece by piece (vehicleCategory, mode,
     * storageState), calculatingTotalMoney rebuilds its commodity list, and saveData fills the
     * remaining fields just before posting.
     */
    var addQuotationBean = AddQuotationBean()
    /**
     * Starts as an empty instance for new quotations, so the paymentSchemeState check on the
     * temporary-save button still works; quaryEditQuotationData replaces it with the server
     * response.
     */
    var editQuotationBean = QuotationDetailBean()
    /**
     * Filled from the intent only by the customer-specific start; when non-empty,
     * initAddQuotationState shows it and locks the customer picker.
     */
    var customerName = ""

    /**
     * All money values are held as strings because ArithUtil add/sub take and return strings.
     * calculatingTotalMoney resets each one to "0.00" at its start, so repeated calls never
     * accumulate.
     */
    private var total = "0.00"
    private var commodityTotalSum = "0.00"
    private var mainInsuranceTotal = "0.00"
    private var normalInsuranceTotal = "0.00"
    private var insuranceTotalSum = "0.00"
    private var serviceTotalSum = "0.00"
    private var reducedPrice = "0.00"
    private var realPrice = "0.00"
    private var firstPayPrice = "0.00"
    /**
     * Comes from the intent or from the customer picker result. saveData copies it into the bean
     * only when it is nonzero, so an edited quotation keeps its loaded customerId when no new
     * customer is picked.
     */
    private var customerId = 0

    /**
     * Paths of the selected photos, given to PicAddGridAdapter. The grid is refreshed with
     * notifyDataSetChanged after each append, and the picker never offers more than 9 in total.
     */
    private var path = arrayListOf<String>()

    var normaFragmentData = QuotationFeeTemplateBean()
    /**
     * The five fragments are created eagerly with indexes 1 to 5. initValidateView relies on their
     * order in its list: positions 0 to 2 are main, normal and service, 3 is loan, and 4 is
     * deposit.
     */
    val mainFragment: InsuranceFragment = InsuranceFragment.get(1)
    val normalFragment: InsuranceFragment = InsuranceFragment.get(2)
    val serviceFragment: InsuranceFragment = InsuranceFragment.get(3)
    val loanFragment: InsuranceFragment = InsuranceFragment.get(4)
    val depositFragment: InsuranceFragment = InsuranceFragment.get(5)

    private var mGridAdapter: PicAddGridAdapter? = null
    /**
     * Views that failed validation, rebuilt by each initValidateView call. A non-empty list blocks
     * the next-step submit, and its first entry is the scroll target.
     */
    private var viewArr = arrayListOf<View>()
    private var hintTv: View? = null
    /**
     * Error icon drawn beside invalid fields. onCreate gives it bounds because
     * setCompoundDrawables draws nothing for a drawable without bounds.
     */
    val drawable = GlobalUtil.getDrawable(R.drawable.ic_icon_tx)
    /**
     * Say whether the main or normal deductible entry counts. The deductible listeners turn them
     * off when the fragment reports no deductible; when off, saveData sends cost "0.00" and the
     * single-category branches of calculatingTotalMoney skip the value.
     */
    private var ismainFreeView = true
    private var isnormalFreeView = true

    /**
     * Recomputes every total from the current views in a fixed order: goods, then insurance
     * (itemized or fixed price), then service, then loan; the reduction is subtracted last.
     * Example with only the main category, itemized mode and mortgage: goods 100.00, main
     * insurance 50, deductible 10, service 20, loan 30, reduction 5, down payment 40. This gives
     * insurance 60, budget 210, real price 205 and loan 165.
     */
    fun calculatingTotalMoney() {
        total = "0.00"
        commodityTotalSum = "0.00"
        insuranceTotalSum = "0.00"
        mainInsuranceTotal = "0.00"
        normalInsuranceTotal = "0.00"
        serviceTotalSum = "0.00"
        reducedPrice = "0.00"
        realPrice = "0.00"
        firstPayPrice = "0.00"
        // Rebuilt from scratch on each call, so hidden rows such as normalCarView under the main
        // category drop out of the request.
        addQuotationBean.commodityInformations = arrayListOf()
        for (i in 0 until goodContainer.childCount) {
            val v = goodContainer.getChildAt(i) as ItemAddGoodsView
            val price = v.namePriceBean.commodityPrice
            // Only rows whose commoditySources is "1" add to the goods total, but every visible
            // row is still sent in commodityInformations.
            if (v.namePriceBean.commoditySources == "1" && v.visibility == View.VISIBLE) {
                commodityTotalSum = ArithUtil.add(price, commodityTotalSum)
                Log.e(TAG, commodityTotalSum)
            }
            if (v.visibility == View.VISIBLE) {
                // The number is the child index counted over all rows, including hidden ones. With
                // the normal row hidden, the first extra row still gets "2".
                v.namePriceBean.number = i.toString()
                addQuotationBean.commodityInformations.add(v.namePriceBean)
            }
        }

        goodsTotalSumTv.text = commodityTotalSum

        total = ArithUtil.add(total, commodityTotalSum)
        // With the switch off, insurance and service are itemized from the fragments. With it on,
        // the single fixed price stands in for both.
        if (!switchCb.isChecked) {
            if (mainCarRb.isChecked) {
                val mainInsuranceTotal1 = mainFragment.totalMont
                insuranceTotalSum = ArithUtil.add(mainInsuranceTotal1, insuranceTotalSum)
                mainInsuranceTotal = mainInsuranceTotal1
                // A main deductible counts only when it has text and ismainFreeView is on; for
                // example, 50 plus a deductible of 10 gives 60.
                if (mainFreeView.value
                        .isNotEmpty() && ismainFreeView
                ) {
                    insuranceTotalSum = ArithUtil.add(mainFreeView.value, insuranceTotalSum)
                }
                insuranceTotalSumView.value = insuranceTotalSum
            }

            if (normalCarRb.isChecked) {
                val normalInsuranceTotal1 = normalFragment.totalMont
                normalInsuranceTotal = normalInsuranceTotal1
                insuranceTotalSum = ArithUtil.add(normalInsuranceTotal1, insuranceTotalSum)
                if (normalFreeView.value.isNotEmpty() && isnormalFreeView) {
                    insuranceTotalSum = ArithUtil.add(normalFreeView.value, insuranceTotalSum)
                }
                insuranceTotalSumView.value = insuranceTotalSum
            }

            // For the combined category, both fragments' totals are added, and both deductible
            // values are added whenever they have text.
            if (mainNormalCarRb.isChecked) {
                val mainInsuranceTotal1 = mainFragment.totalMont
                val normalInsuranceTotal1 = normalFragment.totalMont
                mainInsuranceTotal = mainInsuranceTotal1
                normalInsuranceTotal = normalInsuranceTotal1

                insuranceTotalSum = ArithUtil.add(mainInsuranceTotal1, insuranceTotalSum)
                insuranceTotalSum = ArithUtil.add(normalInsuranceTotal1, insuranceTotalSum)

                if (mainFreeView.value.isNotEmpty()) {
                    insuranceTotalSum = ArithUtil.add(mainFreeView.value, insuranceTotalSum)
                }
                if (normalFreeView.value.isNotEmpty()) {
                    insuranceTotalSum = ArithUtil.add(normalFreeView.value, insuranceTotalSum)
                }

                insuranceTotalSumView.value = insuranceTotalSum
            }

            total = ArithUtil.add(total, insuranceTotalSum)

            serviceTotalSum = serviceFragment.totalMont
            serviceTotalTv.text = serviceTotalSum

            total = ArithUtil.add(total, serviceTotalSum)
            goodServiceInsuranceTotalTv.text = total
            insuranceCostTv.text = insuranceTotalSum
            serviceCostTv.text = serviceTotalSum

        } else {
            // The fixed price becomes the insurance total, and no service amount is added. An
            // empty field leaves insurance at "0.00".
            if (fixedPriceView.value.isNotEmpty()) {
                insuranceTotalSum = fixedPriceView.value
                total = ArithUtil.add(total, insuranceTotalSum)
            }
            goodServiceInsuranceTotalTv.text = total
            insuranceCostTv.text = insuranceTotalSum
        }

        goodsCostTv.text = commodityTotalSum


        // Loan amounts count only while the loan container is shown, which the mortgage radio
        // controls.
        if (loanFragmentContainer.visibility == View.VISIBLE) {
            loanTotalTv.text = loanFragment.totalMont
            total = ArithUtil.add(total, loanFragment.totalMont)
            truckLoanTv.text = loanTotalTv.text
        }

        // The budget is the total before the reduction is taken off.
        budgetTv.text = total

        // Blank or non-money text counts as no reduction; for example, "abc" gives "0.00" and
        // leaves the total unchanged.
        reducedPrice = if (reducedPriceTv.text.isNullOrBlank()) {
            "0.00"
        } else {
            if (StringJudge.isMoney(reducedPriceTv.text.toString())) {
                reducedPriceTv.text.toString()
            } else {
                "0.00"
            }
        }

        total = ArithUtil.sub(total, reducedPrice)

        // The down payment is read only while the real price is shown; otherwise firstPayPrice
        // keeps the "0.00" from the reset at the top.
        realPriceTv.apply {
            if (this.visibility == View.VISIBLE) {
                text = total

                firstPayPrice = if (realPaymentView.value.isNullOrBlank()) {
                    "0.00"
                } else {
                    if (StringJudge.isMoney(realPaymentView.value.toString())) {
                        realPaymentView.value.toString()
                    } else {
                        "0.00"
                    }
                }

            }

        }

        realLoanTv.apply {
            if (visibility == View.VISIBLE) {
                // Loan amount = real price minus down payment; for example, 205 - 40 = 165.
                val sub = ArithUtil.sub(total, firstPayPrice)
                realLoanTv.text = sub
            }
        }

        // The deposit is only displayed; it is never added to total or budget.
        depositTotalTv.text = depositFragment.totalMont
    }

    /**
     * Undoes judgErrorState on one view: removes the red background and the icon, and restores the
     * gray hint. The cast works for EditText because it extends TextView; for a CostView the
     * changes go to its inner costEdit.
     */
    private fun clearErrorState(view: View) {
        if (view is TextView || view is EditText) {
            (view as TextView).apply {
                this.setBackgroundResource(0)
                setCompoundDrawables(null, null, null, null)
                this.setHintTextColor(GlobalUtil.getColor(R.color.gray))
            }
        }
        if (view is CostView) {
            view.apply {
                setBackgroundResource(0)
                this.findViewById<EditText>(R.id.costEdit).setCompoundDrawables(null, null, null, null)
                this.findViewById<EditText>(R.id.costEdit).setHintTextColor(GlobalUtil.getColor(R.color.gray))

            }
        }
    }

    /**
     * Form setup waits for this call, because both the new-quotation defaults and the edit load
     * run only in its success callback. Every fragment gets the template before any setCheckedData
     * call. On failure only a toast is shown, and both goods rows stay hidden.
     */
    private fun getFeeTemplate() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.quotation.example/api/vehicleQuotation/selectCostName", HashMap<String, Any>(), object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
                ToastUtil.show("获取费用模板失败,请检查网络后重试")
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val feeTemplateBean = Gson().fromJson(result, QuotationFeeTemplateBean::class.java)
                mainFragment.setFeeTemplateData(feeTemplateBean)
                normalFragment.setFeeTemplateData(feeTemplateBean)
                serviceFragment.setFeeTemplateData(feeTemplateBean)
                loanFragment.setFeeTemplateData(feeTemplateBean)
                depositFragment.setFeeTemplateData(feeTemplateBean)
                // A new quotation starts with only the main fragment shown, matching
                // initAddQuotationState, which shows only mainCarView.
                if (quotationId == 0) {
                    manageFragment(normalFragment, false, R.id.normalFragmentContainer)
                    initAddQuotationState()
                } else {
                    quaryEditQuotationData()
                }
            }

        })
    }

    /**
     * New-quotation defaults: only the main goods row is shown. A customer passed in the intent is
     * displayed, and its picker is disabled.
     */
    private fun initAddQuotationState() {
        mainCarView!!.visibility = View.VISIBLE
        normalCarView!!.visibility = View.GONE
        if (customerName.isNotEmpty()) {
            chooseCustomerTv.text = customerName
            chooseCustomerTv.isClickable = false
            chooseCustomerTv.setCompoundDrawables(null, null, null, null)
            chooseCustomerTv.isEnabled = false
        }
    }

    /**
     * Copies a loaded quotation into addQuotationBean and the views. Checking radio buttons and
     * the switch here also fires the listeners from initUIListener, which set bean fields, toggle
     * views and recalculate. The final calculatingTotalMoney call settles all totals after every
     * value is in place.
     */
    private fun initEditQuotationState() {
        addQuotationBean.id = editQuotationBean.id

        if (!editQuotationBean.mode.isNullOrEmpty()) {
            addQuotationBean.mode = editQuotationBean.mode
            // Mode "1" hides every loan-related view; any other non-empty mode shows them. This
            // matches what the mortgage listener does.
            if (editQuotationBean.mode == "1") {
                fullPaymentRb.isChecked = true
                mortgageRb.isChecked = false
                realPaymentView.visibility = View.GONE
                loanPaymentView.visibility = View.GONE
                loanTitleTv.visibility = View.GONE
                loanFragmentContainer.visibility = View.GONE
                loanTotalView.visibility = View.GONE
                totalLoanTitlell.visibility = View.GONE
            } else {
                mortgageRb.isChecked = true
                fullPaymentRb.isChecked = false
                realPaymentView.visibility = View.VISIBLE
                loanPaymentView.visibility = View.VISIBLE
                loanTitleTv.visibility = View.VISIBLE
                loanFragmentContainer.visibility = View.VISIBLE
                loanTotalView.visibility = View.VISIBLE
                totalLoanTitlell.visibility = View.VISIBLE
            }
        }

        // A customerId of 0 is treated as no customer and is not copied.
        if (editQuotationBean.customerId != 0) {
            addQuotationBean.customerId = editQuotationBean.customerId.toString()
        }
        editQuotationBean.customerInformation?.name?.apply {
            if (this.isNotEmpty()) {
                chooseCustomerTv.text = editQuotationBean.customerInformation?.name
                chooseCustomerTv.setCompoundDrawables(null, null, null, null)
                chooseCustomerTv.isEnabled = false
                chooseCustomerTv.isClickable = false
            }
        }

        // onCreate has already built the adapter, so this normally takes the notify branch after
        // appending the loaded photos.
        if (!editQuotationBean.photos.isNullOrEmpty()) {
            path.addAll(editQuotationBean.photos!!)
            if (mGridAdapter == null) {
                initPickPhoto()
            } else {
                mGridAdapter?.notifyDataSetChanged()
            }
        }

        markEdit.setText(editQuotationBean.remarks)
        serviceFragment.setCheckedData(editQuotationBean)
        loanFragment.setCheckedData(editQuotationBean)
        depositFragment.setCheckedData(editQuotationBean)
        if (editQuotationBean.vehicleCategory.isNullOrEmpty().not()) {
            addQuotationBean.vehicleCategory = editQuotationBean.vehicleCategory
        }
        // Selects which fragments are shown and which receive the saved insurance data. A category
        // other than "1", "2" or "3" leaves the fragments as they were.
        when (editQuotationBean.vehicleCategory) {
            "1" -> {
                mainCarRb.isChecked = true
                manageFragment(mainFragment, true, R.id.mainFragmentContainer)
                mainFragment.setCheckedData(editQuotationBean)
                manageFragment(normalFragment, false, R.id.normalFragmentContainer)
            }
            "2" -> {
                normalCarRb.isChecked = true
                manageFragment(normalFragment, true, R.id.normalFragmentContainer)
                manageFragment(mainFragment, false, R.id.mainFragmentContainer)
                normalFragment.setCheckedData(editQuotationBean)
            }
            "3" -> {
                mainNormalCarRb.isChecked = true
                manageFragment(normalFragment, true, R.id.normalFragmentContainer)
                manageFragment(mainFragment, true, R.id.mainFragmentContainer)
                normalFragment.setCheckedData(editQuotationBean)
                mainFragment.setCheckedData(editQuotationBean)
            }
        }

        if (mainFragment.hasDedutible()) {
            ismainFreeView = true
        }
        if (normalFragment.hasDedutible()) {
            isnormalFreeView = true
        }

        // State "1" restores fixed-price mode: each shown fragment switches its UI, the deductible
        // entries are hidden, and the saved fixed price is filled in.
        if (editQuotationBean.insuranceServicePriceState == "1") {
            switchCb.isChecked = true
            if (mainFragment.isVisible) {
                mainFragment.fixedPriceUIUpdate(true)
                mainFreeView.visibility = View.GONE
            }
            if (normalFragment.isVisible) {
                normalFragment.fixedPriceUIUpdate(true)
                normalFreeView.visibility = View.GONE
            }
            if (serviceFragment.isVisible) {
                serviceFragment.fixedPriceUIUpdate(true)
            }

            fixedPriceView.value = editQuotationBean.insuranceServicePrice
        } else {
            switchCb.isChecked = false
            // Restores deductible values by insurance type. When only one entry exists, the other
            // category's deductible view is hidden.
            editQuotationBean.insuranceInformations?.apply {
                for (item in this) {
                    if (item.type == "1") {
                        mainFreeView.visibility = View.VISIBLE
                        mainFreeView.value = item.cost
                        if (editQuotationBean.insuranceInformations!!.size == 1) {
                            normalFreeView.visibility = View.GONE
                        }

                    }
                    if (item.type == "2") {
                        normalFreeView.visibility = View.VISIBLE
                        normalFreeView.value = item.cost
                        if (editQuotationBean.insuranceInformations!!.size == 1) {
                            mainFreeView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        // Type "1" and type "2" items fill the two fixed rows. Any other non-empty type gets a new
        // type-3 row wired to recalculate. Items with an empty type are skipped.
        editQuotationBean.commodityInformations?.apply {
            for (item in this) {
                if (!item.commodityType.isNullOrEmpty()) {
                    if (item.commodityType == "1") {
                        mainCarView!!.visibility = View.VISIBLE
                        mainCarView!!.namePriceBean = item
                        continue
                    } else if (item.commodityType == "2") {
                        normalCarView!!.visibility = View.VISIBLE
                        normalCarView!!.namePriceBean = item
                        continue
                    }
                    val view = ItemAddGoodsView(this@AddQuotationActivity, 3)
                    view.namePriceBean = item
                    if (view.parent == null) {
                        goodContainer.addView(view)
                    }
                    view.setEditChangeListener {
                        calculatingTotalMoney()
                    }
                }
            }
        }

        // These restored loan texts are overwritten by the calculatingTotalMoney call below
        // whenever the loan container is shown.
        reducedPriceTv.setText(editQuotationBean.reductionPriceTotal)
        realPaymentView.value = editQuotationBean.downPaymentsPriceTotal
        truckLoanTv.text = editQuotationBean.loanMatterPriceTotal
        loanTotalTv.text = editQuotationBean.loanMatterPriceTotal

        calculatingTotalMoney()

    }

    /**
     * Treats the last grid cell as the add button and asks the picker only for the free slots. For
     * example, with 4 photos up to 5 more can be picked; with 9, nothing opens.
     */
    private fun initPickPhoto() {
        mGridAdapter = PicAddGridAdapter(this, path)
        gridView.adapter = mGridAdapter
        gridView.setOnItemClickListener { parent, view, position, id ->
            if (position == parent.childCount - 1) {
                if (path.size != 9) {
                    PhotoUtil.openPhoto(activity, 9 - path.size)
                }
            }
        }
    }

    /**
     * Registered in onCreate, before any data arrives, so the radio and switch changes made later
     * by initEditQuotationState reach these listeners.
     */
    private fun initUIListener() {
        ClickUtil.throttleClick(chooseCustomerTv) {
            // The picked customer comes back through onActivityResult.
            ClientListActivity.start(this, quotationId)
        }

        // Toggles fixed-price mode: it swaps which total views show, tells each shown fragment to
        // switch its UI, relabels the insurance title, and recalculates.
        switchCb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                fixedPriceView.visibility = View.VISIBLE
                insuranceTotalSumView.visibility = View.GONE
                if (mainFragment.isVisible) {
                    mainFragment.fixedPriceUIUpdate(true)
                    mainFreeView.visibility = View.GONE
                }
                if (normalFragment.isVisible) {
                    normalFreeView.visibility = View.GONE
                    normalFragment.fixedPriceUIUpdate(true)
                }
                if (serviceFragment.isVisible) {
                    serviceFragment.fixedPriceUIUpdate(true)
                    serviceTotalView.visibility = View.GONE
                }
                yikoujiaView.text = "保险费/服务费一口价"
                noyikoujiaView.visibility = View.GONE
            } else {
                fixedPriceView.visibility = View.GONE
                insuranceTotalSumView.visibility = View.VISIBLE
                if (mainFragment.isVisible) {
                    mainFragment.fixedPriceUIUpdate(false)
                    mainFreeView.visibility = View.VISIBLE
                }
                if (normalFragment.isVisible) {
                    normalFragment.fixedPriceUIUpdate(false)
                    normalFreeView.visibility = View.VISIBLE
                }
                if (serviceFragment.isVisible) {
                    serviceFragment.fixedPriceUIUpdate(false)
                    serviceTotalView.visibility = View.VISIBLE
                }
                yikoujiaView.text = "保险费用合计"
                noyikoujiaView.visibility = View.VISIBLE
            }
            calculatingTotalMoney()
        }

        // Final submit: it marks the bean with storageState "2" and saves only when
        // initValidateView finds no missing required field.
        ClickUtil.throttleClick(nextStep) {
            addQuotationBean.storageState = "2"
            initValidateView()
            if (viewArr.isNotEmpty()) {
                ToastUtil.show("还有必填项未填写")
                return@throttleClick
            }
            saveData()
        }

        // Temporary save with storageState "1", without validation. It is refused when the loaded
        // quotation already has paymentSchemeState "2".
        ClickUtil.throttleClick(lastStep) {
            if (editQuotationBean.paymentSchemeState.isNullOrEmpty()
                    .not() && editQuotationBean.paymentSchemeState == "2"
            ) {
                ToastUtil.show("该报价已提交不能暂存")
            } else {
                addQuotationBean.storageState = "1"
                saveData()
            }

        }

        // Maps the category radio to vehicleCategory "1", "2" or "3" and shows the matching goods
        // rows and fragments. Deductible views are toggled only outside fixed-price mode, where
        // they stay hidden.
        carTypeContainer.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.mainCarRb -> {
                    addQuotationBean.vehicleCategory = "1"
                    mainCarView!!.visibility = View.VISIBLE
                    normalCarView!!.visibility = View.GONE
                    if (!switchCb.isChecked) {
                        mainFreeView.visibility = View.VISIBLE
                        normalFreeView.visibility = View.GONE
                    }
                    manageFragment(normalFragment, false, R.id.normalFragmentContainer)
                    manageFragment(mainFragment, true, R.id.mainFragmentContainer)
                    calculatingTotalMoney()
                }

                R.id.normalCarRb -> {
                    addQuotationBean.vehicleCategory = "2"
                    normalCarView!!.visibility = View.VISIBLE
                    mainCarView!!.visibility = View.GONE
                    if (!switchCb.isChecked) {
                        normalFreeView.visibility = View.VISIBLE
                        mainFreeView.visibility = View.GONE
                    }
                    manageFragment(normalFragment, true, R.id.normalFragmentContainer)
                    manageFragment(mainFragment, false, R.id.mainFragmentContainer)
                    calculatingTotalMoney()
                }

                R.id.mainNormalCarRb -> {
                    addQuotationBean.vehicleCategory = "3"
                    if (!switchCb.isChecked) {
                        mainFreeView.visibility = View.VISIBLE
                        normalFreeView.visibility = View.VISIBLE
                    }
                    mainCarView!!.visibility = View.VISIBLE
                    normalCarView!!.visibility = View.VISIBLE
                    manageFragment(normalFragment, true, R.id.normalFragmentContainer)
                    manageFragment(mainFragment, true, R.id.mainFragmentContainer)
                    calculatingTotalMoney()
                }
            }
        }

        // Mode "2" while mortgage is checked, otherwise "1". Showing or hiding
        // loanFragmentContainer decides whether calculatingTotalMoney and saveData include loan
        // amounts.
        mortgageRb.setOnCheckedChangeListener { buttonView, isChecked ->
            addQuotationBean.mode = if (isChecked) "2" else "1"
            if (!isChecked) {
                realPaymentView.visibility = View.GONE
                loanPaymentView.visibility = View.GONE
                loanTitleTv.visibility = View.GONE
                loanFragmentContainer.visibility = View.GONE
                loanTotalView.visibility = View.GONE
                totalLoanTitlell.visibility = View.GONE
                calculatingTotalMoney()
            } else {
                realPaymentView.visibility = View.VISIBLE
                loanPaymentView.visibility = View.VISIBLE
                loanTitleTv.visibility = View.VISIBLE
                loanFragmentContainer.visibility = View.VISIBLE
                loanTotalView.visibility = View.VISIBLE
                totalLoanTitlell.visibility = View.VISIBLE
                calculatingTotalMoney()
            }
        }

        // Extra goods rows use type 3 and recalculate on every edit; they are counted and numbered
        // like the fixed rows.
        ClickUtil.throttleClick(addGoodTv) {
            val view = ItemAddGoodsView(this, 3)
            view.setEditChangeListener {
                calculatingTotalMoney()
            }
            goodContainer.addView(view)
        }

        // Reacts only while the deductible view is shown. Whether the fragment reports a
        // deductible decides whether the field is editable and whether its value counts; the
        // fragment's deductibleMoney is then copied into the field.
        mainFragment.deductibleChangeListener {
            if (mainFreeView.visibility == View.VISIBLE) {
                if (mainFragment.hasDedutible()) {
                    mainFreeView.setEditCanInput(true)
                    ismainFreeView = true
                } else {
                    mainFreeView.setEditCanInput(false)
                    ismainFreeView = false
                }
                mainFreeView.value = mainFragment.deductibleMoney
            }
        }

        normalFragment.deductibleChangeListener {
            if (normalFreeView.visibility == View.VISIBLE) {
                if (normalFragment.hasDedutible()) {
                    normalFreeView.setEditCanInput(true)
                    isnormalFreeView = true
                } else {
                    normalFreeView.setEditCanInput(false)
                    isnormalFreeView = false
                }
                normalFreeView.value = normalFragment.deductibleMoney
            }
        }

        mainFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        normalFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        serviceFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        loanFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        depositFragment.moneyChangeListener {
            calculatingTotalMoney()
        }

        TextChanges.setListener(reducedPriceTv) {
            calculatingTotalMoney()
        }

        // Editing the down payment or the fixed price also removes that field's red error marking.
        realPaymentView.setEditChangeListener {
            clearErrorState(realPaymentView)
            calculatingTotalMoney()
        }

        normalFreeView.setEditChangeListener {
            calculatingTotalMoney()
        }

        mainFreeView.setEditChangeListener {
            calculatingTotalMoney()
        }

        fixedPriceView.setEditChangeListener {
            clearErrorState(fixedPriceView)
            calculatingTotalMoney()
        }

    }

    /**
     * Collects the empty required fields into viewArr. Rules: the name and cost of every visible
     * goods row; the fixed price in fixed-price mode; chosen insurance and service items only
     * outside fixed-price mode; loan items only under mortgage; deposit items whenever shown; and
     * a non-zero down payment under mortgage.
     */
    private fun initValidateView() {
        viewArr.clear()
        val frags =
            arrayListOf<InsuranceFragment>(mainFragment, normalFragment, serviceFragment, loanFragment, depositFragment)
        for (i in 0 until goodContainer.childCount) {
            val view = goodContainer.getChildAt(i) as ItemAddGoodsView
            if (view.visibility == View.VISIBLE) {
                if (view.findViewById<EditText>(R.id.goodNameEdit).text.toString().isEmpty()) {
                    viewArr.add(view.findViewById<EditText>(R.id.goodNameEdit))
                }
                if (StringJudge.isNullEmpty(view.findViewById<EditText>(R.id.normalCostTv).text.toString())) {
                    viewArr.add(view.findViewById<EditText>(R.id.normalCostTv))
                }
            }
        }

        if (switchCb.isChecked) {
            if (fixedPriceView.value.isNullOrEmpty()) {
                viewArr.add(fixedPriceView)
            }
        }

        for (fragment in frags) {
            // isVisible is false for hidden or not-yet-added fragments, so they are skipped; their
            // fragment.view, used by the helpers, would not be ready otherwise.
            if (fragment.isVisible) {
                val index = frags.indexOf(fragment)
                if (index == 0 || index == 1 || index == 2) {
                    if (switchCb.isChecked.not()) {
                        addInsuranceErrorsWhenAmountEmpty(fragment)
                    }
                } else if (index == 3) {
                    if ((mortgageRb.isChecked)) {
                        addInsuranceErrorsWhenAmountEmpty(fragment)
                    }
                } else if (index == 4) {
                    addInsuranceErrors(fragment)
                }
            }
        }
        if (mortgageRb.isChecked) {
            if (StringJudge.isNullEmptyZero(realPaymentView.value)) {
                viewArr.add(realPaymentView)
            }
        }

        // Only visible fields are marked red, but hidden entries stay in viewArr and still block
        // the submit.
        for (v in viewArr) {
            if (v.visibility == View.VISIBLE) {
                judgErrorState(v)
            }
        }
        if (viewArr.isNotEmpty()) {
            Log.e(TAG, "view-name${viewArr[0].toString()}")
            // Posted so layout is done first. Scrolling to the top makes the window position of
            // the first invalid field usable as a scroll offset; for example, y 2400 on a
            // 1920-pixel screen scrolls to 1440, putting the field near mid-screen.
            nestView.post {
                nestView.scrollTo(0, 0)
                var isLoc = IntArray(2)
                viewArr[0].getLocationInWindow(isLoc)
                Log.e(TAG, "y--loc${isLoc[1]}")

                Log.e(TAG, "x${viewArr[0].x}y${viewArr[0].y}")
                Log.e(TAG, "real--yy${viewArr[0].y - nestView.scrollY}")
                Log.e(TAG, "reocatio--yy${isLoc[1] - nestView.scrollY}")
                nestView.scrollTo(0, isLoc[1] - ScreenUtil.getScreenHeight(this) / 2)
            }
        }

    }

    /**
     * Adds the visible cost and price inputs of chosen items whose amount is null or empty
     * according to StringJudge.isNullEmpty; used for the deposit fragment.
     */
    private fun addInsuranceErrors(fragment: InsuranceFragment) {
        for (j in 0 until fragment.view!!.findViewById<LinearLayout>(R.id.insuranceContainer).childCount) {
            val insView = fragment.view!!.findViewById<LinearLayout>(R.id.insuranceContainer).getChildAt(j) as ItemAddInsuranceView
            if (insView.insuranceBean.choose) {
                if (StringJudge.isNullEmpty(insView.insuranceBean.amount)) {
                    if (insView.findViewById<EditText>(R.id.costViewET).visibility == View.VISIBLE) {
                        viewArr.add(insView.findViewById<EditText>(R.id.costViewET))
                    }
                    if (insView.findViewById<EditText>(R.id.priceViewEdit).visibility == View.VISIBLE) {
                        viewArr.add(insView.findViewById<EditText>(R.id.priceViewEdit))
                    }
                }
            }
        }
    }

    /**
     * Same as addInsuranceErrors, but tests the amount with a plain isEmpty; used for the
     * insurance, service and loan fragments.
     */
    private fun addInsuranceErrorsWhenAmountEmpty(fragment: InsuranceFragment) {
        for (j in 0 until fragment.view!!.findViewById<LinearLayout>(R.id.insuranceContainer).childCount) {
            val insView = fragment.view!!.findViewById<LinearLayout>(R.id.insuranceContainer).getChildAt(j) as ItemAddInsuranceView
            if (insView.insuranceBean.choose) {
                if (insView.insuranceBean.amount.isEmpty()) {
                    if (insView.findViewById<EditText>(R.id.costViewET).visibility == View.VISIBLE) {
                        viewArr.add(insView.findViewById<EditText>(R.id.costViewET))
                    }
                    if (insView.findViewById<EditText>(R.id.priceViewEdit).visibility == View.VISIBLE) {
                        viewArr.add(insView.findViewById<EditText>(R.id.priceViewEdit))
                    }
                }
            }

        }
    }


    /**
     * True as soon as any visible goods row has a name or a cost. onBackPressed uses it to decide
     * whether to ask before leaving.
     */
    private fun isInputInfo(): Boolean {
        for (i in 0 until goodContainer.childCount) {
            val view = goodContainer.getChildAt(i) as ItemAddGoodsView
            if (view.visibility == View.VISIBLE) {
                if (view.findViewById<EditText>(R.id.goodNameEdit).text.toString().isNotEmpty()) {
                    return true
                }
                if (StringJudge.isNullEmpty(view.findViewById<EditText>(R.id.normalCostTv).text.toString()).not()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Marks one field as invalid with a red hint, the error icon and a red border. The ancestor
     * three levels up decides the layout: inside an insurance item the parent gets the border and
     * the icon goes right; inside a goods row the parent gets the border and the icon goes left;
     * otherwise the view itself gets the border.
     */
    private fun judgErrorState(it: View) {
        if (it is TextView || it is EditText) {
            if (it is EditText || it is TextView) {
                (it as TextView).apply {
                    setHintTextColor(GlobalUtil.getColor(R.color.red))
                    compoundDrawablePadding = ScreenUtil.dp2px(this@AddQuotationActivity, 4f)
                    if (parent.parent.parent is ItemAddInsuranceView) {
                        (parent as ViewGroup).setBackgroundResource(R.drawable.shape_line_red)
                        this.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        if (parent.parent.parent is ItemAddGoodsView) {
                            this.setCompoundDrawables(drawable, null, null, null)
                            (parent as ViewGroup).setBackgroundResource(R.drawable.shape_line_red)
                        } else {
                            this.setCompoundDrawables(drawable, null, null, null)
                            it.setBackgroundResource(R.drawable.shape_line_red)
                        }
                    }
                }
            }
        } else if (it is CostView) {
            it.apply {
                this.findViewById<EditText>(R.id.costEdit).compoundDrawablePadding = ScreenUtil.dp2px(this@AddQuotationActivity, 4f)
                this.findViewById<EditText>(R.id.costEdit).setHintTextColor(GlobalUtil.getColor(R.color.red))
                this.setBackgroundResource(R.drawable.shape_line_red)
                this.findViewById<EditText>(R.id.costEdit).setCompoundDrawables(null, null, drawable, null)

            }
        }
    }

    private fun judgeIsVisible(childView: View): Boolean {
        val rect = Rect()
        //有一部分暴露在外面就会返回true
        nestView.getHitRect(rect)
        return if (childView.getLocalVisibleRect(rect)) {
            true
        } else false
    }

    /**
     * Adds the fragment into the container the first time it is shown, then only shows or hides
     * it. Hiding a fragment that was never added does nothing. commit() runs later, so isAdded and
     * isVisible do not change until the transaction executes.
     */
    private fun manageFragment(fragment: Fragment, isShow: Boolean, container: Int) {
        if (isShow) {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().show(fragment).commit()
            } else {
                supportFragmentManager.beginTransaction().add(container, fragment).commit()
            }
        } else {
            if (fragment.isAdded) {
                supportFragmentManager.beginTransaction().hide(fragment).commit()
            }
        }

    }

    /**
     * On success it stores the returned id in the bean. A temporary save opens the detail screen;
     * a submit opens the result screen. The form closes either way. A failure only dismisses the
     * dialog.
     */
    private fun postAddQuotationData() {
        progressDialog.show()
        val addQuotationBeanJson = Gson().toJson(addQuotationBean)
        Log.e(TAG, "addQuotationBean${addQuotationBeanJson}")
        HttpManager.getInstance().post("https://app.quotation.example/api/vehicleQuotation/addQuotations", addQuotationBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBean = Gson().fromJson(result, AddQuotationResponseBean::class.java)
                if (responseBean.isSuccess.not()) {
                    ToastUtil.show("获取数据失败,请重试")
                } else {
                    ToastUtil.show("提交成功")
                    quotationId = responseBean.quotationId
                    addQuotationBean.id=quotationId
                    if (addQuotationBean.storageState == "1") {
                       //暂存 进入详情
                        QuotationDetailActivity.started(this@AddQuotationActivity, quotationId, true)
                        finish()
                    } else {
                       //提交 进入add成功页面
                        finish()
                        OperateResultActivity.start(this@AddQuotationActivity,quotationId,1)
                    }
                }
            }
        })
    }

    /**
     * Same flow as the add call but against the update endpoint, and the returned id is not
     * written back into the bean.
     */
    private fun postEditQuotationData() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.quotation.example/api/vehicleQuotation/updateQuotations", addQuotationBean, object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                val responseBean = Gson().fromJson(result, AddQuotationResponseBean::class.java)
                if (responseBean.isSuccess.not()) {
                    ToastUtil.show("获取数据失败,请重试")
                } else {
                    ToastUtil.show("提交成功")
                    quotationId = responseBean.quotationId
                    if (addQuotationBean.storageState == "1") {
                        finish()
                        QuotationDetailActivity.started(this@AddQuotationActivity, quotationId, true)
                    } else {
                        finish()
                        OperateResultActivity.start(this@AddQuotationActivity,quotationId,1)
                    }

                }
            }
        })
    }

    /**
     * Loads the quotation to edit. A network error closes the screen, because the form cannot be
     * filled.
     */
    private fun quaryEditQuotationData() {
        progressDialog.show()
        val map = HashMap<String, Any>()
        map["id"] = quotationId
        HttpManager.getInstance().post("https://app.quotation.example/api/vehicleQuotation/selectQuotations", map, object : HttpCallBack() {
            override fun onErr() {
                finish()
                progressDialog.dismiss()
            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()
                editQuotationBean = Gson().fromJson(result, QuotationDetailBean::class.java)
                // Gson returns null for an empty or null body, which is treated as a failed load.
                if (editQuotationBean == null) {
                    ToastUtil.show("获取数据失败,请重试")
                    finish()
                } else {
                    initEditQuotationState()
                }
            }
        })
    }

    /**
     * Recalculates first so the totals read below are current. It then defaults vehicleCategory to
     * "1" and mode to "2", builds the request from the fragments and the view texts, and posts it
     * to the add or update endpoint.
     */
    private fun saveData() {
        calculatingTotalMoney()
        if (addQuotationBean.vehicleCategory.isNullOrEmpty()) {
            addQuotationBean.vehicleCategory = "1"
        }

        if (addQuotationBean.mode.isNullOrEmpty()) {
            addQuotationBean.mode = "2"
        }

        if (customerId != 0) {
            addQuotationBean.customerId = customerId.toString()
        }

        val insuranceInformationsBean = AddQuotationBean.InsuranceInformationsBean()
        insuranceInformationsBean.type = "1"
        // The main deductible is sent as "0.00" when the field is empty or its flag is off. The
        // entry is added only when the main fragment has insurance data; the type "2" entry
        // follows the same rule.
        insuranceInformationsBean.cost = if (mainFreeView.value.isNullOrEmpty() || (ismainFreeView.not()) == true) {
            "0.00"
        } else mainFreeView.value

        addQuotationBean.insuranceInformations = arrayListOf()
        if (mainFragment.insuranceData.isNullOrEmpty().not()) {
            insuranceInformationsBean.insuranceDetails = mainFragment.insuranceData
            addQuotationBean.insuranceInformations!!.add(insuranceInformationsBean)
        }

        val insuranceInformationsBean2 = AddQuotationBean.InsuranceInformationsBean()
        insuranceInformationsBean2.type = "2"
        insuranceInformationsBean2.cost = if (normalFreeView.value.isNullOrEmpty() || (isnormalFreeView.not()) == true) {
            "0.00"
        } else normalFreeView.value

        if (normalFragment.insuranceData.isNullOrEmpty().not()) {
            insuranceInformationsBean2.insuranceDetails = normalFragment.insuranceData
            addQuotationBean.insuranceInformations!!.add(insuranceInformationsBean2)
        }

        addQuotationBean.serviceInformations = serviceFragment.serviceData
        // Loan data and the loan, real price and loan-amount totals below are written only while
        // their views are shown; otherwise the bean keeps whatever it held.
        if (loanFragmentContainer.visibility == View.VISIBLE) {
            addQuotationBean.loanInformations = loanFragment.loanData
        }
        addQuotationBean.depositInformations = depositFragment.depositData


        addQuotationBean.commodityPriceTotal = commodityTotalSum
        addQuotationBean.insurancePriceTotal = insuranceTotalSum
        addQuotationBean.servicePriceTotal = serviceTotalSum
        if (loanTotalTv.visibility == View.VISIBLE) {
            addQuotationBean.loanMatterPriceTotal = if (loanTotalTv.text.isNotEmpty()) loanTotalTv.text.toString() else "0"
        }
        addQuotationBean.depositPriceTotal = if (depositTotalTv.text.isNotEmpty()) depositTotalTv.text.toString() else "0"
        addQuotationBean.reductionPriceTotal = if (reducedPriceTv.text.isNotEmpty()) reducedPriceTv.text.toString() else "0"
        addQuotationBean.downPaymentsPriceTotal =
            if (realPaymentView.value.isNotEmpty()) realPaymentView.value.toString() else "0"
        if (realPriceTv.visibility == View.VISIBLE) {
            addQuotationBean.actualPriceTotal = if (realPriceTv.text.isNotEmpty()) realPriceTv.text.toString() else "0"
        }

        addQuotationBean.budgetPriceTotal = if (budgetTv.text.isNotEmpty()) budgetTv.text.toString() else "0"

        if (realLoanTv.visibility == View.VISIBLE) {
            addQuotationBean.loanPriceTotal = if (realLoanTv.text.isNotEmpty()) realLoanTv.text.toString() else "0"
        }
        // State "1" sends the fixed price; state "0" sends price "0".
        if (switchCb.isChecked) {
            //1 一口价 0 不一口价
            addQuotationBean.insuranceServicePrice = fixedPriceView.value
            addQuotationBean.insuranceServicePriceState = "1"

        } else {
            addQuotationBean.insuranceServicePrice = "0"
            addQuotationBean.insuranceServicePriceState = "0"
        }

        if (path.isNotEmpty()) {
            if (addQuotationBean.photos.isNullOrEmpty()) {
                addQuotationBean.photos = path
            }
        }
        addQuotationBean.remarks = if (markEdit.text.isNotEmpty()) {
            markEdit.text.toString()
        } else ""

        if (path.isNotEmpty()) {
            addQuotationBean.photos = path
        }

        // quotationId is zero for a new quotation, which selects the add endpoint; otherwise the
        // update endpoint is used.
        if (quotationId == 0) {
            postAddQuotationData()
        } else {
            postEditQuotationData()
        }
    }

    /**
     * Handles two results: photos picked with PictureSelector, and the customer chosen in the
     * customer list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Uses the compressed file when the picker compressed one, and the original path
            // otherwise.
            val selects = data?.run { PictureSelector.obtainMultipleResult(data) }?.mapNotNull { media ->
                progressDialog.show()
                media.compressPath.run {
                    if (media.isCompressed && this != null) this else media.path
                }
            }
            selects?.run {
                for (p in selects) {
                    progressDialog.show()
                    // Each picked file is uploaded on its own. Its callback appends the returned
                    // path and sends a message to handle so the grid refreshes.
                    UpLoadUtil.upLoadSingle(p, progressDialog
                    ) {
                        path.add(it)
                        val msg = Message.obtain()
                        msg.obj = "更新图片"
                        Log.e(TAG, "出险图片$it")
                        handle.sendMessage(msg)
                        progressDialog.hide()
                    }
                }
            }

        }
        // Result from the customer picker. The chosen id is kept in customerId, which saveData
        // copies into the bean.
        if (resultCode == 142 && requestCode == 421) {
            chooseCustomerTv.text = data!!.getStringExtra("customerName")
            customerId = data.getIntExtra("customerId", 0)
        }
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

    /**
     * Asks for confirmation before leaving only when a goods row has input; otherwise it goes back
     * at once.
     */
    override fun onBackPressed() {
        if (isInputInfo()) {
            ListDialogUtil.show(this, "确认退出？", "", "确定", "取消") {
                if (it) {
                    finish()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Created during construction with the no-argument Handler constructor, which binds it to the
     * current thread's looper; it refreshes the photo grid and hides the dialog after each upload.
     */
    val handle = object : Handler() {

        //重写此方法，接收其它线程发送过来的消息
        override fun handleMessage(msg: Message) {
            mGridAdapter?.notifyDataSetChanged()
            progressDialog.hide()
        }
    }
    /**
     * The order matters: icon bounds are set before any error marking; listeners are registered
     * before data arrives; the two fixed goods rows are added first so they stay children 0 and 1;
     * all five fragments are added shown; the fee template is fetched last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_quotation)
        hintTv = LayoutInflater.from(this)
            .inflate(R.layout.item_text, null)
        quotationId = intent.getIntExtra(QUOTATION_ID, 0)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // When the name extra is absent, the null fails Kotlin's non-null check on the assignment;
        // the catch leaves customerName as an empty string.
        try {
            customerName =
                intent.getStringExtra(AddQuotationActivity.CUSTOMER_NAME)
        } catch (e: Exception) {
        }
        customerId = intent.getIntExtra(AddQuotationActivity.CUSTOMER_ID, 0)
        mainCarView = ItemAddGoodsView(this, 1)
        mainCarView!!.setEditChangeListener {


            calculatingTotalMoney()
        }
        initPickPhoto()
        initUIListener()

        normalCarView = ItemAddGoodsView(this, 2)
        normalCarView!!.setEditChangeListener {
            calculatingTotalMoney()
        }

        goodContainer.addView(mainCarView)
        goodContainer.addView(normalCarView)
        mainCarView!!.visibility = View.GONE
        normalCarView!!.visibility = View.GONE


        manageFragment(mainFragment, true, R.id.mainFragmentContainer)
        manageFragment(serviceFragment, true, R.id.serviceFragment)
        manageFragment(loanFragment, true, R.id.loanFragmentContainer)
        manageFragment(depositFragment, true, R.id.depositFragment)
        manageFragment(normalFragment, true, R.id.normalFragmentContainer)
        // Both deductible inputs stay locked until the deductible listeners find a deductible in
        // their fragment.
        mainFreeView.setEditCanInput(false)
        normalFreeView.setEditCanInput(false)

        getFeeTemplate()
    }

    /**
     * Intent extra keys. quotationId selects edit mode; the customer id and name preset the
     * customer for a new quotation.
     */
    companion object {
        private const val QUOTATION_ID = "quotationId"
        private const val CUSTOMER_ID = "customerId"
        private const val CUSTOMER_NAME = "customerName"

        /**
         * Opens the form for the given quotation id; 0 opens an empty new quotation.
         */
        fun start(context: Context, quotationId: Int) {
            val starter = Intent(context, AddQuotationActivity::class.java)
                .putExtra(QUOTATION_ID, quotationId)
            context.startActivity(starter)
        }

        /**
         * Opens a new quotation (quotationId stays 0) with the customer already chosen and locked.
         */
        fun start(context: Activity, customerId: Int, customerName: String) {
            val starter = Intent(context, AddQuotationActivity::class.java)
                .putExtra(CUSTOMER_ID, customerId)
                .putExtra(CUSTOMER_NAME, customerName)
            context.startActivity(starter)
        }

    }
}
