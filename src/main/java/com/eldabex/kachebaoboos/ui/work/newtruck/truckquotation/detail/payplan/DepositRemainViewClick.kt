/*
 * A click handler that appends a new deposit pay-plan row to the margin view's llBondPayPlan
 * container and gives it focus. The row carries a DepositRemainChangeListener that holds this
 * handler, so each money change on the row recalculates the remaining deposit.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.view.View
import android.widget.LinearLayout

import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.itemview.ItemDetailMarginView

class DepositRemainViewClick(private val activity: QuotationPayPlanActivity,
                             val itemCarView: ItemDetailMarginView) : (View) -> Unit {
    override fun invoke(view: View) {
        val depositPlanItemView = ItemPayPlanView(0, activity)
        depositPlanItemView.initDepositView()
        depositPlanItemView.moneyChangeListener = DepositRemainChangeListener(this)
        itemCarView.findViewById<LinearLayout>(R.id.llBondPayPlan).addView(depositPlanItemView)
        depositPlanItemView.requestFocus()
    }
}
