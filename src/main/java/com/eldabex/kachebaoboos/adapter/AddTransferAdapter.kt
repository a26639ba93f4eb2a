/*
 * Shows incoming transfers (balance, received and booked amounts, date, bank, payer) as tappable
 * rows whose selection is kept in the adapter's shared transferInfo list of ids. A tap toggles
 * membership in that list and the row highlight, and a select also stores the row's availableMoney
 * in money. Inside AddDivideActivity only one row may be selected at a time.
 */
package com.eldabex.kachebaoboos.adapter

import android.util.Log
import android.widget.CheckedTextView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.AddTransferChildBean
import com.eldabex.kachebaoboos.ui.work.finance.divide.add.AddDivideActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil

class AddTransferAdapter : RecyclerAdapter<AddTransferChildBean>(R.layout.item_transfer_add) {
    override fun convert(helper: BaseViewHolder?, bean: AddTransferChildBean?) {
        val container = helper!!.getView<LinearLayout>(R.id.container)
        val chooseTv = helper.getView<CheckedTextView>(R.id.chooseTv)
        helper!!.setText(R.id.totalMoneyTv, "余额：" + bean!!.availableMoney)
                .setText(R.id.receiveAndGetTv, "收款${bean!!.receivedMoney} 入账:${bean!!.accountAmount}")
                .setText(R.id.dateRankTv, "${bean!!.receivedDate} / ${bean!!.incomeBank}")
                .setText(R.id.nameTv, "付款人: ${bean!!.paymentName}")
        // The handler captures this row's bean and chooseTv, so each row toggles only its own id.
        ClickUtil.click(helper.itemView) {
            if (chooseTv.isChecked) {
                //点击已经选中的View
                transferInfo.remove(bean!!.id)
                chooseTv!!.setChecked(false)
                // Deselecting drops the highlight drawable and falls back to the divider color.
                helper.setBackgroundRes(R.id.container, 0)
                helper.setBackgroundColor(R.id.container, GlobalUtil.getColor(R.color.divider))
            } else {
                if (mContext is AddDivideActivity) {
                    // In AddDivideActivity, with id 5 already selected, tapping row 8 shows the
                    // "at most one account" toast and changes nothing; the user must first untick
                    // row 5.
                    if (transferInfo.size == 1) {
                        ToastUtil.show("最多选择一个账户")
                        return@click
                    }
                }
                Log.e("平账", "transferInfo.size=" + transferInfo.size)
                //点击未选中的View
                chooseTv!!.setChecked(true)
                // money always reflects the most recently selected row; it isn't cleared when that
                // row is deselected.
                money = bean!!.availableMoney
                transferInfo.add(bean!!.id)
                helper.setBackgroundRes(R.id.container, R.drawable.shape_maincolor_rectangle)
            }
        }
        // Rebinding restores the checked look from transferInfo, because the view's own state
        // isn't what records the selection.
        if (transferInfo.contains(bean!!.id)) {
            chooseTv!!.setChecked(true)
            helper.setBackgroundRes(R.id.container, R.drawable.shape_maincolor_rectangle)
        }
        // Holders are kept out of recycling, so a highlighted view is never reused for an
        // unselected transfer.
        helper!!.setIsRecyclable(false)
    }

    /**
     * Available balance of the last selected transfer, as a string.
     */
    var money = ""
    /**
     * Ids of selected transfers, shared by all rows; insertion order is kept.
     */
    val transferInfo = ArrayList<Int>()
}
