/*
 * Maps an offer to its integer type field, as a reusable singleton function value.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object OfferTypeKey : Function1<OfferInfo, Int> {
    override fun invoke(it: OfferInfo): Int {

        return it.type

    }
}
