/*
 * Reads and writes OfferDetailActivity.trailerView on the bound activity, and reports the name,
 * owner and getter signature that identify the property.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate2TrailerViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

    /**
     * Casting to OfferPayInfoView throws on null or a mismatched type, so the field can't be
     * cleared through set.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "trailerView"
    }

    /**
     * Pairs the property name with the activity's Kotlin class, so trailerView is looked up on
     * OfferDetailActivity.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
