/*
 * Shows one editable commodity row of a quotation and keeps a CommodityInformationsBean in step
 * with its name, price, configuration and remark fields through RxTextView subscriptions. Price
 * edits, source switches and delete taps all call editChangeListener so a parent can recompute
 * totals, and deleteListener lets the parent remove the row. The constructor's index chooses the
 * layout: 1 is the vehicle row with the company-purchase switch, and higher values are numbered
 * other commodities with source "3". setNamePriceBean swaps in a new bean and pushes its values
 * into the fields.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CommodityInformationsBean
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.StringJudge
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.CashierInputFilter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.view_quotation_add_goods.view.*

class ItemAddGoodsView : FrameLayout {
    // Backing bean that the text subscriptions change in place; it starts empty until
    // setNamePriceBean replaces it.
    private var bean = CommodityInformationsBean()
    var namePriceBean: CommodityInformationsBean
        @JvmName("namePriceBean") get() = bean
        @JvmName("namePriceBean") set(value) = setNamePriceBean(value)

    //车辆类型
    var carType = 0

    //商品顺序
    var index = 0

    // Runs before the secondary constructor body, so the synthetic view references that body uses
    // are already inflated.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_quotation_add_goods, this)
        normalCostTv.filters = arrayOf<InputFilter>(CashierInputFilter())

    }

    @set:JvmName("editChangeListener") var editChangeListener: ((String) -> Unit)? = null
    @set:JvmName("deleteListener") var deleteListener: ((String) -> Unit)? = null

    @JvmOverloads
    constructor(context: Context, mCarType: Int, index: Int = 1, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        carType = mCarType
        this.index = index
        // textChanges emits the current text as soon as it is subscribed, so commodityName is
        // written during construction too; a red hint is treated as the error state and is cleared
        // on the first emission.
        RxTextView.textChanges(goodNameEdit).subscribe { str ->
            if (goodNameEdit.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                //红色字体状态
                clearErrorState(goodNameEdit)
            }
            if (str.isNullOrBlank()) {
                namePriceBean.commodityName = ""
            } else {
                namePriceBean.commodityName = str!!.trim().toString()
            }
        }
        // 跳过初始值，输入停顿后再更新价格
        RxTextView.textChanges(normalCostTv).skip(1).debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (normalCostTv.currentHintTextColor == GlobalUtil.getColor(R.color.red)) {
                    //红色字体状态
                    clearErrorState(normalCostTv)
                }
                // Blank text, or text StringJudge reports as empty, stores "0", so an edited price
                // is never empty; for example "  " gives "0" and " 12.5 " gives "12.5".
                if (it.isNullOrBlank()) {
                    namePriceBean.commodityPrice = "0"
                } else {
                    if (!StringJudge.isNullEmpty(it.toString())) {
                        namePriceBean.commodityPrice = it.toString().trim()
                    } else {
                        namePriceBean.commodityPrice = "0"
                    }
                }
                // Reports the stored price only after the 500 ms pause, so listeners see the
                // settled value rather than each keystroke.
                editChangeListener?.invoke(namePriceBean.commodityPrice)
            }
        // Fills in source "1" only when the bean has none; rows with index above 1 overwrite it
        // with "3" just below.
        if (getNamePriceBean().commoditySources.isNullOrBlank()){
            getNamePriceBean().commoditySources ="1"
        }
        // For example, index 3 shows "其他商品(2)", because the vehicle row takes index 1.
        if (index > 1) {//其他商品
            otherGoodsTv.text = "其他商品(${index - 1})"
            mainCompanyBuy.visibility = View.GONE
            getNamePriceBean().commoditySources = "3"
            group.visibility = View.VISIBLE
            if (!getNamePriceBean().commodityName.isNullOrBlank()) {
                commodityNameTv.text = getNamePriceBean().commodityName
            }
        } else {//新车
            mainCompanyBuy.visibility = View.VISIBLE
            group.visibility = View.GONE
            commodityNameTv.text = "车辆名称"
        }
        // commodityType falls back to carType as text, so carType 2 gives "2"; an existing value
        // is kept.
        if (getNamePriceBean().commodityType.isNullOrEmpty()) {
            getNamePriceBean().commodityType = carType.toString()
        }
        // Checked means source "1" with the label 价格, and unchecked means "2" with 价值; the
        // empty-string call only signals that the total must be recounted.
        mainCompanyBuy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                normalCostView.text = "价格"
                getNamePriceBean().commoditySources="1"
            } else {
                normalCostView.text = "价值"
                getNamePriceBean().commoditySources="2"
            }
            editChangeListener?.invoke("")
        }
        // Configuration and remarks are stored trimmed right away, with no debounce and no
        // listener call.
        RxTextView.textChanges(goodConfigureEdit).subscribe {
            if (it != null) {
                namePriceBean.commodityConfigure = it.toString().trim()
            }
        }
        RxTextView.textChanges(noteEdit).subscribe {
            if (it != null) {
                namePriceBean.commodityRemarks = it.toString().trim()
            }
        }

        // The cast expects the row to sit inside a ViewGroup; deletion is refused while that
        // parent holds one child or fewer.
        deleteTv.click {
            val parentGroup = this@ItemAddGoodsView.parent as ViewGroup
            if (parentGroup.childCount <= 1) {
                ToastUtil.show("至少需要一个商品信息")
            } else {
                //删除
                deleteListener?.invoke("")
                //总价发生改变
                editChangeListener?.invoke("")
            }
        }
    }

    fun setDeleteListener(d: (String) -> Unit) {
        deleteListener = d
    }

    fun setEditChangeListener(l: (String) -> Unit) {
        editChangeListener = l
    }

    /**
     * 清除错误文本信息和背景
     */
    private fun clearErrorState(view: View) {
        // EditText extends TextView, so any TextView passes; this resets the background, removes
        // compound drawables and sets the hint back to gray.
        if (view is TextView || view is EditText) {
            view.setBackgroundResource(R.drawable.custome_et_line)
            (view as TextView).setCompoundDrawables(null, null, null, null)
            view.setHintTextColor(GlobalUtil.getColor(R.color.gray))
        }
    }

    /**
     * 设置商品名称、费用、配置、备注
     */
    fun setNamePriceBean(value: CommodityInformationsBean) {
        // Each setText fires the subscriptions above, and bean is assigned only at the end, so
        // those synchronous writes land in the previous bean.
        goodNameEdit.setText(value.commodityName)
        normalCostTv.setText(value.commodityPrice)
        goodConfigureEdit.setText(value.commodityConfigure)
        noteEdit.setText(value.commodityRemarks)
        if (value.commoditySources == "1") {
            mainCompanyBuy.isChecked = true
            normalCostView.text = "价格"
        } else {
            mainCompanyBuy.isChecked = false
            normalCostView.text = "价值"
        }
        // The debounced price write fires later and so lands in this new bean.
        this.bean = value
    }

    /**
     * 获取商品名称、费用、配置、备注
     */
    fun getNamePriceBean(): CommodityInformationsBean = namePriceBean
}
