/*
 * A singleton no-argument function that builds and returns a new, empty ArrayList of OfferNavBean
 * on each call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.data.OfferNavBean

internal object NavListFactory : () -> ArrayList<OfferNavBean> {
    override fun invoke(): ArrayList<OfferNavBean> {
        return ArrayList<OfferNavBean>()
    }
}
