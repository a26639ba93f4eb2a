/*
 * A single cost row. The name and amount boxes copy their text into the current NamePriceBean, and
 * each amount change is passed to an optional listener. The delete icon removes the row from its
 * parent.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.NamePriceBean
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.view_add_cost.view.*

class AddCostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Assigning only refreshes the inputs; the text listeners keep this bean up to date
    var data: NamePriceBean = NamePriceBean()
        set(value) {
            nameEdit.setText(value.name)
            // An amount that parses to zero, such as "0.00", is not written, so the amount box
            // keeps whatever text it already had.
            if (value.price?.isNotBlank() == true && value.price?.toDouble() != 0.00) {
                moneyEdit.setText(value.price)
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_add_cost, this)
        ClickUtil.click(deleteIv) {
            (parent as ViewGroup).removeView(this)
        }
        RxTextView.textChanges(nameEdit).subscribe {
            data.name = it.toString()
        }
        RxTextView.textChanges(moneyEdit).subscribe {
            // A cleared amount box stores "0" instead of an empty string. The listener below is
            // then called with that value.
            data.price = when {
                it.isNotBlank() -> it.toString()
                else -> "0"
            }
            editListener?.invoke(data.price)
        }
    }

    fun setName(name: String?) {
        nameEdit.setText(name)
    }

    private var editListener: ((String) -> Unit)? = null

    fun setEditListener(l: (String) -> Unit) {
        editListener = l
    }
}
