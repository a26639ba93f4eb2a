/*
 * Key selector that maps an OfferInfo to its vehicleCategory string and holds no state.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object ListBCategory2 : (OfferInfo) -> String {
    override fun invoke(it: OfferInfo): String {
        return it.vehicleCategory
    }

}
