/*
 * Maps an OfferInfo to its integer type field, as a stateless singleton function.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object ListBType1 : (OfferInfo) -> Int {
    override fun invoke(it: OfferInfo): Int {
        return it.type
    }
}
