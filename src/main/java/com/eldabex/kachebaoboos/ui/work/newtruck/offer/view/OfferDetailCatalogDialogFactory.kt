/*
 * Creates a new OfferCatalogDialog on each invoke, so it can be passed wherever a () ->
 * OfferCatalogDialog function is expected.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import com.eldabex.kachebaoboos.ui.work.newtruck.offer.dialog.OfferCatalogDialog

internal object OfferDetailCatalogDialogFactory : () -> OfferCatalogDialog {
    override fun invoke() = OfferCatalogDialog()
}
