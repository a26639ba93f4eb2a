/*
 * Binds OfferDetailActivity.trailerView to the activity passed in. get returns the field as it is
 * now, and set writes the given OfferPayInfoView into it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyTrailerViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

    /**
     * Casting throws for null or a non-OfferPayInfoView value, so the field is never assigned
     * anything else through set.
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
     * This descriptor, together with the name trailerView and the owner class, identifies the
     * property on the activity.
     */
    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
