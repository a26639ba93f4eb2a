/*
 * Confirm callback for deletion: a positive answer asks the detail activity to delete the order by
 * its id, and any other answer does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

internal class DeleteOrderConfirmListener(
    private val listener: OrderMenuClickListener
) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {
        if (isPositive) {
            listener.activity.deleteCustome(listener.activity.id)
        }
    }
}
