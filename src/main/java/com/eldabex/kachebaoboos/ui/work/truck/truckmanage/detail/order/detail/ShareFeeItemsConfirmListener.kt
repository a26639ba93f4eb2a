/*
 * Maps the answer to the fee-items question onto a share option: a positive answer (include)
 * requests the share message with "1", and any other answer uses "2".
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.detail

internal class ShareFeeItemsConfirmListener(private val listener: OrderMenuClickListener) : (Boolean) -> Unit {
    override fun invoke(isPositive: Boolean) {

        if (isPositive) {
            listener.activity.quaryQuotationShareMessage(
                "1"
            )
        } else {
            listener.activity.quaryQuotationShareMessage(
                "2"
            )
        }
    }
}
