package com.eldabex.kachebaoboos.ui.work.newtruck.truckquotation.detail.payplan

import android.view.View

/**
 * Used as a click handler that does nothing, so taps on the view run no action.
 */
object RemianInfoEmptyClick : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks on the remaining-info view are ignored
    }

}
