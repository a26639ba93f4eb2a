/*
 * Supplies a new, empty mutable list of offers on each call, so no two callers share one instance.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferInfo

import java.util.ArrayList

internal object NewOfferList : Function0<ArrayList<OfferInfo>> {
    override fun invoke(): ArrayList<OfferInfo> {

        return ArrayList()

    }
}
