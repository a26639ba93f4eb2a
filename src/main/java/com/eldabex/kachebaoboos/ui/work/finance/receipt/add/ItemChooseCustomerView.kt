/*
 * A removable row showing one driver's name and an editable amount, backed by a ReceiptIncomeBean.
 * Each change to the amount text is validated and written into bean.accountAmount, after which the
 * edit listener runs. The delete icon removes the row from its parent and then calls the click
 * listener, so a listener must be set before the user can tap delete.
 */
package com.eldabex.kachebaoboos.ui.work.finance.receipt.add

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jakewharton.rxbinding2.widget.RxTextView
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.ReceiptIncomeBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil.onClick
import com.eldabex.kachebaoboos.util.StringJudge

import kotlinx.android.synthetic.main.view_choose_customer.view.*

class ItemChooseCustomerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {
    // Assigning a bean points the text subscription at it, and the setText that follows fires that
    // subscription, so the new bean's amount is normalised at once.
    var bean: ReceiptIncomeBean = ReceiptIncomeBean()
        set(value) {
            field = value
            nameTv.text = value.driverName
            editCostTv.setText(value.accountAmount);
        }
    var mDelete: Boolean = false
    // Must be set through setClickListener before delete is tapped, or the !! throws.
    private var l: (() -> Unit)? = null
    private var editL: (() -> Unit)? = null

    fun setClickListener(l: () -> Unit) {
        this.l = l;
    }

    fun setEditListener(editL: () -> Unit) {
        this.editL = editL;
    }


    // Stores the delete flag that setView later reads.
    fun setName(name: String, deleteView: Boolean) {
        this.nameTv.text = name
        mDelete = deleteView
        if (!deleteView) {
            this.deleteIv.visibility = INVISIBLE
        } else {
            this.deleteIv.visibility = VISIBLE
            deleteIv.onClick {
                (parent as ViewGroup).removeView(this)
                l!!.invoke()
            }
        }
    }

    // Branches on mDelete from setName. In non-delete mode the amount field also stops taking
    // focus, which keeps it read-only.
    fun setView(deleteView: Boolean) {
        if (!mDelete) {
            this.deleteIv.visibility = INVISIBLE
            editCostTv.isFocusable = false;
        } else {
            this.deleteIv.visibility = VISIBLE
            deleteIv.onClick {
                (parent as ViewGroup).removeView(this)
                l!!.invoke()
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_choose_customer, this);
        // Keep the bean's amount in step with the typed value, rounded to two decimals
        RxTextView.textChanges(editCostTv).subscribe {
            if (StringJudge.isMoney(it.toString())) {
                bean.accountAmount = ArithUtil.saveTwo(it.toString().toDouble()).toString()
            } else {
                // Text that is not a valid amount, such as an empty field, stores "0.0".
                bean.accountAmount = "0.0"
            }
            // Runs after the bean is updated, so the listener sees the new amount.
            editL?.invoke()
        }
        deleteIv.onClick {
            (parent as ViewGroup).removeView(this)
            l!!.invoke()
        }


    }
}
