/*
 * Wraps trailerInfo of the activity passed at construction, so the property can be read or
 * replaced through a reference object.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class OnNext6TrailerInfoReference(receiver: OfferDetailActivity) : MutablePropertyReference0(receiver) {
    override val name: String
        get() = "trailerInfo"

    override fun getOwner(): KDeclarationContainer {
        return OfferDetailActivity::class
    }

    /**
     * The getter descriptor has to keep naming OfferInfoView, the type that set writes.
     */
    override fun getSignature(): String {
        return "getTrailerInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }

    /**
     * A value that is not an OfferInfoView throws; null is stored as is.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerInfo = value as OfferInfoView?
    }

    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerInfo
    }

}
