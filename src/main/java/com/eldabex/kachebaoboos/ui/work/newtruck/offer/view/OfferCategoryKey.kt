/*
 * Maps an offer to its vehicleCategory string, as a singleton function value that can be passed
 * wherever a selector is expected.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object OfferCategoryKey : Function1<OfferInfo, String> {
    override fun invoke(it: OfferInfo): String {

        return it.vehicleCategory

    }
}
