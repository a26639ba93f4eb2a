/*
 * Gives get and set access to OfferDetailActivity.trailerView on the bound activity, plus the
 * name, owner class and JVM getter descriptor for that property.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate8ClickTrailerViewRef2(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerView
    }

    /**
     * A null or non-OfferPayInfoView argument makes the cast throw, so the field is assigned only
     * with a real view.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "trailerView"
    }

    /**
     * The owner is resolved from OfferDetailActivity's class, so trailerView refers to that
     * activity's field.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getTrailerView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
