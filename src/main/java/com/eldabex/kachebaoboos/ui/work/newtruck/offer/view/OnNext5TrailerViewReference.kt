/*
 * Exposes trailerView of the bound OfferDetailActivity as a mutable property reference whose name
 * and owner describe that activity's property.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class OnNext5TrailerViewReference(receiver: OfferDetailActivity) : MutablePropertyReference0(receiver) {
    override val name: String
        get() = "trailerView"

    override fun getOwner(): KDeclarationContainer {
        return OfferDetailActivity::class
    }

    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }

    /**
     * The value is cast to OfferPayInfoView?, so null clears the field and a value of any other
     * type throws.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerView = value as OfferPayInfoView?
    }

    /**
     * Fetches the value from the activity each time rather than caching it.
     */
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

}
