/*
 * Binds one insurance entry to a row and writes the user's edits straight back into that same
 * bean. Tapping the count or the insured amount opens a list dialog, and the chosen label is
 * stored in the item and shown. The deductible checkbox sets item.state, and a price shows only
 * when it is non-blank and non-zero. The row's parent wires deletion through setDeleteListener.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuotationDetailBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.listdialog.ListDialogUtil
import kotlinx.android.synthetic.main.view_item_insurance.view.*

class ItemInsuranceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_item_insurance, this)

    }

    fun setData(item: QuotationDetailBean.InsuranceDetailsBean?) {
        // item must not be null: `!!` throws before any view is bound.
        nameTv.text = item!!.name
        numberTv.text = item.number.toString() + "人"

        ClickUtil.click(numberTv) {
            // The chosen index gives the count, which is stored in item.number and shown.
            ListDialogUtil.show(context, arrayOf("1人", "2人", "3人"), { index ->
                item.number = (index + 1).toString()
                // Picking index 1, for example, stores "2" and shows "2人".
                numberTv.text = item.number.toString() + "人"
            })
        }

        insuredAmountTv.text = item.insuredAmount
        ClickUtil.click(insuredAmountTv) {
            // The chosen index looks up this same array, so the stored amount is always one of
            // these labels.
            val ss = arrayOf("5万", "10万", "15万", "20万", "30万", "50万", "100万")
            ListDialogUtil.show(context, ss, { index ->
                item.insuredAmount = ss[index]
                insuredAmountTv.text = item.insuredAmount
            })
        }

        // The listener only records changes to state, "1" when checked and "2" when not. The box's
        // initial check is not set from item here.
        excludingDeductibleCtv.setOnCheckedChangeListener { buttonView, isChecked ->
            item.state = if (isChecked) "1" else "2"
        }

        val price = item.price
        // A blank price, or one that parses to 0.0 such as "0.00", leaves costView unchanged.
        if (!price.isNullOrBlank() && price.toDouble() != 0.0){
            costView.setValue(price)
        }

    }

    // Each call replaces the click handler on the delete icon.
    fun setDeleteListener(listener: () -> Unit) {
        ClickUtil.click(deleteIv) {
            listener()
        }
    }


}
