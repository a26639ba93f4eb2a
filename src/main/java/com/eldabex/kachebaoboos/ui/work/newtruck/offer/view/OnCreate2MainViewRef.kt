/*
 * Binds the activity's mainView field. get and set cast the stored receiver to OfferDetailActivity
 * and read or write the field on each call.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate2MainViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainView
    }

    /**
     * A null or a non-OfferPayInfoView value throws during the cast, so mainView is assigned only
     * on success.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "mainView"
    }

    /**
     * The owner is the Kotlin class of OfferDetailActivity, so the name mainView resolves against
     * that activity.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMainView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
