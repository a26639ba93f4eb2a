/*
 * Exposes OfferDetailActivity.trailerView through the activity stored as receiver. Every get reads
 * the field anew, and every set overwrites it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate8ClickTrailerViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

    /**
     * The value must be an OfferPayInfoView. Null or another class throws during the cast before
     * any assignment.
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
     * With the name trailerView and the activity as owner, this getter descriptor pins down the
     * property.
     */
    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
