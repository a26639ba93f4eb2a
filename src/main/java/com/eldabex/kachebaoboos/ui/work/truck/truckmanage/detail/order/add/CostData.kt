/*
 * Holds one cost entry, mostly as strings that default to empty, with an integer id.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.order.add

/**
 * Only amount and checked can change after creation; checked defaults to "1" and the other fields
 * are read-only.
 */
data class CostData(var amount: String = "",
                    var checked: String = "1",
                    val deductibles: String = "",
                    val id: Int = 0,
                    val insuredAmount: String = "",
                    val isAmount: String = "",
                    val isBusinessProcessing: String = "",
                    val isDeductibles: String = "",
                    val isNumber: String = "",
                    val isPremiumProportion: String = "",
                    val isUpdateAmount: String = "",
                    val name: String = "",
                    val nameType: String = "",
                    val number: String = ""
)
