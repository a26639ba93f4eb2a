/*
 * Supplies a fresh, empty ArrayList of OfferInfo on every call, so separate callers get separate
 * lists.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

internal object DataFactory : () -> ArrayList<OfferInfo> {
    override fun invoke(): ArrayList<OfferInfo> {
        return ArrayList<OfferInfo>()
    }

}
