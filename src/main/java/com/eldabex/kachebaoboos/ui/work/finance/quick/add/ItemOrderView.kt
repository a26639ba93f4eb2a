/*
 * Shows one order as a row in a quick bill, filling its labels from the assigned QuickBillBean and
 * writing the typed amount back into that bean. Each text change updates bean.accountAmount and
 * then calls the edit listener. The delete icon takes the row out of its parent and then calls the
 * click listener.
 */
package com.eldabex.kachebaoboos.ui.work.finance.quick.add

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.QuickBillBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.StringJudge
import kotlinx.android.synthetic.main.view_order.view.*

class ItemOrderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var mDelete = false
    private var clickListener: (() -> Unit)? = null
    private var editL: (() -> Unit)? = null
    var bean = QuickBillBean()
        set(value) {
            costNameTv.text = value.orderName
            costTypeTv.text = value.orderType
            // A count of zero or below shows the pending label with the uncollected amount in
            // orange; any positive count shows the overdue amount in red.
            if (value.overdueNumber <= 0) {
                tvCostState.text = "待收"
                overdueTv.text = value.uncollectedOrderMoney
                overdueTv.setTextColor(context.resources.getColor(R.color.color_FFA400))
            } else {
                tvCostState.text = "逾期"
                overdueTv.text = value.overdueOrderMoney
                overdueTv.setTextColor(context.resources.getColor(R.color.bg_red))
            }
            // The bean is stored only after the views are filled, and later text edits write into
            // whichever bean is current.
            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_order, this)
        RxTextView.textChanges(editCostTv).subscribe {
            // Input that is not a valid amount, such as "abc", stores "0.0" rather than keeping
            // the previous value.
            if (StringJudge.isMoney(it.toString())) {
                bean.accountAmount = ArithUtil.saveTwo(it.toString().toDouble()).toString()
            } else {
                bean.accountAmount = "0.0"
            }
            editL?.invoke()
        }
        // Removes this item from its parent, then notifies the listener
        ClickUtil.click(deleteIv) {
            // The click listener must be set before a delete, or the non-null assertion below
            // throws once the row is already removed.
            val p = parent as ViewGroup
            p.removeView(this)
            clickListener!!.invoke()
        }
    }

    fun setClickListener(l: (() -> Unit)) {
        clickListener = l
    }

    fun setEditListener(editL: (() -> Unit)) {
        this.editL = editL
    }
}
