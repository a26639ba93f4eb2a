/*
 * Dialog callback for CreateOrderClick. On a true answer it opens the customer confirmation
 * screen, choosing a positive quotationId, else the bean id, else 0. A false answer does nothing.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.customerconfirm.CustomerConfirmActivity

/**
 *@ClassName CreateOrderConfirm
 */
internal class CreateOrderConfirm(private val click: CreateOrderClick) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            CustomerConfirmActivity.start(
                click.activity,
                if (click.activity.quotationId > 0) {
                    click.activity.quotationId
                } else {
                    click.activity.bean?.id ?: 0
                },
                click.activity.customerId
            )
        }
    }
}
