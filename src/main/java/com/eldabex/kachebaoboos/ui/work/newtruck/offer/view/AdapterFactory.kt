/*
 * Function object that builds a new OfferAdapter each time it is invoked.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.adapter.OfferAdapter

internal object AdapterFactory : () -> OfferAdapter {
    override fun invoke(): OfferAdapter {
        return OfferAdapter()
    }
}
