/*
 * Data holder with one mutable selectAll flag that starts as true.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.fee.add

data class AddFeeSelectAll(
        var selectAll: Boolean = true
)
