/*
 * Gives access to OfferDetailActivity.trailerInfo through the activity held as receiver. Each get
 * reflects the field's current value, and set replaces it.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate2TrailerInfoRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerInfo
    }

    /**
     * The value must be an OfferInfoView. Null or another type throws instead of clearing the
     * field.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerInfo = value as OfferInfoView
    }

    override val name: String get() {
        return "trailerInfo"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    /**
     * This is the descriptor of trailerInfo's no-argument getter returning OfferInfoView.
     */
    override fun getSignature(): String {
        return "getTrailerInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
