/*
 * Confirm callback for voiding: a positive answer opens GiveUpOrderAcitivity with the order id,
 * and any other answer does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

internal class VoidOrderConfirmAction(private val listener: VoidOrderClickAction) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            GiveUpOrderAcitivity.start(listener.activity, listener.activity.id)
        }
    }
}
