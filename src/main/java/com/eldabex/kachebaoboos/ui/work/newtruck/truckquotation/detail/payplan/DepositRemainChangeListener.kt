/*
 * On every money change, recomputes the margin view's remaining deposit; the Boolean argument is
 * ignored.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

class DepositRemainChangeListener(private val parent: DepositRemainViewClick) :
        (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        parent.itemCarView.caculateDepositRemainMoney()
    }
}
