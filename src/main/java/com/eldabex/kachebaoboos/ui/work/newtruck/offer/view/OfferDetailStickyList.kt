/*
 * A singleton function object that returns a new, empty ArrayList of View on each call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import android.view.View

internal object OfferDetailStickyList : () -> ArrayList<View> {
    override fun invoke(): ArrayList<View> {
        return ArrayList()
    }

}
