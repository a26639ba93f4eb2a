/*
 * Shows one insurance item of a quotation as a checkable row and keeps an
 * AddQuotationBean.InsuranceDetailsBean in step with what the user enters. setData fills the views
 * from the bean and picks which price field is visible. It then attaches text and checkbox
 * listeners that write edits back into that same bean object. When the row is checked, they notify
 * the registered callbacks. While the view is attached, bus events can hide the price fields or
 * set the checkbox, and detaching removes those subscriptions.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddQuotationBean
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeePrices
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add.AddFeeSelectAll
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add.AddOrderActivity
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CashierInputFilter

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.view_quotation_add_insurance.view.*

import java.util.concurrent.TimeUnit

class ItemAddInsuranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    val TAG: String = "ItemAddInsuranceView"
    /**
     * Holds a fresh default bean until setData replaces it, so bus events that arrive before
     * binding test the default bean's typeView.
     */
    var insuranceBean: AddQuotationBean.InsuranceDetailsBean = AddQuotationBean.InsuranceDetailsBean()
    private var chooseListener: (() -> Unit)? = null
    private var deductible: ((isDeductibles: Boolean) -> Unit)? = null
    private var selectAll: ((selectAll: Boolean) -> Unit)? = null

    var isPrices: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_add_insurance, this)
        insuranceBean.typeView
        insuranceBean.typeView
        // The same CashierInputFilter goes on the price, cost and insured amount fields; numberTv
        // gets no filter.
        priceViewEdit.filters = arrayOf(CashierInputFilter())
        costViewET.filters = arrayOf(CashierInputFilter())
        insuredAmountTv.filters = arrayOf(CashierInputFilter())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // For typeView 1, 2 or 3, an AddFeePrices event with isChoose hides both price fields.
        // Otherwise, for a non-fixed price, it repeats setData's choice: for example,
        // isDeductibles 1 shows costView and hides priceViewEdit. A fixed-price item with isChoose
        // false is left as it is.
        Bus.observe<AddFeePrices>().subscribe { prices ->
            if (insuranceBean.typeView == 1 || insuranceBean.typeView == 2 || insuranceBean.typeView == 3) {
                if (prices.isChoose) {
                    priceViewEdit.visibility = View.GONE
                    costView.visibility = View.GONE
                } else if (!insuranceBean.fixedPrice) {
                    if (insuranceBean.isDeductibles == 1) {
                        priceViewEdit.visibility = View.GONE
                        costView.visibility = View.VISIBLE
                    } else {
                        priceViewEdit.visibility = View.VISIBLE
                        costView.visibility = View.GONE
                    }
                }
            }
        }.registerInBus(this)
        // Setting selectCb here fires the checkbox listener from setData only when the state
        // actually changes, so a select-all event also updates the bean and runs the callbacks.
        Bus.observe<AddFeeSelectAll>().subscribe { isSelectAll ->
            selectCb.isChecked = isSelectAll.selectAll

        }.registerInBus(this)
    }

    override fun onDetachedFromWindow() {
        // Removes both subscriptions registered with registerInBus(this); onAttachedToWindow
        // creates them again on the next attach.
        Bus.unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Undoes the red error look: it clears the parent's background and the compound drawables and
     * returns the hint to gray. The caller's view must have a ViewGroup parent for the cast.
     */
    private fun clearErrorState(view: View) {
        if (view is TextView || view is EditText) {
            (view.parent as ViewGroup).setBackgroundResource(0)
            val textView = view as TextView
            textView.setCompoundDrawables(null, null, null, null)
            textView.setHintTextColor(GlobalUtil.getColor(R.color.gray))
        }
    }

    /**
     * 设置输入框是否可以编辑
     */
    private fun isEdit(contentEdit: EditText, isDisable: Boolean) {
        // Despite the parameter name, passing true enables the field and false disables it.
        contentEdit.isEnabled = isDisable
    }

    /**
     * Must be set before selectCb can change state, because the checkbox listener calls it with
     * !!.
     */
    fun chooseChangeListener(l: (() -> Unit)) {
        this.chooseListener = l
    }

    /**
     * 不计免赔回调
     */
    fun deductibleChangeListener(deductible: (isDeductible: Boolean) -> Unit) {
        this.deductible = deductible
    }

    /**
     * 暴露是否全选监听
     */
    fun selectAllChangeListener(selectAll: (selectAll: Boolean) -> Unit) {
        this.selectAll = selectAll
    }

    /**
     * A null item leaves the view and insuranceBean unchanged. Otherwise the given bean object
     * itself is bound, and later edits write straight into it.
     */
    fun setData(item: AddQuotationBean.InsuranceDetailsBean?, context: Context? = null) {
        if (item == null)
            return
        insuranceBean = item
        selectCb.text = item.name
        // Only types 1 and 2 toggle chooseTypeView and chooseNumView; for other types these keep
        // their inflated visibility.
        if (item.typeView == 1 || item.typeView == 2) {
            if (item.isAmount == 0) {
                chooseTypeView.visibility = View.GONE
            } else {
                chooseTypeView.visibility = View.VISIBLE
            }
            if (item.isNumber == 0) {
                chooseNumView.visibility = View.GONE
            } else {
                chooseNumView.visibility = View.VISIBLE
            }
        }
        // An isDeductibles value of 1 shows costView and the excluding-deductible row. Any other
        // value shows priceViewEdit instead.
        if (item.isDeductibles == 1) {
            priceViewEdit.visibility = View.GONE
            costView.visibility = View.VISIBLE
            excludingDeductibleView.visibility = View.VISIBLE
        } else {
            priceViewEdit.visibility = View.VISIBLE
            costView.visibility = View.GONE
            excludingDeductibleView.visibility = View.GONE
        }

        // The same amount is written to both price fields, so whichever one is visible shows it.
        if (!StringJudge.isNullEmptyZero(item.amount)) {
            costViewET.setText(item.amount)
        } else {
            // A zero-like amount, such as "0", becomes "" only when isUpdateAmount is "1", meaning
            // the amount is editable.
            if (item.isUpdateAmount == "1")
                item.amount = ""
        }
        if (!StringJudge.isNullEmptyZero(item.amount)) {
            priceViewEdit.setText(item.amount)
        } else {
            if (item.isUpdateAmount == "1")
                item.amount = ""
        }

        // skip(1) drops the first emission for the current text on subscribe. debounce waits for a
        // 500 ms pause in typing, and observeOn brings the result back to the main thread before
        // views are touched.
        RxTextView.textChanges(costViewET)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // A red hint marks an earlier validation error; typing into the field clears
                    // it.
                    if (costViewET.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                        clearErrorState(costViewET)
                    }
                    if (it != null && !StringJudge.isNullEmpty(it.toString())) {
                        item.amount = it.toString().trim()
                    } else {
                        item.amount = ""
                    }
                    // Callbacks fire only for a checked row. The deductible callback fires only
                    // when the excluding-deductible row is shown.
                    if (selectCb.isChecked) {
                        chooseListener?.invoke()
                        if (excludingDeductibleView.visibility == View.VISIBLE) {
                            deductible?.invoke(excludingDeductibleCtv.isChecked)
                        }
                    }
                })
        // Same handling as costViewET; both fields write the same item.amount.
        RxTextView.textChanges(priceViewEdit)
                .skip(1)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (priceViewEdit.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                        clearErrorState(priceViewEdit)
                    }
                    if (it != null && !StringJudge.isNullEmpty(it.toString())) {
                        item.amount = it.toString().trim()
                    } else {
                        item.amount = ""
                    }
                    if (selectCb.isChecked) {
                        chooseListener?.invoke()
                        if (excludingDeductibleView.visibility == View.VISIBLE) {
                            deductible?.invoke(excludingDeductibleCtv.isChecked)
                        }
                    }
                })
        // A fixed price hides both price fields whatever isDeductibles chose above.
        if (item.fixedPrice) {
            costView?.visibility = View.GONE
            priceViewEdit?.visibility = View.GONE
        }
        // The count is shown only when the item uses a count and has a non-zero value.
        if (item.isNumber == 1 && !StringJudge.isNullEmptyZero(item.number)) {
            Log.e("ItemAddInsurance", "ItemView"+item.number)
            numberTv.setText(item.number)
        }

        if (item.isAmount == 1 && !StringJudge.isNullEmptyZero(item.insuredAmount)) {
            insuredAmountTv.setText(item.insuredAmount)
        }

        // No skip or debounce here, so the current text is written back at once when binding. Text
        // that StringJudge.isMoney rejects, including empty text, is stored as "0.0".
        RxTextView.textChanges(insuredAmountTv).subscribe({
            if (it != null && StringJudge.isMoney(it.toString())) {
                item.insuredAmount = it.toString().trim()
            } else {
                item.insuredAmount = "0.0"
            }
        })
        // A count above 10 shows a toast and clears the field. Clearing emits empty text, so
        // item.number ends up "". For example, typing "12" leaves the field empty and number as
        // "".
        RxTextView.textChanges(numberTv).subscribe({
            if (it.isEmpty()) {
                item.number = ""
            } else {
                if (it.toString().trim().toInt() > 10) {
                    ToastUtil.show("保额人数不能超过10人")
                    numberTv.text.clear()
                } else {
                    item.number = it.toString().trim()
                }
            }
        })

        // In the bean, deductibles "0" means the box is checked and "1" means unchecked; the
        // listener keeps that mapping and forwards the new state.
        excludingDeductibleCtv.isChecked = item.deductibles == "0"
        excludingDeductibleCtv.setOnCheckedChangeListener { _, isChecked ->
            item.deductibles = if (isChecked) "0" else "1"
            deductible?.invoke(isChecked)
        }
        // In AddFeeActivity or AddOrderActivity the item is always chosen. At this point, the
        // selectCb listener added later in this call is not yet attached.
        if (context is AddFeeActivity || context is AddOrderActivity) {
            selectCb.isChecked = true
            item.choose = true
        } else {
            selectCb.isChecked = item.choose
        }
        // checked stores the inverse as a string: "0" when chosen, "1" when not.
        item.checked = if (item.choose) "0" else "1"
        // A chosen row enables the insured amount, the count and the deductible box. The price
        // fields stay editable only when isUpdateAmount is "1"; otherwise they are disabled and
        // grayed when a context is given.
        if (selectCb.isChecked) {
            if (StringJudge.isNullEmptyZero(item.amount)) {
                item.amount = ""
                priceViewEdit.hint = "请输入"
                costViewET.hint = "请输入"
            }
            excludingDeductibleCtv.isClickable = true
            isEdit(insuredAmountTv, true)
            isEdit(numberTv, true)
            if (item.isUpdateAmount == "1") {
                isEdit(priceViewEdit, true)
                isEdit(costViewET, true)
            } else {
                isEdit(priceViewEdit, false)
                isEdit(costViewET, false)
                if (context != null) {
                    priceViewEdit.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                    costViewET.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                }
            }
        } else {
            isEdit(priceViewEdit, false)
            isEdit(costViewET, false)
            isEdit(insuredAmountTv, false)
            isEdit(numberTv, false)
            excludingDeductibleCtv.isClickable = false
        }
        // Keeps choose and checked in step and clears red hints on the visible price fields. It
        // then applies the same enable rules as the initial bind for the new state.
        selectCb.setOnCheckedChangeListener { _, isChecked ->
            item.choose = selectCb.isChecked
            item.checked = if (selectCb.isChecked) "0" else "1"
            if (costViewET.visibility == View.VISIBLE) {
                if (costViewET.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                    clearErrorState(costViewET)
                }
            }
            if (priceViewEdit.visibility == View.VISIBLE) {
                if (priceViewEdit.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                    clearErrorState(priceViewEdit)
                }
            }
            if (isChecked) {
                excludingDeductibleCtv.isClickable = true
                isEdit(insuredAmountTv, true)
                isEdit(numberTv, true)
                if (item.isUpdateAmount == "1") {
                    isEdit(priceViewEdit, true)
                    isEdit(costViewET, true)
                } else {
                    isEdit(priceViewEdit, false)
                    isEdit(costViewET, false)
                    if (context != null) {
                        priceViewEdit.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                        costViewET.setTextColor(ContextCompat.getColor(context, R.color.textColorGray))
                    }
                }

            } else {
                isEdit(priceViewEdit, false)
                isEdit(costViewET, false)
                isEdit(insuredAmountTv, false)
                isEdit(numberTv, false)
                excludingDeductibleCtv.isClickable = false
            }
            // chooseListener is invoked on every toggle, whether checking or unchecking.
            chooseListener!!.invoke()
            if (excludingDeductibleView.visibility == View.VISIBLE) {
                deductible?.invoke(excludingDeductibleCtv.isChecked)
            }

            // Reports each toggle, including ones caused by AddFeeSelectAll events.
            selectAll?.invoke(isChecked)
        }
    }
}
