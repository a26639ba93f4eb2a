/*
 * Sorts QuotationsVehicleDetails by vehicleCategory using compareValues, which puts null
 * categories before non-null ones.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.QuotationsVehicleDetails
import kotlin.comparisons.compareValues

class OfferDetailVehicleCategoryComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Any element that is not a QuotationsVehicleDetails throws ClassCastException here.
        o1 as QuotationsVehicleDetails
        o2 as QuotationsVehicleDetails
        return compareValues(o1.vehicleCategory, o2.vehicleCategory)
    }
}
