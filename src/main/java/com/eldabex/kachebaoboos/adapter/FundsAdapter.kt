/*
 * Binds editable payment rows, each FundsBean showing a date, name, amount and remark, and writes
 * user input back into that same bean so the list always holds the current entries. convert fills
 * the views and wires the delete button and date picking, while text edits are captured
 * separately. onViewAttachedToWindow subscribes to each field's edit stream and stores the
 * returned Disposable in that view's tag, and onViewDetachedFromWindow reads those tags back and
 * disposes them. Data indexes are adapter position minus headerLayoutCount throughout.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.liuwan.demo.datepicker.DateFormatUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.FundsBean
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.time.DatePickerUtil
import com.eldabex.kachebaoboos.view.CostView
import com.eldabex.kachebaoboos.view.RemarkView
import io.reactivex.disposables.Disposable

class FundsAdapter : RecyclerAdapter<FundsBean>(R.layout.item_funds) {
    override fun convert(helper: BaseViewHolder?, item: FundsBean?) {
        val deleteTv = helper!!.getView<View>(R.id.deleteTv)
        // Delete is shown only when more than one row exists, so the UI never lets the user remove
        // the last row.
        deleteTv.visibility = if (data.size > 1) View.VISIBLE else View.GONE

        deleteTv.click {
            // notifyDataSetChanged rebinds every row so the visibility rule above is re-evaluated;
            // going from two rows to one hides the remaining row's delete button.
            data.removeAt(helper.adapterPosition - headerLayoutCount)
            notifyDataSetChanged()
        }

        val dateView = helper.getView<CostView>(R.id.dateView)
        dateView.setValue(item!!.arrangePaymentTime)
        dateView.setRightClickListener {
            // The picked time is formatted and written to both the view and the bean, so a later
            // rebind shows the same date.
            val pickerUtil = DatePickerUtil.getYearMonthDay(mContext) {
                val date = DateFormatUtils.long2Str(it, false)
                dateView.setValue(date)
                item.arrangePaymentTime = date
            }

            pickerUtil.show(System.currentTimeMillis())
        }

        helper.getView<CostView>(R.id.nameView).setValue(item.paymentName)
        helper.getView<CostView>(R.id.moneyView).setValue(item.paymentMoney)
        helper.getView<RemarkView>(R.id.remarkView).setValue(item.paymentRemarks)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Holders without nameView, such as header or footer views, get no subscriptions, and a
        // negative data index below is skipped for the same reason.
        val nameView: CostView? = holder.getView(R.id.nameView)
        if (nameView == null) {
            return
        }
        val moneyView: CostView = holder.getView(R.id.moneyView)
        val remarkView: RemarkView = holder.getView(R.id.remarkView)

        val pos = holder.adapterPosition - headerLayoutCount
        if (pos < 0) {
            return
        }

        val data = data[pos]

        // Keep each subscription on its view so it can be disposed when the view is detached
        val disposable1 = nameView.setEditChangeListener {
            data.paymentName = it
        }

        val disposable2 = moneyView.setEditChangeListener {
            data.paymentMoney = it
        }

        val disposable3 = remarkView.setEditChangeListener { data.paymentRemarks = it }

        nameView.tag = disposable1
        moneyView.tag = disposable2
        remarkView.tag = disposable3
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {

        super.onViewDetachedFromWindow(holder)

        val nameView: FrameLayout? = holder.getView<CostView>(R.id.nameView)
        if (nameView == null) {
            return
        }
        val moneyView: FrameLayout = holder.getView<CostView>(R.id.moneyView)
        val remarkView: FrameLayout = holder.getView<RemarkView>(R.id.remarkView)
        val nameDisposable = nameView.tag
        if (nameDisposable is Disposable) {
            nameDisposable.dispose()
        }

        val moneyDisposable = moneyView.tag
        if (moneyDisposable is Disposable) {
            moneyDisposable.dispose()
        }

        val remarkDisposable = remarkView.tag
        if (remarkDisposable is Disposable) {
            remarkDisposable.dispose()
        }
    }
}
