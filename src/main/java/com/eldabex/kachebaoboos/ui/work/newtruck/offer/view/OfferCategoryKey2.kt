/*
 * Performs the same mapping as OfferCategoryKey, returning the offer's vehicleCategory unchanged,
 * but as a separate singleton function object.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object OfferCategoryKey2 : Function1<OfferInfo, String> {
    override fun invoke(it: OfferInfo): String {

        return it.vehicleCategory

    }
}
