/*
 * Plain serializable value type for one insurance item and the flags that control what may be
 * edited.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.data

import java.io.Serializable

/**
 * Flags are strings, not booleans, and every field has a default, so any may be left out.
 */
data class InsuranceDetail(
    val amount: String = "",
    val deductibles: String = "",
    val insuredAmount: String = "",
    val isAmount: String = "",//是否可更改金额
    val isDeductibles: String = "",//是否有免赔额
    val isNumber: String = "",//是否可更改不计免赔险的个数
    val isPremiumProportion: String = "",//是否车损险或三者险 计算支付保费比例
    val isUpdateAmount: String = "",//是否可修改保险搭数
    val name: String = "",
    val number: String = ""
) : Serializable
