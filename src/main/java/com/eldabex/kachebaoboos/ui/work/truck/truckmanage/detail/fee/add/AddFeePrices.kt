/*
 * Data holder with one mutable isChoose flag that starts as false.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add

data class AddFeePrices(
        var isChoose: Boolean = false
)
