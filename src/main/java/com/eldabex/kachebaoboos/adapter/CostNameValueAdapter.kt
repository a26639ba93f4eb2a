/*
 * Edits a list of cost entries, each with a name and an amount held in CostView fields. Values are
 * pushed into the views on bind; while a row is attached, edit listeners write typed text back
 * into the bean at that row's position, and on detach any Disposable stored in the views' tags is
 * disposed.
 */
package com.eldabex.kachebaoboos.adapter

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.CostNameValueBean
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.view.CostView

import io.reactivex.disposables.Disposable

class CostNameValueAdapter : RecyclerAdapter<CostNameValueBean>(R.layout.item_cost_name_value) {
    override fun convert(helper: BaseViewHolder, item: CostNameValueBean) {
        // Labels are numbered from one, e.g. the third row reads 费用3.
        helper.setText(R.id.costIndexTv, "费用${helper.adapterPosition + 1}")
        val deleteTv = helper.getView<View>(com.xiaoka.app.R.id.deleteTv)
        val nameView = helper.getView<CostView>(com.xiaoka.app.R.id.nameView)
        val costView = helper.getView<CostView>(com.xiaoka.app.R.id.costView)
        nameView.setLable(item.name)
        nameView.value = item.nameValue
        costView.value = item.moneyValue
        // The delete button is hidden when only one entry remains, so the list never becomes empty
        // through it.
        deleteTv.visibility = if (data.size > 1) View.VISIBLE else View.GONE
        ClickUtil.click(deleteTv) {
            data.removeAt(helper.adapterPosition)
            // A full refresh renumbers all labels and updates every row's delete visibility.
            notifyDataSetChanged()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val nameView = holder.getView<CostView>(com.xiaoka.app.R.id.nameView)
        val costView = holder.getView<CostView>(com.xiaoka.app.R.id.costView)
        if (nameView == null) {
            return
        }
        val position = holder.adapterPosition
        // The listener's return value is kept in the tag so the detach step can dispose it.
        nameView.tag = nameView.setEditChangeListener {
            val data = data[position]
            data.nameValue = it
        }
        costView.tag = costView.setEditChangeListener {
            val data = data[position]
            data.moneyValue = it
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val nameView = holder.getView<CostView>(com.xiaoka.app.R.id.nameView)
        val costView = holder.getView<CostView>(com.xiaoka.app.R.id.costView)
        if (nameView == null) {
            return
        }
        val nameTag = nameView.tag
        if (nameTag is Disposable) {
            nameTag.dispose()
        }

        val costTag = costView.tag
        if (costTag is Disposable) {
            costTag.dispose()
        }
    }
}
