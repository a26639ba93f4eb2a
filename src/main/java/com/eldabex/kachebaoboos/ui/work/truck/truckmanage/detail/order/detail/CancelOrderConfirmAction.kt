/*
 * Confirm callback for cancelling: only a positive answer calls the detail activity's
 * cancelOrder().
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

internal class CancelOrderConfirmAction(private val listener: CancelOrderClickAction) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            listener.activity.cancelOrder()
        }
    }
}
