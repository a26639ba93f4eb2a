/*
 * Shows CautionMoneyBean rows through a CautionMoneyAdapter, sums their cost values into
 * bailTotalView and exposes a checkbox. setData fills the rows, then attaches the adapter's change
 * listener. When an amount changes, that listener unchecks the box and recomputes the total, so a
 * prefilled list starts checked until it is edited.
 */
package com.eldabex.kachebaoboos.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.CautionMoneyAdapter
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.util.ArithUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import kotlinx.android.synthetic.main.view_caution_money_header.view.*

class CautionMoneyHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adapter = CautionMoneyAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_caution_money_header, this)
        recycler.adapter = adapter
        ClickUtil.click(addsView) {
            // The new row is appended straight to the adapter's list; the total is not recomputed
            // here.
            adapter.data.add(CautionMoneyBean())
            adapter.notifyDataSetChanged()
        }
    }

    fun getData(): List<CautionMoneyBean> = adapter.data

    fun setData(value: List<CautionMoneyBean>?) {
        // The listener is cleared first and only attached again after the total is computed, so
        // refilling the rows does not go through it.
        adapter.clearMoneyChangeListener()
        if (value.isNullOrEmpty()) {
            adapter.replaceData(listOf(CautionMoneyBean()))
            cbItem.isChecked = false
        } else {
            adapter.replaceData(value)
            cbItem.isChecked = true
        }
        calculatedTotal()

        adapter.moneyChangeListener {
            if (cbItem.isChecked) {
                cbItem.isChecked = false
            }
            calculatedTotal()
        }
    }

    private fun calculatedTotal() {
        var total = 0.0
        adapter.data.forEach {
            // A cost that does not parse counts as zero; for example, rows "12.5", "" and "abc"
            // total 12.5.
            total = ArithUtil.add(total, it.cost.toDoubleOrNull() ?: 0.0)
        }
        bailTotalView.value = total.toString()
    }

    fun getTotalMoney(): String {
        val value = bailTotalView.value
        // A blank total reads as "0".
        return if (value.isBlank()) "0" else value
    }

    val isCheck get() = cbItem.isChecked

    fun clearCheckListener() {
        cbItem.clearCheckedListener()
    }

    fun setCheckListener(listener: ((isChecked: Boolean) -> Unit)) {
        cbItem.setCheckedListener { listener(it) }
    }
}
