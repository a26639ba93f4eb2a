/*
 * Exposes OfferDetailActivity.trailerInfo as a bound, mutable Kotlin property reference. get and
 * set read and write the field on the receiver activity, and name, owner and getter signature
 * describe that property for reflection in the same way as the main-vehicle counterpart.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class TrailerInfoProperty(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerInfo
    }

    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).trailerInfo = value as OfferInfoView?
    }

    override val name: String get() {
        return "trailerInfo"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getTrailerInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
