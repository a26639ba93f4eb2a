/*
 * Reads and writes OfferDetailActivity.mainView through the activity held as receiver, and reports
 * the property's name, owning class and getter descriptor.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnDestroyMainViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainView
    }

    /**
     * The cast rejects null and anything that is not an OfferPayInfoView by throwing, so mainView
     * stays as it was.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "mainView"
    }

    /**
     * Using the activity's Kotlin class as owner ties the name mainView to OfferDetailActivity.
     */
    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMainView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
