/*
 * Shows an editable list of deposit entries, each with a date, a name and an amount. Binding fills
 * the fields from the bean. Attaching a row subscribes to its two EditTexts, so typing writes back
 * into data at that row's position. Detaching disposes those subscriptions, which are kept in each
 * EditText's tag. The optional callback fires on each amount change and after a delete.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CautionMoneyBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import com.eldabex.kachebaoboos.view.CostView
import io.reactivex.disposables.Disposable

class CautionMoneyAdapter(layoutResId: Int = R.layout.item_caution_money) :
    RecyclerAdapter<CautionMoneyBean>(layoutResId) {

    /**
     * Set through moneyChangeListener, which replaces any earlier callback, and kept until
     * clearMoneyChangeListener.
     */
    private var moneyChangeCallback: (() -> Unit)? = null

    /**
     * 清空监听
     * */
    fun clearMoneyChangeListener() {
        moneyChangeCallback = null
    }

    fun moneyChangeListener(l: () -> Unit) {
        this.moneyChangeCallback = l
    }

    override fun convert(helper: BaseViewHolder, item: CautionMoneyBean) {
        val position = helper.adapterPosition
        item.index = position
        val dateView = helper.getView<CostView>(R.id.dateView)
        // A new picker is built on each bind; a chosen date is stored on the item as a string and
        // shown in dateView.
        val picker = DatePickerUtil.getYearMonthDay(mContext) {
            val time = DateFormatUtils.long2Str(it, false)
            item.time = time
            dateView.setValue(time)
        }
        val nameEdit = helper.getView<EditText>(R.id.nameEdit)
        val valueEdit = helper.getView<EditText>(R.id.valueEdit)
        dateView.setValue(item.time)
        nameEdit.setText(item.name)
        val cost = item.cost
        // A cost that is blank or parses to zero shows an empty field, so the "0" stored for a
        // blank input is not shown back as text; a non-numeric cost is shown as typed.
        if (cost == null || cost.isBlank() || cost.toDoubleOrNull() == 0.0) {
            valueEdit.setText(null)
        } else {
            valueEdit.setText(cost)
        }

        // The picker opens at the current time, not at the stored date.
        dateView.setRightClickListener { picker.show(System.currentTimeMillis()) }
        val container = helper.getView<View>(R.id.container)
        // The container view shows only when there are two or more entries.
        container.visibility = if (data.size <= 1) View.GONE else View.VISIBLE
        val indexTv = helper.getView<TextView>(R.id.indexTv)
        indexTv.text = "保证金${position + 1}"
        val deleteTv = helper.getView<View>(R.id.deleteTv)
        ClickUtil.singleClick(deleteTv) {
            // Removes by the position captured at bind, then redraws every row, which renumbers
            // the labels.
            data.removeAt(position)
            notifyDataSetChanged()
            //数据删除,通知金额变化
            moneyChangeCallback?.invoke()
        }

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val nameEdit = holder.getView<EditText>(R.id.nameEdit)
        val valueEdit = holder.getView<EditText>(R.id.valueEdit)
        if (nameEdit == null) return
        val position = holder.adapterPosition
        // RxTextView emits the current text on subscribe, so attaching writes the shown text back
        // into the item at once and, for the amount, fires the callback.
        val nameDis = RxTextView.textChanges(nameEdit)
            .subscribe { data[position].name = it.toString() }
        val valueDis =
            RxTextView.textChanges(valueEdit).subscribe {
                if (it.isBlank())
                    // A blank amount is stored as "0", which convert then shows as an empty field.
                    data[position].cost = "0"
                else
                    data[position].cost = it.toString()
                moneyChangeCallback?.invoke()
            }
        nameEdit.tag = nameDis
        valueEdit.tag = valueDis
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val nameEdit = holder.getView<EditText>(R.id.nameEdit)
        val valueEdit = holder.getView<EditText>(R.id.valueEdit)
        // Rows whose layout has no nameEdit skip disposal, matching the early return in attach.
        if (nameEdit == null) return
        (nameEdit.tag as Disposable).dispose()
        (valueEdit.tag as Disposable).dispose()

    }
}
