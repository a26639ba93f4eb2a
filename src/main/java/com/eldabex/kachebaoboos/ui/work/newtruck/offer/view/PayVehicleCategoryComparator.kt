/*
 * Orders PayInfo items by vehicleCategory through compareValues, so a null category sorts before
 * any non-null one.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.PayInfo

/**
 * 车辆类别比较器
 */
class PayVehicleCategoryComparator<T : Any?> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PayInfo).vehicleCategory, (o2 as PayInfo).vehicleCategory)
    }
}
