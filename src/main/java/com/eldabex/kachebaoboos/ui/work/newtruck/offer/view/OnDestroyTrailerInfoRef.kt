/*
 * Exposes OfferDetailActivity.trailerInfo on the bound activity. get reflects the current field,
 * and set replaces it with another OfferInfoView.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyTrailerInfoRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).trailerInfo
    }

    /**
     * Null or a wrong type throws at the cast, so trailerInfo is assigned only with an
     * OfferInfoView.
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
     * The getter descriptor here takes no arguments and returns OfferInfoView, matching the
     * property's type.
     */
    override fun getSignature(): String {
        return "getTrailerInfo()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferInfoView;"
    }
}
