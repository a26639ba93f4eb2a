/*
 * Gives get and set access to OfferDetailActivity.mainView through the activity passed as
 * receiver, and reports the property's name, owner class and getter signature. Each get reads the
 * field's current value.
 */
package com.eldabex.kachebaoboos.ui.work.newtruck.offer.view

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class OnCreate1MainViewRef(activity: OfferDetailActivity) : MutablePropertyReference0(activity) {
    override fun get(): Any? {
        return (receiver as OfferDetailActivity).mainView
    }

    /**
     * The cast requires an OfferPayInfoView. A null or any other type throws before the field is
     * assigned.
     */
    override fun set(value: Any?) {
        (receiver as OfferDetailActivity).mainView = value as OfferPayInfoView
    }

    override val name: String get() {
        return "mainView"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(OfferDetailActivity::class.java)
    }

    /**
     * This is the JVM descriptor of a getter that takes no arguments and returns OfferPayInfoView.
     */
    override fun getSignature(): String {
        return "getMainView()Lcom/eldabex/kachebaoboos/ui/work/newtruck/offer/view/OfferPayInfoView;"
    }
}
