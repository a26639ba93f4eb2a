/*
 * Binds OfferDetailActivity.trailerView to the activity given in the constructor. get returns
 * whatever the field holds at the moment of the call, and set writes straight into it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate1TrailerViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

    /**
     * Only an OfferPayInfoView passes the cast. A null or mismatched value throws, so the field
     * keeps its old value.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "trailerView"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    /**
     * Together with the name trailerView and the owner class, this descriptor identifies the
     * property.
     */
    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
